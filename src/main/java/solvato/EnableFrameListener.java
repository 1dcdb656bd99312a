/*
 * Action listener that calls setFrameEnabled(true) on its setup dialog whenever it fires;
 * DisableFrameAction passes false instead.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EnableFrameListener implements ActionListener {
    private SetupDialog dialog;

    EnableFrameListener(SetupDialog setupDialog) {
        dialog = setupDialog;
    }

    public final void actionPerformed(ActionEvent event) {
        dialog.setFrameEnabled(true);
    }
}
