/*
 * Swing action that asks the search dialog to clear its fields when fired; the event itself is not
 * consulted.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ConfirmAction extends AbstractAction {
    private SearchDialog dialog;

    ConfirmAction(final SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        dialog.clearFields();
    }
}
