package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Turns the video window off on a right click on the video preview toggle.
 *
 */
final class PreviewRightClickListener extends MouseAdapter {

	@Override
	public final void mousePressed(MouseEvent event) {
		// A right press hides the video window, creating it first if none exists, and deselects
		// the toggle.
		if (SwingUtilities.isRightMouseButton(event)) {
			// turn off
			VideoMixFrame.getInstance().setVisible(false);
			VideoMixWidget.previewModel.setSelected(false);
		}
	}

}
