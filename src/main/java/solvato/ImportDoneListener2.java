/*
 * Waits for the done event of the add task that a FileImportTask2 started, then refreshes that
 * task's playlist table and the main window's main panel; other events are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ImportDoneListener2 implements
		PropertyChangeListener {
	private FileImportTask2 task;
	

	ImportDoneListener2(FileImportTask2 task) {
		this.task = task;
	}


	public final void propertyChange(PropertyChangeEvent evt) {
		if (WindowUtils2.isDoneEvent(evt)) {
			task.playlistPanel.getPlaylistTable().refreshTable();
			MainWindow2.getInstance().getMainPanel()
			.refresh();
		}
	}
}
