/*
 * Action for the one-shot timer in runWorker: it makes the AbstractProgressDialog visible unless
 * its finished flag shows the task already ended.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProgressDialogTimerListener implements ActionListener {

    private AbstractProgressDialog dialog;
    
    ProgressDialogTimerListener(AbstractProgressDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event) {
        if (!this.dialog.finished) {
            this.dialog.setVisible(true);
        }
    
    }
}
