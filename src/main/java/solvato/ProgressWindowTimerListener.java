/*
 * Action for the one-shot timer in runWorker: it shows the AbstractProgressWindow unless its
 * finished flag says the task is already done.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProgressWindowTimerListener implements ActionListener {

    private AbstractProgressWindow dialog;
    
    ProgressWindowTimerListener(AbstractProgressWindow dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event) {
        if (!this.dialog.finished) {
            this.dialog.setVisible(true);
        }
    
    }
}
