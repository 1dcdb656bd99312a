/*
 * When run, it casts its component to AbstractTrackTable and calls refreshRowsDeferred with true;
 * a component of any other type throws ClassCastException.
 */
package solvato;

import java.awt.Component;

final class ComponentSetTask implements Runnable {
	private Component component;
	private ActionRegistry controller;

	ComponentSetTask(ActionRegistry owner, Component component) {
		this.component = component;
	}
	
	@Override
	public final void run() {
		((AbstractTrackTable) component).refreshRowsDeferred(true);
	}
}
