/*
 * When run, it casts its component to FileArchiveTree and expands all of its nodes; a component of
 * any other type throws ClassCastException.
 */
package solvato;

import java.awt.Component;

final class PanelSetTask implements Runnable {
	private Component component;
	private ActionRegistry controller;

	PanelSetTask(ActionRegistry owner, Component component) {
		this.component = component;
	}
	
	@Override
	public final void run() {
		((FileArchiveTree) component).setAllExpanded(true);
	}
}
