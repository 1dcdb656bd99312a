/*
 * Relays an action to the setup dialog after replacing the event's source with the dialog's
 * extrasItem, so the dialog handles it as that item's action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionSourceForwarder implements ActionListener {
    private SetupDialog dialog;

    ActionSourceForwarder(SetupDialog setupDialog) {
        dialog = setupDialog;
    }

    public final void actionPerformed(ActionEvent event) {
        event.setSource(dialog.extrasItem);
        dialog.actionPerformed(event);
    }
}
