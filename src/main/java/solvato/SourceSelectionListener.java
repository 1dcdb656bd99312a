/*
 * Closes the import dialog from its buttons, recording 1 in the dialog's result when the cancel
 * button fired and 0 for any other source.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SourceSelectionListener implements ActionListener {
    private String prefix;
    private String suffix;
    private String label;
    private String tooltip;
    private ImportDialog dialog;

    private SourceSelectionListener(ImportDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event) {
        if(event.getSource() == this.dialog.cancelButton) {
            this.dialog.result = 1;
            ImportDialog.closeDialog(this.dialog);
            return;
        }
        // Any source other than the cancel button counts as confirmation, not just a specific OK
        // button.
        this.dialog.result = 0;
        ImportDialog.closeDialog(this.dialog);
    }

    SourceSelectionListener(ImportDialog dialog, byte unused) {
        this(dialog);
    }
}
