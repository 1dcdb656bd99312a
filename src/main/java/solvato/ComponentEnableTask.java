/*
 * When run, it casts its component to TrackTable and calls refreshRowsDeferred with true; a
 * component of any other type throws ClassCastException.
 */
package solvato;

import java.awt.Component;

final class ComponentEnableTask implements Runnable {
	private Component component;
	private ActionRegistry controller;

	ComponentEnableTask(ActionRegistry owner, Component component) {
		this.component = component;
	}
	
	@Override
	public final void run() {
		((TrackTable) component).refreshRowsDeferred(true);
	}
}
