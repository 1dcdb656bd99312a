/*
 * Imports the media files of a chosen file or folder at the end of a playlist panel's list,
 * running on its own thread. run scans with MediaFileScanner and waits for the result. It then
 * hands the files to an AddFilesTask shown in a progress panel. When that task is done,
 * ImportDoneListener2 refreshes the table and the main panel.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

final class FileImportTask2 implements Runnable {
	private File file;
	private boolean recursive;
	
	final PlaylistPanel4 playlistPanel;


	FileImportTask2(final PlaylistPanel4 panel, File dir,
			boolean recursive) {
		playlistPanel = panel;
		file = dir;
		this.recursive = recursive;
	}


	@SuppressWarnings("unchecked")
	public final void run() {
		MediaFileScanner inspector = new MediaFileScanner(
				MainWindow2.getInstance(), file, recursive,
				true);
		ArrayList<File> files = null;
		try {
			inspector.execute();
			// Blocks until the scan is done; an interruption or failure is logged and leaves files
			// null, so nothing is imported.
			inspector.get();
			files = inspector
					.getFiles();
		} catch (InterruptedException e) {
			playlistPanel.logger.log(Level.WARNING, "", e);
		} catch (ExecutionException e) {
			playlistPanel.logger.log(Level.WARNING, "", e);
		}
		if (files != null && files.size() > 0) {
			// Inserting at the current track count appends: with 12 tracks, the new files start at
			// row index 12.
			int insertIndex = playlistPanel.getPlaylist()
					.getTracks().size();
			AddFilesTask task = new AddFilesTask(playlistPanel
					.getPlaylistTable(), files, insertIndex, false);
			// The listener refreshes the views once the add task reports done.
			task.addPropertyChangeListener(new ImportDoneListener2(this));
			new AddFilesProgressPanel(task);
			task.execute();
		}
	}
}
