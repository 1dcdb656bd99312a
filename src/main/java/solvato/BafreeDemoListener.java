/*
 * Stores result 2 on the owning dialog and disposes it, ending its modal wait with that choice.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BafreeDemoListener implements ActionListener {

	private DemoDialog2 owner;
	
	BafreeDemoListener(DemoDialog2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ae) {
		owner.result = 2;
		owner.dialog.dispose();
	}
}
