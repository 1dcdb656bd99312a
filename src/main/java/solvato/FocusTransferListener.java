/*
 * Runs when the notes panel's save timer fires: if the main window holds focus, focus is moved
 * backward from the notes panel.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FocusTransferListener implements ActionListener {

    private NotesPanel panel;

    FocusTransferListener(NotesPanel p) {
        this.panel = p;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A null focus owner means the main window is not focused, so nothing is moved.
        Component focusOwner = MainWindow2.getInstance().getFocusOwner();
        if (focusOwner != null)
            panel.transferFocusBackward();
    }

}
