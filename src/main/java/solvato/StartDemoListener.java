/*
 * Stores result 1 on the owning dialog and disposes it, ending its modal wait with that choice.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartDemoListener implements ActionListener {

	private DemoDialog2 owner;
	
	StartDemoListener(DemoDialog2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ae) {
		owner.result = 1;
		owner.dialog.dispose();
	}
	
}
