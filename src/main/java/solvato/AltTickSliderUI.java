/*
 * Paints the slider track into the focused or unfocused track image. It draws a focus bar, a white
 * zero line, paired tick lines every 5 pixels outward from zero, and a centre groove over them.
 * The tick lines alternate between a full-width line in the theme's secondary colour and a shorter
 * light grey line. reload is left empty.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JSlider;

public final class AltTickSliderUI extends SkinSliderUI {

	private AltTickSliderUI(JSlider slider) {
		super(slider);
	}

	@Override
	public final void setFocused(boolean focused) {
		Graphics2D g2;
		int lineIndex;
		int y1;
		int centerX;
		int width;
		int height;
		int startX;
		int startY;
		int midzero;
		if(focused) {
			g2 = (Graphics2D) trackFocusImage.getGraphics();
			width = trackFocusImage.getWidth(null);
			height = trackFocusImage.getHeight(null);
		} else {
			g2 = (Graphics2D) trackImage.getGraphics();
			width = trackImage.getWidth(null);
			height = trackImage.getHeight(null);
		}	
		
		g2.addRenderingHints(renderingHints);
		g2.setBackground(fillColor);
		
		centerX = (width / 2);
		y1 = (thumbImage.getHeight(null) / 2);
		
		g2.setColor(focusColor);
		if(focused) {
			// The focus bar is 7 pixels wide, centred from width/2-3 to width/2+3, and inset by
			// half the thumb height at top and bottom. For width 20 and thumb 16 it covers x 7..13
			// and y 8..height-8.
			g2.fillRect((width / 2) - 3, y1, 7, height - (y1 << 1));
		}

		
		g2.setStroke(new BasicStroke(2.0F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		
		
		g2.setColor(Color.white);
		midzero = yPositionForValue(0);
		g2.drawLine(0, midzero, width, yPositionForValue(0));
		
		// Short ticks are inset by a fifth of the width on each side, so width 20 draws them from
		// x 4 to x 16.
		startX = width / 5;
		startY = midzero;
		midzero = startY;
		// Starting at 1 makes the first, full-width pass fall on the zero line itself. Ticks then
		// step 5 pixels up and down until both ends reach the half-thumb margin.
		lineIndex = 1;
		g2.setStroke(new BasicStroke(1.0F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		
		// draw tick lines outwards from the zero line, alternating short and full width
		while (((double) startY) > 0d + thumbSize.getHeight() / 2d + 1d || ((double) midzero) < ((double) height) - thumbSize.getHeight() / 2d + 1d) {
			// Even indices draw the short grey pair and odd indices the full-width pair. Both
			// branches move startY up and midzero down by 5, so the pattern stays mirrored around
			// zero.
			if ((lineIndex % 2) == 0) {
				g2.setColor(Color.gray.brighter());
				
				g2.drawLine(startX, startY, width - startX, startY);
				g2.drawLine(startX, midzero, width - startX, midzero);
				startY -= 5;
				midzero += 5;
				
			} else {			
				g2.setColor(ThemeManager.secondaryColor);
				
				g2.drawLine(0, startY, width, startY);
				g2.drawLine(0, midzero, width, midzero);
				startY -= 5;
				midzero += 5;
			}
			lineIndex++;
		}
		
		// The groove is drawn last so it lies over the ticks. A 4-pixel black line under a 1-pixel
		// grey one gives a dark outline with a light core.
		g2.setStroke(new BasicStroke(4.0F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.setColor(Color.black);
		g2.drawLine(centerX, y1, centerX, height - y1);
		g2.setStroke(new BasicStroke(1.0F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.setColor(Color.gray);
		g2.drawLine(centerX, y1, centerX, height - y1);	
	}
	
	@Override
	public final void reload() { }
}
