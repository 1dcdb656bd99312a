/*
 * Cancel-button listener that routes a click to AnalyzeProgressDialog.cancel, which sets the
 * cancel flag and disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AnalyzeCancelListener implements ActionListener {

    private AnalyzeProgressDialog dialog;
    
    AnalyzeCancelListener(AnalyzeProgressDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event) {
        this.dialog.cancel();
    }
}
