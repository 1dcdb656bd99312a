/*
 * Switches the field's cursor as the mouse moves: the default arrow over an enabled reset icon and
 * the text cursor everywhere else (predefined cursor types 0 and 2).
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class SearchCursorListener extends MouseMotionAdapter {
    private PathField searchField;

    SearchCursorListener(PathField searchField) {
        this.searchField = searchField;
    }

    public final void mouseMoved(MouseEvent e) {
        if (this.searchField.isOverIcon(e)) {
            this.searchField.setCursor(Cursor.getPredefinedCursor(0));
        } else {
            this.searchField.setCursor(Cursor.getPredefinedCursor(2));
        }

    }
}
