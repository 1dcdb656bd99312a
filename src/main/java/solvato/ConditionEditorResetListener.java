/*
 * Button handler that hands its owner panel to MidiMapPanel.resetConditions and does nothing else
 * with the event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConditionEditorResetListener implements ActionListener {

	private MidiMapPanel owner;

	ConditionEditorResetListener(final MidiMapPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		MidiMapPanel.resetConditions(owner);
	}
}
