/*
 * Forwards each click to the owning panel, which logs whether the native library reports the Dock
 * as hidden.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DockStatusListener implements ActionListener {

    private MainPanel2 owner;

    DockStatusListener(MainPanel2 _owner) {
        this.owner = _owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.showDockHidden();
    }
}
