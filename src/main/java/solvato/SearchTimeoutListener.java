/*
 * Receives the idle timer of a PathField, which fires once 15 seconds after its last change.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchTimeoutListener implements ActionListener {
    private PathField searchField;

    SearchTimeoutListener(PathField searchField) {
        this.searchField = searchField;
    }

    public final void actionPerformed(ActionEvent e) {
    }
}
