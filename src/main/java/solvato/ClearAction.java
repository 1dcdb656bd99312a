/*
 * A SimpleAction that ignores its int argument and asks ActionRegistry to clear component editing
 * for the registry it was built with.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ClearAction extends SimpleAction {

    private ActionRegistry origin;

    ClearAction(ActionRegistry origin, String name) {
        super(name);
        this.origin = origin;
    }

    @Override
    public final void actionPerformed(int actionID) {
        ActionRegistry.clearComponentEditing(origin);
    }
}
