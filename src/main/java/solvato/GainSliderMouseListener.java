/*
 * Handles hover highlighting and resets the gain. A right-button release returns the knob to 20
 * (gain 91) and fires it. Entering highlights the track unless the left button is held, and
 * exiting always clears the highlight.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class GainSliderMouseListener extends MouseAdapter {
	private GainSlider2 gainSlider;

	GainSliderMouseListener(GainSlider2 slider) {
		super();
		gainSlider = slider;
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		if (SwingUtilities.isRightMouseButton(event)) {
			// 20 lies inside 11 to 111, so no clamping is needed.
			gainSlider.knobPosition = 20;
			GainSlider2 gainSlider = this.gainSlider;
			gainSlider.hovered = true;
			gainSlider.repaint();
			this.gainSlider.fireGainLevel(this.gainSlider.knobPosition);
		}
	}

	@Override
	public final void mouseEntered(MouseEvent event) {
		if (!SwingUtilities.isLeftMouseButton(event)) {
			GainSlider2 gainSlider = this.gainSlider;
			gainSlider.hovered = true;
			gainSlider.repaint();
		}
	}

	@Override
	public final void mouseExited(MouseEvent event) {
		GainSlider2 gainSlider = this.gainSlider;
		gainSlider.hovered = false;
		gainSlider.repaint();
	}
}
