/*
 * A SimpleAction that passes its int key and its registry to ActionRegistry.trigger.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class TriggerAction extends SimpleAction {

    private ActionRegistry origin;

    TriggerAction(ActionRegistry origin, String title) {
        super(title);
        this.origin = origin;
    }

    @Override
    public final void actionPerformed(int actionKey) {
        ActionRegistry.trigger(origin, actionKey);
    }
}
