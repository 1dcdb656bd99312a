package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Adds the tracks selected in the file archive table to the end of playlist 1.
 */
final class AddSelectedTrackToPlaylist1Action extends SimpleAction {

    private final ActionRegistry owner;

    AddSelectedTrackToPlaylist1Action(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int value) {
        FileArchivePanel.getInstance().removeFilesFromWidget(1);
    }
}
