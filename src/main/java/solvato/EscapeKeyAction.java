/*
 * Swing action bound to the Escape key in FrameClosingDialog's root pane; performing it calls that
 * dialog's cancel().
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EscapeKeyAction extends AbstractAction {
    // Passed at instanciation.
    private FrameClosingDialog dialog;

    EscapeKeyAction(FrameClosingDialog d) {
        super();
        dialog = d;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.cancel();
    }
}
