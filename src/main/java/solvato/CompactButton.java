package solvato;

import org.jdesktop.swingx.JXButton;

/**
 * A small button drawn by {@link CompactButtonUI}.
 */
final class CompactButton extends JXButton {
	CompactButton(String caption) {
		super(caption);
	}

	/**
	 * Installing a new CompactButtonUI on every updateUI keeps this look through look-and-feel
	 * changes.
	 */
	@Override
	public void updateUI() {
		setUI(new CompactButtonUI());
	}
}
