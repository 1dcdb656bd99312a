/*
 * Swing action that hands any trigger, such as the Escape binding made by OkCancelDialog2, to that
 * dialog's cancel method.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelAction3 extends AbstractAction {

    private OkCancelDialog2 dialog;

    CancelAction3(OkCancelDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.cancel();
    }
}
