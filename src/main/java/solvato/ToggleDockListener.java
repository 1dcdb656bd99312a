/*
 * Forwards each click to the panel's static toggleDockHidden, which flips whether the Dock is
 * hidden.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleDockListener implements ActionListener {
    private MainPanel2 owner;
    ToggleDockListener(MainPanel2 _owner) {
        this.owner = _owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.toggleDockHidden();
    }

}
