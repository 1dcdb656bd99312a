/*
 * Button handler that opens the search dialog's test dialog on every action event, whatever the
 * event's source or command.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogActionListener implements ActionListener {
    private SearchDialog dialog;

    DialogActionListener(final SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        dialog.showTestDialog();
    }
}
