/*
 * Forwards every insert, removal and attribute change in the field's document to notifyChanged,
 * except while the placeholder is shown, so putting the placeholder text in or taking it out is
 * not treated as a user edit.
 */
package solvato;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class SearchDocumentListener implements DocumentListener {
    private PathField searchField;

    SearchDocumentListener(PathField searchField) {
        this.searchField = searchField;
    }

    public final void insertUpdate(DocumentEvent e) {
        if (!this.searchField.isPlaceholderShown()) {
            this.searchField.notifyChanged();
        }

    }

    public final void removeUpdate(DocumentEvent e) {
        if (!this.searchField.isPlaceholderShown()) {
            this.searchField.notifyChanged();
        }

    }

    public final void changedUpdate(DocumentEvent e) {
        if (!this.searchField.isPlaceholderShown()) {
            this.searchField.notifyChanged();
        }
    }
}
