/*
 * When run, it casts its component to TrackTable and calls refreshRows with true; a component of
 * any other type throws ClassCastException.
 */
package solvato;

import java.awt.Component;

final class PanelSelectTask implements Runnable {
	private Component component;
	private ActionRegistry controller;

	PanelSelectTask(ActionRegistry owner, Component component) {
		this.component = component;
	}
	
	@Override
	public final void run() {
		((TrackTable) component).refreshRows(true);
	}
}
