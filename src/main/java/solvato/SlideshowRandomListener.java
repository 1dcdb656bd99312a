/*
 * Copies the random-order checkbox state into the dialog preferences as the slideshow random flag
 * on each action event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Listener for the slideshow order checkbox.
 *
 */
final class SlideshowRandomListener implements ActionListener {

	private VideoMixDialog dialog;
	private JCheckBox box;

	SlideshowRandomListener(VideoMixDialog vidmixDialog, JCheckBox randomOrderBox) {
		dialog = vidmixDialog;
		box = randomOrderBox;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// The flag is taken from the box itself, so it matches the current tick state.
		dialog.preferences.setSlideshowRandom(box.isSelected());
	}
	
}
