/*
 * Forwards each action event from FrameClosingDialog's OK button to ok() of the dialog given at
 * construction.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FrameClosingOkListener implements ActionListener {
    // Passed at instanciation.
    private FrameClosingDialog dialog;

    FrameClosingOkListener(FrameClosingDialog d) {
        dialog = d;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.ok();
    }
}
