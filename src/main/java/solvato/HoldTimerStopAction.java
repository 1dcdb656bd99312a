/*
 * Stops the Swing timer stored under the given int key in the registry's actionsByKey map, the
 * same map the hold start action fills.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.swing.Timer;

final class HoldTimerStopAction extends SimpleAction {

    private ActionRegistry origin;

    HoldTimerStopAction(ActionRegistry origin, String description) {
        super(description);
        this.origin = origin;
    }

    @Override
    public final void actionPerformed(int jobID) {
        // A missing timer is created even here, so a stop before any start leaves an idle timer
        // that a later start reuses.
        if (!origin.actionsByKey.containsKey(jobID)) {
            origin.actionsByKey.put(jobID, ActionRegistry.createHoldTimer(origin));
        }
        if (((Timer) origin.actionsByKey.get(jobID)).isRunning()) {
            ((Timer) origin.actionsByKey.get(jobID)).stop();
        }
    }
}
