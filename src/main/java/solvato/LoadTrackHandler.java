/*
 * On a note-on stroke, moves the selected track from the indexed deck's playlist to the other
 * deck's, just after that table's insert row. If the target was empty, the track is also loaded
 * there, subject to a preference; both tables are then refreshed and their earlier selected rows
 * reselected.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class LoadTrackHandler extends MidiStrokeAction {

    /*---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

    /*---------------------------------------------------------------------------------
     * Constructors.
     *---------------------------------------------------------------------------------*/
    LoadTrackHandler(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void perform(MidiStroke stroke, int index) {
        // Strokes with any other command return here without touching either playlist.
        if (stroke.getComand() != MidiKeymap.STATUS_NOTE_ON) {
            return;
        }
        SoundPlayerPanel deck = deckController.getDeck(index);
        AbstractTrackTable playListTable = deck.getPlaylistView().getTrackTable();

        SoundPlayerPanel otherDeck = DualSoundPlayer.getInstance().getOtherPlayer(deck);
        AbstractTrackTable insertedPlaylistTable = otherDeck.getPlaylistView().getTrackTable();
        Track track = playListTable.getSelectedTrack();

        if (track == null) {
            return;
        }

        // Counted before the insert, so 0 means the target was empty; that is the only case that
        // loads the track below.
        int rowCount = insertedPlaylistTable.getRowCount();
        int myRow = playListTable.getSelectedRow();
        int otherRow = insertedPlaylistTable.getSelectedRow();
        playListTable.removeTrack(track, false);
        insertedPlaylistTable.addTrackAt(track, insertedPlaylistTable.getInsertRow() + 1);

        if (rowCount == 0) {
        	// With the preference set, the load is skipped while the target loader is busy
        	// loading; without it, the track is loaded regardless.
        	if (SystemPreferences.getInstance().sp_isLoadTracksOnlyIfPlayerIsStopped()) {
        		if (!insertedPlaylistTable.getLoader().isLoading()) {
        			insertedPlaylistTable.getLoader().loadTrack(track, true);
        		}
        	} else {
        		insertedPlaylistTable.getLoader().loadTrack(track, true);
        	}
        }
        playListTable.refreshTable();
        insertedPlaylistTable.refreshTable();
        playListTable.selectRow(myRow);
        insertedPlaylistTable.selectRow(otherRow);
    }
}
