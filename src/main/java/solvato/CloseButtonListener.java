/*
 * Button listener that forwards every click to its CloseDialogPanel by calling close.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final
class CloseButtonListener
        implements
        ActionListener {
    private CloseDialogPanel dialog;

    CloseButtonListener(CloseDialogPanel dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event) {
        dialog.close();
    }
}
