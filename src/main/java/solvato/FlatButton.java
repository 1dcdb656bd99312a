/*
 * A JButton that paints no background, border or content area, so only its label or icon shows.
 */
package solvato;

import javax.swing.JButton;

/**
 * A transparent, border-less JButton.
 */
public final class FlatButton extends JButton {
	public FlatButton() {
		initFlat();
	}

	private FlatButton(String caption) {
		super(caption);
		initFlat();
	}

	private void initFlat() {
		setOpaque(false);
		setBorderPainted(false);
		setContentAreaFilled(false);
	}
}
