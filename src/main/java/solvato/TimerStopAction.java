/*
 * Stops the pulse timer for a slot in panBindings, creating it first if missing, and may then fire
 * the add-selected-file-to-playlist action for that slot.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.swing.Timer;

final class TimerStopAction extends SimpleAction {

    private ActionRegistry origin;

    TimerStopAction(ActionRegistry origin, String title) {
        super(title);
        this.origin = origin;
    }

    @Override
    public final void actionPerformed(int slot) {
        if (!origin.panBindings.containsKey(slot)) {
            origin.panBindings.put(slot, ActionRegistry.createPulseTimer(origin, slot));
        }
        if (((Timer) origin.panBindings.get(slot)).isRunning()) {
            ((Timer) origin.panBindings.get(slot)).stop();
        }
        // When enabled is false here, the add action runs with the same slot; either way enabled
        // ends up false, so the next stop adds unless something sets it to true in between.
        if (!origin.enabled) {
            ((SimpleAction) origin.getAction(ActionType.ACTION_TABLES_ADD_SELECTED_FILE_TO_PLAYLIST.actionId)).actionPerformed(slot);
        }
        origin.enabled = false;
    }
}
