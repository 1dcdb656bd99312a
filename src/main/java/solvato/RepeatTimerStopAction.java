/*
 * Stops the repeat timer stored under the given key in fadingModeActions, first creating an idle
 * one if none exists, so a later start reuses that timer.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.swing.Timer;

final class RepeatTimerStopAction extends SimpleAction {

    private ActionRegistry origin;

    RepeatTimerStopAction(ActionRegistry origin, String scriptID) {
        super(scriptID);
        this.origin = origin;
    }

    @Override
    public final void actionPerformed(int layer) {
        if (!origin.fadingModeActions.containsKey(layer)) {
            origin.fadingModeActions.put(layer, ActionRegistry.createRepeatTimer(origin));
        }
        if (((Timer) origin.fadingModeActions.get(layer)).isRunning()) {
            ((Timer) origin.fadingModeActions.get(layer)).stop();
        }
    }
}
