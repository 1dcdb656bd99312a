/*
 * Calls the skin table's updateStripeColors on every selection change, including changes still
 * adjusting, so the owner panel follows the current selection.
 */
package solvato;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SkinSelectionListener implements ListSelectionListener {

    private SkinTable skinTable;

    SkinSelectionListener(SkinTable table) {
        this.skinTable = table;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
        this.skinTable.updateStripeColors();
    }
}
