/*
 * Maps whichever lock-mode radio button is selected to a numeric lock mode in the dialog
 * preferences.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

/**
 * Listener for the lock mode radio buttons.
 *
 */
final class LockModeListener implements ActionListener {

	private VideoMixDialog dialog;
	private JRadioButton firstButton, secondButton;

	LockModeListener(VideoMixDialog vidmixDialog, JRadioButton withDeckButton, JRadioButton withMixerButton) {
		dialog = vidmixDialog;
		firstButton = withDeckButton;
		secondButton = withMixerButton;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// The first button takes precedence: it gives 1, the second gives 2, and neither gives 0.
		// When getLockButton first builds its model, it enables the lock toggle only for a
		// non-zero mode.
		if (firstButton.isSelected()) {
			dialog.preferences.setLockMode(1);
		} else
		if (secondButton.isSelected()) {
			dialog.preferences.setLockMode(2);
		} else {
			dialog.preferences.setLockMode(0);
		}
	}
	
}
