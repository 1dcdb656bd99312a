/*
 * A SimpleAction that keeps one Swing repeat timer per int key in the registry's fadingModeActions
 * map and starts the timer for the given key if it is idle.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.swing.Timer;

final class RepeatTimerStartAction extends SimpleAction {

    private ActionRegistry origin;

    RepeatTimerStartAction(ActionRegistry origin, String scriptID) {
        super(scriptID);
        this.origin = origin;
    }

    @Override
    public final void actionPerformed(int deck) {
        // Timers are built on first use; createRepeatTimer takes no key, so each key gets its own
        // timer from the same factory.
        if (!origin.fadingModeActions.containsKey(deck)) {
            origin.fadingModeActions.put(deck, ActionRegistry.createRepeatTimer(origin));
        }
        if (!((Timer) origin.fadingModeActions.get(deck)).isRunning()) {
            ((Timer) origin.fadingModeActions.get(deck)).start();
        }
    }
}
