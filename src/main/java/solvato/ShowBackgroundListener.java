/*
 * Copies the background checkbox state into the dialog preferences as the show-background flag on
 * each action event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Listener for the background checkbox.
 *
 */
final class ShowBackgroundListener implements ActionListener {

	private VideoMixDialog dialog;
	private JCheckBox box;

	ShowBackgroundListener(VideoMixDialog vidmixDialog, JCheckBox backgroundBox) {
		dialog = vidmixDialog;
		box = backgroundBox;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
	// The flag is taken from the box itself, so it matches the current tick state.
	dialog.preferences.setShowBackground(box.isSelected());
	}
	
}
