/*
 * A MIDI-learnable action whose input value is ignored: each trigger passes the fixed number 2 to
 * FileArchivePanel.removeFilesFromWidget.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Adds the tracks selected in the file archive table to the end of playlist 2.
 */
final class AddSelectedTrackToPlaylist2Action extends SimpleAction {

    private final ActionRegistry owner;

    AddSelectedTrackToPlaylist2Action(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int value) {
        FileArchivePanel.getInstance().removeFilesFromWidget(2);
    }
}
