package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Moves the keyboard focus to the file archive tree.
 */
final class FocusFileArchiveTreeAction extends SimpleAction {

    private final ActionRegistry owner;

    FocusFileArchiveTreeAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int value) {
        FileArchivePanel.getInstance().getGroupTree().requestFocusInWindow();
    }
}
