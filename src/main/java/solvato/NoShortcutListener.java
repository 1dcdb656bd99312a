/*
 * Clears the shortcut of the keymap table's selected cell by writing null into the model, then
 * reselects the same visible row.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoShortcutListener implements ActionListener {

    private KeymapPanel panel;

    NoShortcutListener(KeymapPanel keymapPanel) {
        this.panel = keymapPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        int selectedRow = this.panel.keymapTable.getSelectedModelRow();
        int tablePos = this.panel.keymapTable.getSelectedModelColumn();
        // The view row is saved before the write so the selection can be restored on that row
        // afterwards.
        int visualPos = this.panel.keymapTable.getSelectedRow();
        this.panel.keymapTable.updateStripeColors().setValueAt(null, selectedRow, tablePos);
        this.panel.keymapTable.setRowSelectionInterval(visualPos, visualPos);
    }
}
