/*
 * A password field that lets Refreshable2 objects observe its text. The constructor attaches a
 * DocumentChangeForwarder to the document present at construction. Each change to that document
 * then calls notifyListeners, which refreshes every registered listener in registration order.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPasswordField;
import javax.swing.text.Document;

public final class ObservablePasswordField extends JPasswordField {

    ArrayList listeners;

    public ObservablePasswordField() {        
        Document doc = getDocument();
        doc.addDocumentListener(new DocumentChangeForwarder(this));        
    }

    private void installDocumentListener() {
        Document doc = getDocument();
        doc.addDocumentListener(new DocumentChangeForwarder(this));
    }

    public final void addListener(Refreshable2 listener) {
        // The list is created on the first registration, so until then notifyListeners does
        // nothing. Registering the same listener twice refreshes it twice.
        if (listeners == null) {
            listeners = new ArrayList(1);
        }

        listeners.add(listener);
    }

    void notifyListeners() {
        if (listeners != null) {
            for (Iterator it = listeners.iterator(); it.hasNext();) {
                Refreshable2 ref = (Refreshable2) it.next();
                ref.refresh();
            }
        }
    }
}
