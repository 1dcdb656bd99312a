/*
 * Removes the placeholder when the field gains focus so typing starts on an empty field, and shows
 * it again on focus loss if nothing was typed.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class SearchFocusListener3 implements FocusListener {
    private PathField searchField;

    SearchFocusListener3(PathField searchField) {
        this.searchField = searchField;
    }

    public final void focusGained(FocusEvent e) {
        if (this.searchField.isPlaceholderShown()) {
            this.searchField.updatePlaceholder(false);
        }

    }

    public final void focusLost(FocusEvent e) {
        searchField.showPlaceholderIfEmpty();
    }
}
