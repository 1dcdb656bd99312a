/*
 * Passes the worker's dialog to DemoDialog3.refresh on every action, ignoring the event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener4 implements ActionListener {
	private RequestResultWorker owner;
	RefreshActionListener4(RequestResultWorker owner){
		this.owner=owner;
	}
	public final void actionPerformed(ActionEvent ae) {
		DemoDialog3.refresh(this.owner.dialog);
	}

}
