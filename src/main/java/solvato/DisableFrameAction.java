/*
 * Action listener that calls setFrameEnabled(false) on its setup dialog whenever it fires,
 * ignoring the event's contents.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisableFrameAction implements ActionListener {
    private SetupDialog dialog;

    DisableFrameAction(SetupDialog setupDialog) {
        dialog = setupDialog;
    }

    public final void actionPerformed(ActionEvent event) {
        dialog.setFrameEnabled(false);
    }
}
