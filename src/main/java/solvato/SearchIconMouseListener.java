package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for the SearchField component. Pressing the search icon fires an event and shows the attached
 * popup menu; pressing the clear icon clears the text.
 */
final class SearchIconMouseListener
        extends MouseAdapter {
    private BaseSearchField searchField;

    SearchIconMouseListener(BaseSearchField searchField) {
        super();

        this.searchField = searchField;
    }

    @Override
    public final void mousePressed(final MouseEvent mouseEvent) {
        // The left icon is tested before the clear icon, so the popup takes precedence. Without a
        // menu, only the property change fires.
        if (this.searchField.isOverSearchIcon(mouseEvent)) {
            this.searchField.fireSearchPropertyChange("search.icon_pressed", mouseEvent);

            if (this.searchField.popupMenu != null)
                this.searchField.popupMenu.show(this.searchField, mouseEvent.getX(), mouseEvent.getY());
            mouseEvent.consume();
        } else if (this.searchField.isOverIcon(mouseEvent)) {
            this.searchField.setText("");
            mouseEvent.consume();
        }
    }
}
