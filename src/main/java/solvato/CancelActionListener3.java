/*
 * Cancel-button handler for the search dialog: on each action event it calls the dialog's back
 * with null, then cancel, in that order.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener3 implements ActionListener {
    private SearchDialog dialog;

    CancelActionListener3(final SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        dialog.back(null);
        dialog.cancel();
    }
}
