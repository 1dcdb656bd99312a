/*
 * A vertical gain fader drawn from pre-rendered images: a plain and a highlighted 66x150 track,
 * both built once in the constructor, and a 35x20 knob drawn at the y given by knobPosition. The
 * position is kept between 11 and 111, and gain is 111 minus the position, so the top gives 100
 * and the bottom gives 0. Changes go out as "Gain-Level" property change events. The mouse and
 * motion listener classes write knobPosition and hovered directly, then repaint and fire.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

public final class GainSlider2 extends JComponent implements MouseWheelListener {
	private double scaleX;
	private double scaleY;
	private final Color backgroundColor = Color.white;
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private final Image normalBackground = new BufferedImage(66, 150, BufferedImage.TYPE_INT_ARGB);
	private final Image knobImage = new BufferedImage(35, 20, BufferedImage.TYPE_INT_ARGB);
	private final Image highlightBackground = new BufferedImage(66, 150, BufferedImage.TYPE_INT_ARGB);
	/**
	 * Chooses the highlighted track in paintComponent; set by the listener classes.
	 */
	boolean hovered = false;
	private Color trackColor;
	/**
	 * Top y of the knob image; 20, the start and right-click value, is gain 91.
	 */
	int knobPosition;
	private Dimension preferredSize;

	public GainSlider2() {
		trackColor = Theme.creamColor;
		knobPosition = 20;
		preferredSize = new Dimension(60, 150);
		addMouseListener(new GainSliderMouseListener(this));
		addMouseMotionListener(new GainSliderMotionListener(this));
		addMouseWheelListener(this);
		// Both track variants are rendered up front, so painting only copies images.
		paintTrack(false);
		paintTrack(true);
		Graphics g;
		Graphics2D buffer = (Graphics2D) (g = knobImage.getGraphics());
		buffer.setStroke(new BasicStroke(1.5F, 1, 1));
		buffer.setPaint(new GradientPaint(0.0F, -8F, Color.white, 12F, 5F, Color.black));
		buffer.fillRect(0, 0, 35, 7);
		buffer.setColor(Color.black);
		buffer.fillRect(0, 14, 35, 7);
		buffer.setColor(Color.black);
		buffer.setPaint(new GradientPaint(0.0F, -3F, Color.white, 15F, 15F, Color.black));
		buffer.fillRect(0, 4, 35, 13);
		buffer.setColor(Color.white);
		buffer.setStroke(new BasicStroke(2.0F, 1, 1));
		buffer.drawLine(1, 11, 34, 11);
		buffer.setColor(Color.black);
		buffer.drawRect(0, 0, 35, 21);
	}

	/**
	 * Clamps and then fires the gain: 5 becomes 11 (gain 100), 150 becomes 111 (gain 0).
	 */
	final int clampPosition(int position) {
		if (position < 11) {
			position = 11;
		}
		if (position > 111) {
			position = 111;
		}
		fireGainLevel(position);
		return position;
	}

	public final void fireGainLevel(int position) {
		// Old value -1 never equals a clamped gain of 0 to 100, so PropertyChangeSupport always
		// delivers the event instead of dropping it as unchanged.
		changeSupport.firePropertyChange(new PropertyChangeEvent(this, "Gain-Level", Integer.valueOf(-1), Integer.valueOf(111 - position)));
	}

	private void paintTrack(boolean highlight) {
		Graphics2D graphics;
		if (highlight) {
			graphics = (Graphics2D) highlightBackground.getGraphics();
		} else {
			graphics = (Graphics2D) normalBackground.getGraphics();
		}
		graphics.addRenderingHints(Theme.getInstance().renderingHints);
		graphics.setBackground(backgroundColor);
		graphics.setColor(trackColor);
		if (highlight) {
			// A cream strip behind the groove, x 30 to 36 and y 14 to 118, marks the hovered
			// state.
			graphics.fillRect(30, 14, 7, 105);
		}
		int left = 8;
		int right = 57;
		graphics.setColor(Theme.secondaryColor);
		// Eleven ticks at y 16, 26 and so on up to 116, each 1 px shorter at both ends than the
		// one above: the first spans x 8 to 57, the last 18 to 47.
		for (int y = 16; y <= 116; y += 10) {
			graphics.drawLine(left, y, right, y);
			left++;
			right--;
		}

		graphics.setStroke(new BasicStroke(4F, 1, 1));
		graphics.setColor(Color.black);
		// A black 4 px groove with a 1 px grey line beside it forms the track the knob slides
		// along.
		graphics.drawLine(33, 14, 33, 118);
		graphics.setStroke(new BasicStroke(1.0F, 1, 1));
		graphics.setColor(Color.gray);
		graphics.drawLine(34, 15, 34, 117);
	}

	private void paintKnob() {
		Graphics g;
		Graphics2D buffer = (Graphics2D) (g = knobImage.getGraphics());
		buffer.setStroke(new BasicStroke(1.5F, 1, 1));
		buffer.setPaint(new GradientPaint(0.0F, -8F, Color.white, 12F, 5F, Color.black));
		buffer.fillRect(0, 0, 35, 7);
		buffer.setColor(Color.black);
		buffer.fillRect(0, 14, 35, 7);
		buffer.setColor(Color.black);
		buffer.setPaint(new GradientPaint(0.0F, -3F, Color.white, 15F, 15F, Color.black));
		buffer.fillRect(0, 4, 35, 13);
		buffer.setColor(Color.white);
		buffer.setStroke(new BasicStroke(2.0F, 1, 1));
		buffer.drawLine(1, 11, 34, 11);
		buffer.setColor(Color.black);
		buffer.drawRect(0, 0, 35, 21);
	}

	@Override
	public final Dimension getPreferredSize() {
		return preferredSize;
	}

	private void applyGain(int level) {
		knobPosition = clampPosition(111 - level);
		fireGainLevel(knobPosition);
		repaint();
	}

	public final void mouseWheelMoved(MouseWheelEvent event) {
		int wheelRotation = event.getWheelRotation();
		if (event.isShiftDown()) {
			// Shift multiplies the rotation by 5, so each notch moves 5 px in its own direction.
			// A larger y means a lower gain.
			wheelRotation *= 5;
		}
		// One pixel per notch in the wheel's direction; clampPosition then bounds the value and
		// fires the gain.
		knobPosition = knobPosition + wheelRotation;
		knobPosition = clampPosition(knobPosition);
		requestFocus();
		repaint();
	}

	@Override
	public final void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	@Override
	public final Dimension getSize(Dimension dimension) {
		// Returns the stored preferred size itself and ignores the argument.
		return preferredSize;
	}

	private int getGain() {
		return 111 - knobPosition;
	}

	@Override
	public final void paintComponent(Graphics graphics) {
		Graphics2D buffer = (Graphics2D) graphics;
		if (hovered) {
			// The track image is drawn 5 px down, and the knob is placed at x 15 and y
			// knobPosition in panel coordinates.
			buffer.drawImage(highlightBackground, 0, 5, null);
		} else {
			buffer.drawImage(normalBackground, 0, 5, null);
		}
		buffer.drawImage(knobImage, 15, knobPosition, null);
	}

	@Override
	public final void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	private void placeholder(double x, double y) {
	}
}
