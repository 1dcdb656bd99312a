/*
 * Deletes the files of the tracks from table.getRows() in the background, asking the user about
 * each file, then refreshes the view. doInBackground records the selected row and shows one dialog
 * per track until the user picks Delete All. It deletes each confirmed file, to the trash when the
 * system preference says so, and removes the track from the archive and from both players'
 * playlists. When at least one file was deleted, done reloads the rows and passes a
 * DeleteFilesDoneTask to refreshView.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;

import javax.swing.JFrame;

import org.jdesktop.swingworker.SwingWorker;

final class DeleteFilesWorker extends SwingWorker {
	/**
	 * Set once any file is deleted; done refreshes the table only when this is true.
	 */
	private boolean deletionDone;
	/**
	 * The row selected when the work began; DeleteFilesDoneTask reselects this index afterwards.
	 */
	int selectedRow;
	final TrackTable table;

	DeleteFilesWorker(final TrackTable trackPanel) {
		super();
		this.deletionDone = false;
		this.selectedRow = 0;
		this.table = trackPanel;
	}

	@Override
	protected final Object doInBackground() {
		final String title = this.table.messages.getString("general/dialogs/delete_file_confirmation/title");
		final String message = this.table.messages.getString("general/dialogs/delete_file_confirmation/message");
		final String errorTitle = this.table.messages.getString("general/dialogs/delete_file_error/title");
		final String errorMessage = this.table.messages.getString("general/dialogs/delete_file_error/message");
		String deleteMsg = this.table.messages.getString("general/dialogs/delete_file_confirmation/delete");
		String deleteAllMsg = this.table.messages.getString("general/dialogs/delete_file_confirmation/delete_all");
		String cancelMsg = this.table.messages.getString("general/dialogs/delete_file_confirmation/cancel");
		// Missing or empty button labels fall back to English defaults.
		if (deleteMsg == null || deleteMsg.length() <= 0) {
			deleteMsg = "Delete";
		}
		if (deleteAllMsg == null || deleteAllMsg.length() <= 0) {
			deleteAllMsg = "Delete All";
		}
		if (cancelMsg == null || cancelMsg.length() <= 0) {
			cancelMsg = "Cancel";
		}
		try {
			this.selectedRow = this.table.getSelectedRow();
			final Track3[] rows = this.table.getRows();
			boolean deleteAll = false;
			String[] array = null;
			// Delete All is offered only when more than one track is listed; Cancel is always the
			// last button.
			if (rows.length > 1) {
				array = new String[] { deleteMsg, deleteAllMsg, cancelMsg };
			} else {
				array = new String[] { deleteMsg, cancelMsg };
			}
			Track3[] array4;
			for (int length = (array4 = rows).length, i = 0; i < length; ++i) {
				final Track3 selectedTrack = array4[i];
				// Once Delete All has been chosen, the remaining tracks are deleted without
				// asking.
				if (!deleteAll) {
					final int selectedValue = DialogUtil.showOptionDialog(JFrame.getFrames()[0], String.format(message, selectedTrack.getPath()), title, 0, 3, null, array, array[0]);
					// A closed dialog (a negative result) or the last button, Cancel, stops the
					// loop, and files already deleted stay deleted. With two buttons, index 1 is
					// Cancel and has already stopped the loop, so only Delete All (index 1 of
					// three) reaches deleteAll.
					if (selectedValue < 0 || selectedValue >= array.length - 1) {
						break;
					}
					if (selectedValue > 0) {
						deleteAll = true;
					}
				}
				final boolean deleteFile = AppPaths.deleteFile(selectedTrack.getFile(), SystemPreferences.getInstance().isDeleteFilesToTrash());
				// A failed deletion shows an error dialog and the loop moves on to the next track.
				if (!deleteFile) {
					this.table.logger.info("Couldn't delete file " + selectedTrack.getPath() + " from harddisk.");
					DialogUtil.showMessage(String.format(errorMessage, selectedTrack.getPath()), errorTitle, 0);
				} else {
					this.deletionDone = true;
					this.table.logger.info("Successfully deleted file " + selectedTrack.getPath() + " from harddisk.");
					// Only a file that was really deleted is removed from the archive and from
					// whichever player playlists hold it.
					this.table.controller.getArchive().removeTrack(selectedTrack);
					final PlaylistStorage playlistStorage = AppRegistry.getInstance().getPlayer1().getPlaylistView().getStorage();
					if (playlistStorage.contains(selectedTrack)) {
						playlistStorage.remove(selectedTrack);
					}
					final PlaylistStorage playlistStorage2 = AppRegistry.getInstance().getPlayer2().getPlaylistView().getStorage();
					if (playlistStorage2.contains(selectedTrack)) {
						playlistStorage2.remove(selectedTrack);
					}
				}
			}
			return true;
		} catch (Exception ex) {
			this.table.logger.log(Level.WARNING, "", ex);
			return false;
		}
	}

	@Override
	protected final void done() {
		final DeleteFilesDoneTask command = new DeleteFilesDoneTask(this);
		// When nothing was deleted, the selection and focus are left unchanged.
		if (this.deletionDone) {
			this.table.reloadRows();
			this.table.controller.refreshView(new Runnable[] { command });
		}
	}
}
