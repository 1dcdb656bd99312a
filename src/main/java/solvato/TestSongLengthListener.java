/*
 * On every item event, reads songLengthBox.isSelected() from the frame and stores it with
 * setTestSongLength, so the stored value follows the box's current state.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class TestSongLengthListener implements ItemListener {
	
	// enclosing instance
	private MusicCheckerFrame dialog;

	// ------------------------------------------------------------------
	TestSongLengthListener(MusicCheckerFrame dialog) {
		this.dialog = dialog;
	}

	// ------------------------------------------------------------------
	@Override
	public final void itemStateChanged(ItemEvent e) {
		dialog.preferences.setTestSongLength(dialog.songLengthBox.isSelected());
	}
}
