/*
 * Action listener that calls setFrameActive(true) on the setup dialog it was built with, whatever
 * the event holds.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActivateFrameListener implements ActionListener {
    private SetupDialog dialog;

    ActivateFrameListener(SetupDialog setupDialog) {
        dialog = setupDialog;
    }

    public final void actionPerformed(ActionEvent event) {
        dialog.setFrameActive(true);
    }
}
