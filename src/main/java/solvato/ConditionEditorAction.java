/*
 * Button handler that resets the owning MidiMapPanel's editor and then shows that panel's devices
 * panel, in that order.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConditionEditorAction implements ActionListener {

	private MidiMapPanel owner;

	ConditionEditorAction(final MidiMapPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		MidiMapPanel.resetEditor(owner);
		owner.showPanel(owner.devicesPanel);
	}
}
