/*
 * Reads the dialog's subText and cancelTask fields at click time, so values set after construction
 * take effect; either may be null and its step is then skipped.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * The action of the dialog's reset button: shows the waiting text, if one is set, and runs the
 * cancel task, if one is set.
 */
final class ButtonRunAction extends AbstractAction {
    private ProgressDialog dialog;

    ButtonRunAction(ProgressDialog dialog, String name, Icon icon) {
        super(name, icon);
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        if (dialog.subText != null) {
            // The detail area is hidden before the message turns to the waiting text.
            dialog.showDetail(false);
            dialog.setMessage(dialog.subText);
        }
        if (dialog.cancelTask != null) {
            dialog.cancelTask.run();
        }
    }
}
