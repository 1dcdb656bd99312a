/*
 * Hands an action to the setup dialog after changing the event's source in place to the dialog's
 * userInterfaceItem, so the dialog handles it as that item's action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasteForwarder implements ActionListener {

    private SetupDialog target;

    PasteForwarder(SetupDialog setupDialog) {
        this.target = setupDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        e.setSource(this.target.userInterfaceItem);
        this.target.actionPerformed(e);
    }
}
