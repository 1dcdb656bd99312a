/*
 * Dragging sets the knob from the pointer's y, clamps it and fires the gain; hovered stays true so
 * the highlight remains during the drag.
 */
package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class GainSliderMotionListener extends MouseMotionAdapter {
	private GainSlider2 gainSlider;

	GainSliderMotionListener(GainSlider2 slider) {
		super();
		gainSlider = slider;
	}

	@Override
	public final void mouseDragged(MouseEvent event) {
		// Subtracting 10 puts the pointer about mid-knob: y 60 gives position 50, gain 61.
		gainSlider.knobPosition = gainSlider.clampPosition(event.getY() - 10);
		GainSlider2 gainSlider = this.gainSlider;
		gainSlider.hovered = true;
		gainSlider.repaint();
		this.gainSlider.fireGainLevel(this.gainSlider.knobPosition);
	}
}
