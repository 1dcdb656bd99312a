/*
 * Fixed-size Swing container that holds a single DialKnob. It shares the knob's offset, size and
 * colour settings with that knob through package-visible fields.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

public final class DialPanel extends JComponent {

	private DialKnob dial;
	int offsetX;
	int offsetY;

	int dialSize = 40;
	Color normalColor = Color.GRAY;
	Color activeColor = Color.RED;
	Color currentColor = normalColor;

	public DialPanel(final int countX, final int countY) {
		this.offsetX = 10;
		this.offsetY = 10;
		// No layout manager is set, so the knob keeps the location and size it sets for itself.
		setLayout(null);

		dial = new DialKnob(this);
		add(dial);

		// With the default dialSize of 40 this asks for 60 by 70 pixels, leaving room around the
		// knob.
		setPreferredSize(new Dimension(dialSize + 20, dialSize + 30));

	}

	@Override
	protected final void paintComponent(final Graphics g) {
		super.paintComponent(g);
	}

	final public DialKnob getDial() {
		return dial;
	}
}
