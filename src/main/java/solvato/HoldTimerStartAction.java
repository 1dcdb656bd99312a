/*
 * A SimpleAction that keeps one Swing timer per int key in the registry's actionsByKey map and
 * makes sure the timer for the given key is running.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.swing.Timer;

final class HoldTimerStartAction extends SimpleAction {

    private ActionRegistry origin;

    HoldTimerStartAction(ActionRegistry origin, String description) {
        super(description);
        this.origin = origin;
    }

    @Override
    public final void actionPerformed(int jobID) {
        // The timer is created on first use of a key; later calls reuse it, and a timer that is
        // already running is left alone.
        if (!origin.actionsByKey.containsKey(jobID)) {
            origin.actionsByKey.put(jobID, ActionRegistry.createHoldTimer(origin));
        }
        if (!((Timer) origin.actionsByKey.get(jobID)).isRunning()) {
            ((Timer) origin.actionsByKey.get(jobID)).start();
        }
    }
}
