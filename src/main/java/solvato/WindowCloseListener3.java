/*
 * Disposes the dialog on window close without touching result, which stays 0 if no button was
 * pressed.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener3 extends WindowAdapter {

	private DemoDialog2 owner;
	
	WindowCloseListener3(DemoDialog2 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void windowClosing(WindowEvent event) {
		owner.dialog.dispose();
	}
}
