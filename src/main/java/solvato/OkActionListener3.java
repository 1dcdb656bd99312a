/*
 * Forwards a button press to the ok method of the MidiLearnSettingsDialog this listener was built
 * with.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkActionListener3 implements ActionListener {

	private MidiLearnSettingsDialog dialog;

	OkActionListener3(final MidiLearnSettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		dialog.ok();
	}
}
