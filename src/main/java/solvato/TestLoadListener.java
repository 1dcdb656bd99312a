/*
 * Copies the load checkbox state into the frame's preferences through setTestLoad each time its
 * item state changes, on both selection and deselection.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class TestLoadListener implements ItemListener {
	
	// enclosing instance
	private MusicCheckerFrame dialog;

	// ------------------------------------------------------------------
	TestLoadListener(MusicCheckerFrame dialog) {
		this.dialog = dialog;
	}

	// ------------------------------------------------------------------
	@Override
	public final void itemStateChanged(ItemEvent e) {
		dialog.preferences.setTestLoad(dialog.loadBox.isSelected());
	}
}
