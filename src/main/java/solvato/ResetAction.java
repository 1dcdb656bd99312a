/*
 * A SimpleAction that ignores its int argument and runs ActionRegistry.reset on the registry it
 * was built with.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ResetAction extends SimpleAction {

    private ActionRegistry origin;

    ResetAction(ActionRegistry origin, String title) {
        super(title);
        this.origin = origin;
    }

    @Override
    public final void actionPerformed(int actionKey) {
        ActionRegistry.reset(origin);
    }
}
