/*
 * Forwards the close button's action events to ok() of the QuickTimeNeededDialog given at
 * construction, which disposes it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class QuickTimeDialogOkListener implements ActionListener {
    private QuickTimeNeededDialog dialog;

    QuickTimeDialogOkListener(QuickTimeNeededDialog d) {
        dialog = d;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.ok();
    }
}
