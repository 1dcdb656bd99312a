/*
 * Routes the window close request to AnalyzeProgressDialog.cancel, so closing the dialog sets the
 * cancel flag just as the button does.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AnalyzeCloseListener extends WindowAdapter {

    private AnalyzeProgressDialog dialog;
    
    AnalyzeCloseListener(AnalyzeProgressDialog dialog) {
        this.dialog = dialog;
    }

    public final void windowClosing(WindowEvent event) {
        this.dialog.cancel();
    }
}
