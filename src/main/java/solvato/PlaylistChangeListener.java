package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
 * Adds the playlists selected in a dialog to a Playlist3.
 */
final class PlaylistChangeListener implements PropertyChangeListener {
	/** Source dialog. */
	private ITunesPlaylistChooserDialog source;
	
	/** Target playlist. */
	private Playlist3 target;
	
	/** Scan subfolders flag. */
	private boolean recursive;
	
	/** Parent panel. */
	private FileArchivePanel owner;
	
	/**
	 * Constructor.
	 * @param panel File panel
	 * @param dlg iTunes chooser dialog
	 * @param playlist Target playlist
	 * @param recursively Scan recursively
	 */
	PlaylistChangeListener(final FileArchivePanel panel, final ITunesPlaylistChooserDialog dlg, 
			 final Playlist3 playlist, final boolean recursively) {
		owner = panel;
		source = dlg;
		target = playlist;
		recursive = recursively;
	}
	
	/**
	 * Get the playlists selected in the dialog and
	 * add them to the playlist tree.
	 * @param e PropertyChangeEvent being triggered when the user closed the iTunes dialog.  
	 */
	@Override
	public final void propertyChange(final PropertyChangeEvent e) {
		// Check if the dialog has been confirmed
		if (e.getPropertyName().equals(ITunesPlaylistChooserDialog.APPROVED_PROPERTY)) {
			// Property changes other than the approval, including closing the dialog without
			// approving, do nothing.
			Vector selectedPlaylists = source.getSelectedPlaylists();
			// A null selection is ignored; an empty vector is still passed to runGroupTask.
			if (selectedPlaylists != null) {
				// Open playlist file(s)
				FileArchivePanel.runGroupTask(selectedPlaylists, target, recursive);
			}
		}
	}		
}
