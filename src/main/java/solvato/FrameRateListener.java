/*
 * Writes the frame-rate slider's value to the dialog preferences as the maximum FPS on every
 * change event.
 */
package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listener for the framerate slider.
 *
 */
final class FrameRateListener implements ChangeListener {

	private VideoMixDialog dialog;
	private JSlider slider;

	FrameRateListener(VideoMixDialog vidmixDialog, JSlider frameRateSlider) {
		dialog = vidmixDialog;
		slider = frameRateSlider;
	}

	@Override
	public final void stateChanged(ChangeEvent event) {
        // Change events also fire while the knob is being dragged, so intermediate values are
        // stored as well.
        dialog.preferences.setMaximumFPS(slider.getValue());
	}
	
}
