/*
 * Forwards every Swing action event to ActionRegistry.handleClick with the registry given at
 * construction; the event object is never read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClickListener implements ActionListener {
	private ActionRegistry owner;
	
	ClickListener(ActionRegistry registry) {
		owner = registry;
	}

	@Override
	public final void actionPerformed(ActionEvent ev) {
		ActionRegistry.handleClick(owner);
	}	
}
