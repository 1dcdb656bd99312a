/*
 * Swing action that hands any trigger to the owning OkCancelDialog2's ok method, through the root
 * pane's execute entry.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class OkAction extends AbstractAction {

    private OkCancelDialog2 dialog;

    OkAction(OkCancelDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.ok();
    }
}
