/*
 * A document listener that turns every insert, remove or attribute change into one notifyListeners
 * call on the ObservablePasswordField it was built for. That field's Refreshable2 listeners
 * therefore run whichever kind of edit occurred.
 */
package solvato;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DocumentChangeForwarder implements DocumentListener {

    private ObservablePasswordField field;

    DocumentChangeForwarder(ObservablePasswordField field) {
        this.field = field;
    }

    public final void insertUpdate(DocumentEvent e) {
        field.notifyListeners();
    }

    public final void removeUpdate(DocumentEvent e) {
        field.notifyListeners();
    }

    public final void changedUpdate(DocumentEvent e) {
        field.notifyListeners();
    }
}
