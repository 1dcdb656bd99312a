package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the cancel button's action to the dialog's cancel(), which disposes the dialog without
 * saving anything.
 */
final class FrameClosingCancelListener implements ActionListener {
    // Passed at instanciation.
    private FrameClosingDialog dialog;

    FrameClosingCancelListener(FrameClosingDialog d) {
        dialog = d;
    }

    // Executed when the cancel button is pressed.
    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.cancel();
    }
}
