/*
 * Mirrors the silence checkbox into the frame's preferences: on every item event it reads
 * silenceBox.isSelected() and passes it to setTestSilence.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class TestSilenceListener implements ItemListener {
	
	// enclosing instance
	private MusicCheckerFrame dialog;

	// ------------------------------------------------------------------
	TestSilenceListener(MusicCheckerFrame dialog) {
		this.dialog = dialog;
	}

	// ------------------------------------------------------------------
	@Override
	public final void itemStateChanged(ItemEvent e) {
		dialog.preferences.setTestSilence(dialog.silenceBox.isSelected());
	}
}
