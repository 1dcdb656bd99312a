/*
 * Forwards every Swing action event to ActionRegistry.handleAction with the registry given at
 * construction; the event itself is never read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionListenerStub implements ActionListener {
	private ActionRegistry owner;
	
	ActionListenerStub(ActionRegistry registry) {
		owner = registry;
	}

	@Override
	public final void actionPerformed(ActionEvent ev) {		
		ActionRegistry.handleAction(owner);
	}
}
