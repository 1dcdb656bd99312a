/*
 * Mouse handling for the crossfader: releasing the right button returns the slider to its reset
 * position, and any press turns off automation and hides the mixer's centre overlay if it is
 * showing.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class CrossfaderMouseHandler extends MouseAdapter
{
	private CrossfaderSlider2 slider;
	
	CrossfaderMouseHandler(CrossfaderSlider2 slider) {
		this.slider = slider;
	}
	
	@Override
	public final void mouseReleased(MouseEvent mouseevent)
	{
		if (SwingUtilities.isRightMouseButton(mouseevent))
		{
			slider.resetPosition();
		}
	}

	@Override
	public final void mousePressed(MouseEvent mouseevent)
	{
		slider.setAutomated(false);
		if(slider.getMixer().getCenterSection().isOverlayShown())
			slider.getMixer().getCenterSection().hideOverlay();
	}
}
