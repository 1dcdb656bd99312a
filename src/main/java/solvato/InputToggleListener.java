/*
 * Reapplies an input panel's recording and monitor state through applyInputSelection whenever the
 * power switch it is registered on changes state.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class InputToggleListener implements ItemListener {
	private InputPanel panel;


	InputToggleListener(InputPanel panel) {
		this.panel = panel;
	}


	@Override
	public final void itemStateChanged(ItemEvent e) {
		panel.applyInputSelection();
	}
}
