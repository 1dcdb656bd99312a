/*
 * Button handler that calls MidiMapPanel.setCondition with false for its owner;
 * ConditionEditorTrueListener makes the same call with true.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConditionEditorHideListener implements ActionListener {

	private MidiMapPanel owner;

	ConditionEditorHideListener(final MidiMapPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		MidiMapPanel.setCondition(owner, false);
	}
}
