/*
 * Runs the wishlist save steps on this thread: it shows a CSV playlist save dialog and records the
 * chosen file as the last save directory. It then exports the playlist as CSV or M3U according to
 * the dialog's default extension.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

final class WishlistSaveThread extends Thread {
	private PlaylistPanel4 panel;


	WishlistSaveThread(PlaylistPanel4 panel) {
		this.panel = panel;
	}

	public final void run() {
		FileDialogFactory.getInstance();
		FileChooser m3uFileChooser = FileDialogFactory
		.createCsvPlaylistDialog();
		m3uFileChooser.showSaveDialog();
		File destFile = m3uFileChooser.getSelectedFileWithExtension();
		// A null file writes nothing; an extension other than csv or m3u only updates the last
		// save directory, and an IOException from the export is logged.
		if (destFile != null) {
			String extension = m3uFileChooser.getDefaultExtension();
			try {
				SystemPreferences.getInstance().setLastSaveDirectory(destFile);
				if (extension.equals("csv"))
					panel.getPlaylist().exportCsv(destFile);
				else if (extension.equals("m3u"))
					panel.getPlaylist().exportPlaylist(destFile);
			} catch (IOException ex) {
				panel.logger.log(Level.WARNING,
						"Error while saving wishlist as m3u/csv", ex);
			}
		}
	}
}
