/*
 * Opens the video mix settings through the widget's showAt when the configuration button is
 * pressed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the configuration button.
 *
 */
final class ConfigButtonListener implements ActionListener {

	private VideoMixWidget widget;

	ConfigButtonListener(VideoMixWidget vidmixWidget) {
		widget = vidmixWidget;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
        // A null location works here because the widget's showAt ignores it and places the dialog
        // near the widget.
        widget.showAt(null);
	}

}
