/*
 * Resets shortcuts by clearing the action registry's input map and then reloading the keymap table
 * model, in that order, so the table is rebuilt after the registry changes.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComponentInputMap;

final class ResetShortcutsListener implements ActionListener {

    private KeymapPanel panel;

    ResetShortcutsListener(KeymapPanel keymapPanel) {
        this.panel = keymapPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ActionRegistry3 registry = ActionRegistry3.getInstance();
        registry.setInputMap((ComponentInputMap) null);
        this.panel.getTableModel().reload();
    }
}
