/*
 * A SimpleAction that ignores its int argument and calls ActionRegistry.toggleState on its
 * registry.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ToggleStateAction extends SimpleAction {

    private ActionRegistry origin;

    ToggleStateAction(ActionRegistry origin, String title) {
        super(title);
        this.origin = origin;
    }

    @Override
    public final void actionPerformed(int actionKey) {
        ActionRegistry.toggleState(origin);
    }
}
