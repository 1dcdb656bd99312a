/*
 * Closing the window records -1 in the dialog's result, distinct from the 0 and 1 set by the
 * buttons, then closes the dialog.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {
    private ImportDialog dialog;

    WindowCloseListener(ImportDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public final void windowClosing(WindowEvent event) {
        this.dialog.result = -1;
        ImportDialog.closeDialog(this.dialog);
    }
}
