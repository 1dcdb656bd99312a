/*
 * Switches the dialog to its general card when the general settings button is pressed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the general settings button.
 *
 */
final class GeneralSettingsListener implements ActionListener {

	private VideoMixDialog dialog;

	GeneralSettingsListener(VideoMixDialog vidmixDialog) {
		dialog = vidmixDialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
        // The card name must match the name under which the dialog registered that card.
        dialog.showCard("general");
	}

	
}
