/*
 * Starts a background-file chooser worker on each button press. The worker reads this listener's
 * dialog and button fields to build and title the chooser.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Listener for the background file selection button.
 *
 */
final class BackgroundFileButtonListener implements ActionListener {

	/**
	 * Package-visible so the worker can use the button's text as the chooser title.
	 */
	final JButton button;
	final VideoMixDialog dialog;

	BackgroundFileButtonListener(VideoMixDialog vidmixDialog, JButton fileButton) {
		dialog = vidmixDialog;
		button = fileButton;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		new BackgroundFileChooserWorker(this).execute();
	}

	
}
