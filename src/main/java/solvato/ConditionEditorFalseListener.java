/*
 * Button handler that passes its owner panel and false to MidiMapPanel.applyCondition; its true
 * counterpart uses setCondition instead.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConditionEditorFalseListener implements ActionListener {

	private MidiMapPanel owner;

	ConditionEditorFalseListener(final MidiMapPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		MidiMapPanel.applyCondition(owner, false);
	}
}
