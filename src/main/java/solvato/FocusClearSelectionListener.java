/*
 * Clears the pitch panel's range button selection whenever a spinner change arrives while the
 * range spinner's text field has keyboard focus.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class FocusClearSelectionListener implements ChangeListener {
	private PitchConfigPanel panel;

	FocusClearSelectionListener(PitchConfigPanel p) {
		panel = p;
	}

	public final void stateChanged(ChangeEvent e) {
		if (panel.pitchRangeSpinner.getTextField().hasFocus()) {
			panel.rangeButtonGroup.clearSelection();
		}
	}
}
