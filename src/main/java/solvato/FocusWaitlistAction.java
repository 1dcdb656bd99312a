package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Moves the keyboard focus to the wait list.
 */
final class FocusWaitlistAction extends SimpleAction {

    private final ActionRegistry owner;

    FocusWaitlistAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int value) {
        PanelRegistry.getInstance().waitlistPanel.requestFocusInWindow();
    }
}
