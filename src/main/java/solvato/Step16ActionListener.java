/*
 * Pitch range preset handler: sets the pitch configuration panel's range value to 16.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Step16ActionListener implements ActionListener {
	private PitchConfigPanel panel;

	Step16ActionListener(PitchConfigPanel p) {
		panel = p;
	}

	public final void actionPerformed(ActionEvent e) {
		panel.setPitchRangeValue(16);
	}
}
