/*
 * Sends the owning activation dialog back to its enter view through showEnter on every action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogRefreshListener implements ActionListener {
	private ActivationDialog2 owner;
	DialogRefreshListener(ActivationDialog2 owner){
		this.owner=owner;
	}
	public final void actionPerformed(ActionEvent ae) {
		this.owner.showEnter();
	}
}
