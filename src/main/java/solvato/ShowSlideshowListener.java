/*
 * Copies the slideshow checkbox state into the dialog preferences as the show-slideshow flag on
 * each action event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Listener for the slideshow checkbox.
 *
 */
final class ShowSlideshowListener implements ActionListener {

	private VideoMixDialog dialog;
	private JCheckBox box;

	ShowSlideshowListener(VideoMixDialog vidmixDialog, JCheckBox slideshowBox) {
		dialog = vidmixDialog;
		box = slideshowBox;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
	// The flag is taken from the box itself, so it matches the current tick state.
	dialog.preferences.setShowSlideshow(box.isSelected());
	}
	
}
