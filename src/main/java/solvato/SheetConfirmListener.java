/*
 * A sheet listener that runs the stored Runnable only when the sheet closes with YES_OPTION; any
 * other option, or a null Runnable, does nothing. confirmThen installs it for the asynchronous
 * sheet path.
 */
package solvato;

import ch.randelshofer.quaqua.SheetEvent;
import ch.randelshofer.quaqua.SheetListener;

import javax.swing.JOptionPane;

final class SheetConfirmListener implements SheetListener {

    private Runnable onConfirm;
    
    SheetConfirmListener(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    public final void optionSelected(SheetEvent evt) {
        if (evt.getOption() != JOptionPane.YES_OPTION) {
            return;
        }
        if (onConfirm != null) {
            onConfirm.run();
        }
    }

}
