/*
 * Reacts to the preferences dialog's "closed" property event for HomeRecordToggleButton: when the
 * dialog reports that recording should start immediately, it launches the panel's recording thread
 * and shows the levels panel.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Starts the recording and shows the levels when the preferences dialog
 * is closed with immediate recording start set.
 */
final class HomeDialogCloseListener implements PropertyChangeListener {

	private HomeRecordToggleButton owner;
	
	HomeDialogCloseListener(HomeRecordToggleButton owner_) {
		owner = owner_;
	}
	
	public final void propertyChange(PropertyChangeEvent e_) {
		if (e_.getPropertyName().equals("closed")) {
			if (owner.dialog.isStartRecordingImmediatly()) {
				owner.panel.startRecordingThread();
				owner.levelsPanel.setVisible(true);
			}
		}
	}

}
