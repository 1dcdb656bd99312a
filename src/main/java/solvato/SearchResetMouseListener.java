/*
 * Handles a press on the field's reset icon: it empties the text, which leaves placeholder mode
 * and reports a change, runs resetAction with the command "reset" if one is set, and consumes the
 * press.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SearchResetMouseListener extends MouseAdapter {
    private PathField searchField;

    SearchResetMouseListener(PathField searchField) {
        this.searchField = searchField;
    }

    public final void mousePressed(MouseEvent e) {
        if (this.searchField.isOverIcon(e)) {
            this.searchField.setText("");
            if (searchField.resetAction != null) {
                ActionEvent event = new ActionEvent(searchField, (int) System.currentTimeMillis(), "reset");
                searchField.resetAction.actionPerformed(event);
            }

            e.consume();
        }
    }
}
