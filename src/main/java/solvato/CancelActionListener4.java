/*
 * Forwards a button press to the cancel method of the MidiLearnSettingsDialog this listener was
 * built with.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener4 implements ActionListener {

	private MidiLearnSettingsDialog dialog;

	CancelActionListener4(final MidiLearnSettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		dialog.cancel();
	}
}
