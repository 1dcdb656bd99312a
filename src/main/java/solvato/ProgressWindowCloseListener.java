/*
 * Turns the window's close request into cancelAndDispose on the AbstractProgressWindow, so closing
 * it counts as cancellation.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ProgressWindowCloseListener extends WindowAdapter {

    private AbstractProgressWindow dialog;
    
    ProgressWindowCloseListener(AbstractProgressWindow dialog) {
        this.dialog = dialog;
    }

    public final void windowClosing(WindowEvent event) {
        this.dialog.cancelAndDispose();
    }
}
