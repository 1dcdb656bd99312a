/*
 * A SimpleAction that keeps one pulse timer per slot in the registry's panBindings map, built with
 * that slot number on first use, and starts the timer when it is idle.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.swing.Timer;

final class TimerStartAction extends SimpleAction {

    private ActionRegistry origin;

    TimerStartAction(ActionRegistry origin, String title) {
        super(title);
        this.origin = origin;
    }

    @Override
    public final void actionPerformed(int slot) {
        if (!origin.panBindings.containsKey(slot)) {
            origin.panBindings.put(slot, ActionRegistry.createPulseTimer(origin, slot));
        }
        if (!((Timer) origin.panBindings.get(slot)).isRunning()) {
            ((Timer) origin.panBindings.get(slot)).start();
        }
    }
}
