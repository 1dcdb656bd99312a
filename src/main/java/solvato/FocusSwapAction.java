/*
 * Moves keyboard focus between the playlist tables of the left and right decks on every stroke,
 * press or release, ignoring channel and value.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.JTable;

/**
 * Moves the focus between the tables of the left and right deck.
 */
final class FocusSwapAction extends MidiStrokeAction {

    FocusSwapAction(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        JTable table1 = mixer.getLeftDeck().getPlaylistView().getTable();
        JTable table2 = mixer.getRightDeck().getPlaylistView().getTable();
        // If the left table has focus the right one gets it; in any other case, including neither
        // having focus, the left one does.
        if (table1.hasFocus())
            table2.requestFocus();
        else
            table1.requestFocus();
    }

    private AbstractDeckController mixer;
}
