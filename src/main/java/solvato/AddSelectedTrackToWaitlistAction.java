package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Adds the file archive's tracks to the end of the wait list, as the archive menu's "add to wait list" does.
 */
final class AddSelectedTrackToWaitlistAction extends SimpleAction {

    private final ActionRegistry owner;

    AddSelectedTrackToWaitlistAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int value) {
        FileArchivePanel.getInstance().playGroup(false);
    }
}
