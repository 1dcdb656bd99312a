/*
 * Maps the action's input value to a deck number for FileArchivePanel.removeFilesFromWidget.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Adds the tracks selected in the file archive table to the end of the playlist of the deck (1 or 2; any other value playlist 1).
 */
final class AddSelectedTrackToPlaylistAction extends SimpleAction {

    private final ActionRegistry owner;

    AddSelectedTrackToPlaylistAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int deck) {
        // Only 2 picks the second deck; 0, 1, 3 or any negative value all give 1.
        FileArchivePanel.getInstance().removeFilesFromWidget(deck == 2 ? 2 : 1);
    }
}
