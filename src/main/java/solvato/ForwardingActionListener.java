/*
 * Forwards every action event it receives to the dialog's addNew method and ignores the event
 * itself. The dialog is fixed at construction.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingActionListener implements ActionListener {
    private SampleSlotDialog owner;

    ForwardingActionListener(SampleSlotDialog sampleSlotDialog) {
        super();
        this.owner = sampleSlotDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        owner.addNew();
    }
}
