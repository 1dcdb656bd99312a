/*
 * Action that prints the field's current text and shows it in a warning box over the application's
 * first frame.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

/**
 * Implements an action on the SearchField.
 */
final class SearchAction2
        extends AbstractAction {
    private BaseSearchField searchField;

    SearchAction2(BaseSearchField searchField) {
        super();

        this.searchField = searchField;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        JFrame frame;
        String value = this.searchField.getText();
        System.out.println("search = " + value);

        // Needs at least one open frame, and the first one must be a JFrame, or the index or the
        // cast fails.
        MessageBox.showWarning((frame = (JFrame) JFrame.getFrames()[0]), "Search for " + value);
        if (this.searchField.getText().equals("")) {
            return;
        }
    }
}
