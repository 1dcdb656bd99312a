/*
 * Turns the window's close request into cancelAndDispose on the AbstractProgressDialog, so closing
 * from the title bar counts as cancellation.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ProgressDialogCloseListener extends WindowAdapter {

    private AbstractProgressDialog dialog;
    
    ProgressDialogCloseListener(AbstractProgressDialog dialog) {
        this.dialog = dialog;
    }

    public final void windowClosing(WindowEvent event) {
        this.dialog.cancelAndDispose();
    }
}
