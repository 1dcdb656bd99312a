/*
 * Skin table selection listener: it enables Apply when the dialog reports that a switch is
 * possible, and enables Remove only while at least one row is selected.
 */
package solvato;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeHandler implements ListSelectionListener {

    private SkinningPanel dialog;

    SelectionChangeHandler(SkinningPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
        dialog.applyButton.setEnabled(dialog.canSwitch());
        dialog.removeButton.setEnabled(dialog.skinTable.getSelectedRowCount() > 0);
    }
}
