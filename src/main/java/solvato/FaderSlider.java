/*
 * A horizontal fader drawn from three images built once in the constructor: a plain track, a hover
 * track with a highlight bar, and a knob. paintComponent only picks the track by hovered and draws
 * the knob at x = value. clamp keeps value in 8..108, and getCurrentValue reports it inverted, so
 * the knob's left end (8) reads 100 and its right end (108) reads 0. The default of 58 reads 50.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Fader with a custom-drawn track and knob.
 */
public final class FaderSlider extends WheelValueComponent {
	private final Image background = new BufferedImage(170, 60, BufferedImage.TYPE_INT_ARGB);
	private final Image knob = new BufferedImage(17, 28, BufferedImage.TYPE_INT_ARGB);
	private final Image highlightBackground = new BufferedImage(170, 60, BufferedImage.TYPE_INT_ARGB);
    private final Color lineColor = new Color(55, 55, 55);
    
	public FaderSlider() {
		defaultValue = 58;
		value = defaultValue;
		
		drawFader(false);
		drawFader(true);
		drawKnob();
    }
	private void drawFader(boolean hover) {
        int startOfLine = 21;
		int endOfLine = 117;
		int increment = 9;
		int top = 15;
		int bottom = 35;
		
        final Graphics2D g2d;
        if(hover)
            g2d = (Graphics2D)highlightBackground.getGraphics();
        else
            g2d = (Graphics2D)background.getGraphics();
        g2d.addRenderingHints(ThemeManager.getInstance().renderingHints);

        g2d.setColor(ThemeManager.desktopColor);
        if(hover) {
        	// The hover track alone gets a 100 by 5 bar in the desktop color, drawn under the
        	// ticks and groove.
        	g2d.fillRect(17, 23, 100, 5);
        }
        g2d.setColor(lineColor);
		
        // tick lines shrink towards the middle and grow again afterwards
        for(int i = startOfLine; i <= endOfLine; i += increment) {
        	// Ticks fall at x = 21, 30, ... 111, eleven in all. The first spans y 15..35 and they
        	// narrow to 20..30 at x = 66. They widen again to 15..35 at x = 111.
        	if(i < 60) {
	        	g2d.drawLine(i, top, i, bottom);
	        	top += 1;
	        	bottom -= 1;
        	} else {
	        	g2d.drawLine(i, top, i, bottom);
	        	top -= 1;
	        	bottom += 1;
        	}
        }
        // A 3px groove runs at y 25, with a 1px gray line one pixel right and below it.
        g2d.setStroke(new BasicStroke(3F, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND));
        g2d.setColor(lineColor);
        g2d.drawLine(16, 25, 116, 25);
        g2d.setStroke(new BasicStroke(1F, BasicStroke.CAP_ROUND,
				      BasicStroke.JOIN_ROUND));
        g2d.setColor(Color.gray);
        g2d.drawLine(17, 26, 117, 26);

    }
	private void drawKnob() {
        final Graphics2D g2d;
        g2d = (Graphics2D)knob.getGraphics();
        g2d.setStroke(new BasicStroke(1.5F, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND));
        g2d.setPaint(new GradientPaint(0, -8, Color.white, 12, 5, Color.black));
        g2d.fillRect(0, 0, 5, 27);
        g2d.setColor(Color.black);
        g2d.fillRect(12, 0, 5, 27);
        g2d.setPaint(new GradientPaint(-2, -5, Color.white, 13, 13, Color.black));
        g2d.fillRect(4, 0, 11, 27);
        g2d.setColor(Color.white);
        g2d.setStroke(new BasicStroke(2F, BasicStroke.CAP_ROUND,
				      BasicStroke.JOIN_ROUND));
        g2d.drawLine(9, 2, 9, 27);
        g2d.setColor(Color.black);
        g2d.drawRect(0, 0, 17, 27);


    }
	@Override
	public final Dimension getPreferredSize() {
		return new Dimension(200, 250);
    }
    @Override
    public final int getCurrentValue() {
		// For example, value 20 reads 88.
		return 108 - value;
	}
	@Override
	protected final int clamp(int value) {
		if (value < 8) {
			value = 8;
		}
		if (value > 108) {
			value = 108;
		}
		// fireValueChanged runs on every clamp call, whether or not the value had to be limited.
		fireValueChanged();
		return value;
	}
	@Override
	public final void paintComponent(final Graphics g) {
		final Graphics2D g2d = (Graphics2D)g;

		if(hovered)
		    g2d.drawImage(highlightBackground, 0, 0, null);
		else
		    g2d.drawImage(background, 0, 0, null);

		// The knob is 17 wide, so with value in 8..108 it covers x 8 to 125.
		g2d.drawImage(knob, value, 12, null);
	}
}
