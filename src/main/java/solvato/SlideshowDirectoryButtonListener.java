/*
 * Lets the user pick a slideshow directory, starting from the currently stored one, and saves the
 * choice to the dialog preferences. Unlike the background chooser, this runs directly on the event
 * thread and waits for showDialog to return.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;

/**
 * Listener for the slideshow directory button.
 *
 */
final class SlideshowDirectoryButtonListener implements ActionListener {

	private VideoMixDialog dialog;
	private JButton button;

	SlideshowDirectoryButtonListener(VideoMixDialog vidmixDialog, JButton directoryButton) {
		dialog = vidmixDialog;
		button = directoryButton;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
        File file;
        File slideshowDirectory = dialog.preferences.getSlideshowDirectory();
        // The button text serves both as the prompt passed here and as the title set below.
        FileChooserDialog directoryChooser = new FileChooserDialog(dialog, 0, button.getText(), slideshowDirectory,
                false);
        directoryChooser.title = button.getText();
        // A null result means no directory was chosen, so the stored directory stays as it was.
        if ((file = directoryChooser.showDialog()) != null) {
        	dialog.preferences.setSlideshowDirectory(file);
        }
	}
	
}
