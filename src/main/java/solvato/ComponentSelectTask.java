/*
 * When run, it casts its component to AbstractTrackTable and calls refreshRows with true; a
 * component of any other type throws ClassCastException.
 */
package solvato;

import java.awt.Component;

final class ComponentSelectTask implements Runnable {
	private Component component;
	private ActionRegistry controller;

	ComponentSelectTask(ActionRegistry owner, Component component) {
		this.component = component;
	}
	
	@Override
	public final void run() {
		((AbstractTrackTable) component).refreshRows(true);
	}
}
