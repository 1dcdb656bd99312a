/*
 * Round Swing label drawn as a turning dial. Its angle, in degrees, sets the rotation used when it
 * is painted, and its step count follows the angle at 18 degrees a step. The DialPanel that owns
 * it supplies its position, size and colours. Presses are handled by DialParentMouseListener,
 * which changes angle and value directly and then repaints.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

public final class DialKnob extends JLabel {

	/**
	 * Angle and value are package-visible so the mouse listeners can step them together: 18
	 * degrees per value step.
	 */
	double angle;
	int value;

	private DialPanel parent;

	private GradientPaint gradient;

	public DialKnob(final DialPanel parent) {

		super();
		this.parent = parent;
		// The label is placed absolutely at the parent's offsets, because DialPanel uses no layout
		// manager.
		setLocation(parent.offsetX, parent.offsetY);
		setSize(new Dimension(parent.dialSize, parent.dialSize));

		// This cyclic gradient runs from light gray at y=20 to gray at y=0 and then repeats,
		// shading the face of the dial.
		gradient = new GradientPaint(0, 20, Color.LIGHT_GRAY, 0, 0, Color.GRAY, true);

		addMouseListener(new DialParentMouseListener(this, parent));

	}

	@Override
	protected final void paintComponent(final Graphics g) {
		super.paintComponent(g);

		final Graphics2D g2d = (Graphics2D) g;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The point (20,20) is the centre of the default 40-pixel dial, so the face and its
		// pointer turn about the middle.
		g2d.rotate(Math.toRadians(angle), 20.0, 20.0);

		g2d.setPaint(gradient);
		g.fillOval(0, 0, parent.dialSize, parent.dialSize);
		g.setColor(Color.DARK_GRAY);
		// Both lines meet at (1,20) to form an arrowhead on the left edge, which the rotation
		// carries round as the pointer.
		g.drawLine(1, 20, 5, 15);
		g.drawLine(1, 20, 5, 25);
	}

	@Override
	public final String toString() {
		return "Value: " + value;
	}

	public final double getAngle() {
		return angle;
	}

	public final void setAngle(final double angle) {
		this.angle = angle;
		repaint();
	}

	/** The position of the dial in degrees, 0 to 360 (the MIDI encoders turn it). */
	public final double getValue() {
		return angle;
	}

	/**
	 * Turns the dial to the position in degrees, kept within 0 to 360 as the mouse keeps it; the
	 * step count follows (18 degrees a step).
	 */
	public final void setValue(final double newAngle) {
		angle = Math.max(0.0, Math.min(360.0, newAngle));
		// For example, setValue(90) gives value 5, and setValue(400) is clamped to 360, which
		// gives value 20.
		value = (int) (angle / 18.0);
		repaint();
	}

	private void updateHighlight(final boolean highlighted) {
		parent.currentColor = highlighted ? parent.activeColor : parent.normalColor;
		gradient = new GradientPaint(0, 50, parent.currentColor.darker(), 0, 0, parent.currentColor, true);
	}
}
