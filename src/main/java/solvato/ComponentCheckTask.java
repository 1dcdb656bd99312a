/*
 * When run, it casts its component to FileArchiveTree and moves the selection up, passing true; a
 * component of any other type throws ClassCastException.
 */
package solvato;

import java.awt.Component;

final class ComponentCheckTask implements Runnable {
	private Component component;
	private ActionRegistry controller;

	ComponentCheckTask(ActionRegistry owner, Component component) {
		this.component = component;
	}
	
	@Override
	public final void run() {
		((FileArchiveTree) component).moveSelectionUp(true);
	}
}
