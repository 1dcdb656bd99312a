package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Implements a MouseMotionAdpater which is used to listen on mouse cursor movements over the search icon.
 */
final class SearchIconMouseMotionListener
        extends MouseMotionAdapter {
    private BaseSearchField searchField;

    SearchIconMouseMotionListener(BaseSearchField searchField) {
        super();

        this.searchField = searchField;
    }

    @Override
    public final void mouseMoved(MouseEvent mouseEvent) {
        // Shows the arrow cursor over either icon to mark them as clickable. The text cursor shows
        // everywhere else.
        if (this.searchField.isOverSearchIcon(mouseEvent) || this.searchField.isOverIcon(mouseEvent))
            this.searchField.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        else
            this.searchField.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
    }
}
