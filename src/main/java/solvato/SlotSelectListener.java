/*
 * Loads the slot chosen in the dialog's sample combo box into the dialog whenever the combo fires
 * an action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SlotSelectListener implements ActionListener {
    private SampleSlotDialog owner;

    SlotSelectListener(SampleSlotDialog sampleSlotDialog) {
        super();
        this.owner = sampleSlotDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            // A null selection fails at si.slot and a non-SlotItem fails the cast. Both end up in
            // the catch below, as do exceptions from loadSlot.
            SlotItem si = (SlotItem) owner.sampleCombo.getSelectedItem();
            owner.loadSlot(si.slot);
        } catch (Exception ex) {
            // an invalid or missing selection is ignored
        }
    }
}
