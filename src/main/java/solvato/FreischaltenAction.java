/*
 * Handles the Freischalten menu item that the panel adds natively: it prints a marker to standard
 * output and then appends a line to the panel's log.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class FreischaltenAction extends AbstractAction {

    private MainPanel2 owner;

	FreischaltenAction(MainPanel2 _owner) {
		this.owner = _owner;
	}

    public final void actionPerformed(ActionEvent e) {
            System.out.println("Freischalten!");
		owner.appendLog("Menuitem Freischalten aufgerufen!");
    }

}
