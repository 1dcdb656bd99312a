/*
 * Button handler that calls MidiMapPanel.setCondition with true for its owner, the opposite flag
 * to ConditionEditorHideListener.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConditionEditorTrueListener implements ActionListener {

	private MidiMapPanel owner;

	ConditionEditorTrueListener(final MidiMapPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		MidiMapPanel.setCondition(owner, true);
	}
}
