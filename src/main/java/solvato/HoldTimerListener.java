/*
 * On every timer tick, looks up the action registered under the select next row id and runs it
 * with -1.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Tick of the hold timer (ActionRegistry.createHoldTimer): while the select next row key is held,
 * the focused table selects its next row on each tick (the registered select next row action).
 */
final class HoldTimerListener implements ActionListener {

    private final ActionRegistry registry;

    HoldTimerListener(ActionRegistry registry) {
        this.registry = registry;
    }

    /**
     * The action is looked up on every tick, so whatever is registered under the id at that moment
     * runs. The cast throws ClassCastException if that action is not a SimpleAction.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        ((SimpleAction) registry.getAction(ActionType.ACTION_TABLES_SELECT_NEXT_ROW.actionId)).actionPerformed(-1);
    }
}
