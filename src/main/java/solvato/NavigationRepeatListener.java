/*
 * Timer listener that fires the registry's select-previous-row action on each tick.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Tick of the navigation repeat timer (ActionRegistry.createNavigationRepeatTimer): while the
 * select previous row key is held, the focused table selects its previous row on each tick (the
 * registered select previous row action).
 */
final class NavigationRepeatListener implements ActionListener {

    private final ActionRegistry registry;

    NavigationRepeatListener(ActionRegistry registry) {
        this.registry = registry;
    }

    /**
     * Looks the action up in the registry on every tick. It must be a SimpleAction, and it is
     * called with -1.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        ((SimpleAction) registry.getAction(ActionType.ACTION_TABLES_SELECT_PREVIOUS_ROW.actionId)).actionPerformed(-1);
    }
}
