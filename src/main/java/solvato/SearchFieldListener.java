/*
 * Drives the dialog's search field. While the field holds focus or text, each edit filters the
 * library view and updates the count. When the field is left empty it shows a grey hint, and the
 * dialog's ready flag tracks that state.
 */
package solvato;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class SearchFieldListener implements FocusListener, DocumentListener {
    private ImportDialog dialog;

    private SearchFieldListener(ImportDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public final void changedUpdate(DocumentEvent event) {
    }

    public final void insertUpdate(DocumentEvent event) {
        // ready is true while the hint is displayed, so hint text never acts as a filter.
        if(!this.dialog.ready) {
            this.dialog.libraryScanner.applyFilter(event, this.dialog.searchField.getText());
            ImportDialog.updateTrackCount(this.dialog);
        }
    }

    public final void removeUpdate(DocumentEvent event) {
        if(!this.dialog.ready) {
            this.dialog.libraryScanner.applyFilter(event, this.dialog.searchField.getText());
            ImportDialog.updateTrackCount(this.dialog);
        }
    }

    public final void focusGained(FocusEvent event) {
        if(this.dialog.ready) {
            this.dialog.searchField.setText("");
            this.dialog.searchField.setForeground(Color.BLACK);
            // Cleared only after setText, so removing the hint text is not taken as a search.
            this.dialog.ready = false;
        }
    }

    public final void focusLost(FocusEvent event) {
        if(this.dialog.searchField.getText().equals("")) {
            // Set before the hint is inserted, for the same reason.
            this.dialog.ready = true;
            this.dialog.searchField.setText(this.dialog.searchHint);
            this.dialog.searchField.setForeground(Color.GRAY);
        }
    }

    SearchFieldListener(ImportDialog dialog, byte unused) {
        this(dialog);
    }
}
