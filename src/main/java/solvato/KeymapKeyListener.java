/*
 * Writes a released non-modifier key as the shortcut in the keymap table's selected cell.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeymapKeyListener extends KeyAdapter {

    private KeymapPanel panel;

    KeymapKeyListener(KeymapPanel keymapPanel) {
        super();
        this.panel = keymapPanel;
    }

    @Override
    public final void keyReleased(KeyEvent event) {
        // modifier keys (Ctrl, Shift, Alt, AltGr) alone are not assigned as shortcuts
        if (event.getKeyCode() != 17 && event.getKeyCode() != 16 && event.getKeyCode() != 18 && event.getKeyCode() != 65406) {
            // Model row and column address the data; the view row is kept so the same visible row
            // can be reselected after the write.
            int selectedRow = this.panel.keymapTable.getSelectedModelRow();
            int tablePos = this.panel.keymapTable.getSelectedModelColumn();
            int visualPos = this.panel.keymapTable.getSelectedRow();
            this.panel.keymapTable.updateStripeColors().setValueAt(event, selectedRow, tablePos);
            this.panel.keymapTable.setRowSelectionInterval(visualPos, visualPos);
            // Unchecking fires LearnToggleListener's deselect path, which detaches this listener,
            // so one key is learned per toggle.
            this.panel.learnButton.setSelected(false);
        }
    }
}
