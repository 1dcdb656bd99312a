/*
 * Forwards each button click to the owning panel, which adds a native menu item named
 * Freischalten.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddMenuItemListener implements ActionListener {

    private MainPanel2 owner;

    AddMenuItemListener(MainPanel2 _owner) {
		this.owner = _owner;
    }

    public final void actionPerformed(ActionEvent event) {
        owner.addFreischaltenItem();
    }
}
