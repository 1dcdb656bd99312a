/*
 * Waits for the playlist chooser dialog to report approval and then loads the chosen playlists
 * into the table; other property changes and a null selection are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

final class TrackListChangeListener implements PropertyChangeListener {

	private ITunesPlaylistChooserDialog dialog;
	private AbstractTrackTable table;

	TrackListChangeListener(AbstractTrackTable table2,
			ITunesPlaylistChooserDialog jproperty) {
		table = table2;
		dialog = jproperty;
	}

	@Override
public final void propertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		if (propertyName.equals(ITunesPlaylistChooserDialog.APPROVED_PROPERTY)) {
			Vector selectedPlaylists = dialog.getSelectedPlaylists();
			if (selectedPlaylists != null) {
				table.loadVector(selectedPlaylists);
			}
		}
	}

}
