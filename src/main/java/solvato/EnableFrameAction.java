/*
 * Swing Action whose actionPerformed calls setFrameActive(true) on its setup dialog; the event
 * itself is not read.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EnableFrameAction extends AbstractAction {
    private SetupDialog dialog;

    EnableFrameAction(SetupDialog setupDialog) {
        dialog = setupDialog;
    }

    public final void actionPerformed(ActionEvent event) {
        dialog.setFrameActive(true);
    }
}
