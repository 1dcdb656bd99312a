/*
 * Each time the search dialog's window is activated, returns focus to the last tracked component,
 * selects a text field's contents and makes OK the default button.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JTextField;

final class FocusRestoreListener2 extends WindowAdapter {
    private SearchDialog dialog;

    FocusRestoreListener2(final SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowActivated(final WindowEvent event) {
        // With nothing tracked yet, falls back to the full field and stores it for later
        // activations.
        if (dialog.focusedComponent == null) {
            dialog.focusedComponent = dialog.fullField;
        }
        dialog.focusedComponent.requestFocus();

        if (dialog.focusedComponent instanceof JTextField) {
            ((JTextField) dialog.focusedComponent).selectAll();
        }
        // Without a root pane the default button is left unset.
        if (dialog.contentPanel.getRootPane() != null) {
            dialog.contentPanel.getRootPane().setDefaultButton(
                    dialog.okButton);
        }
    }
}
