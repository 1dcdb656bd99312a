/*
 * Reserves five pixels of empty space above the bordered component and paints nothing, so it only
 * pushes content down. It stays transparent.
 */
package solvato;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

final class TopSpacerBorder implements Border {

	private Insets insets = new Insets(5, 0, 0, 0);

	private FileArchiveCellRenderer owner;

	TopSpacerBorder(final FileArchiveCellRenderer owner) {
	}

	@Override
	public final void paintBorder(final Component component, final Graphics g, final int x, final int y, final int width,
			final int height) {
	}

	@Override
	public final Insets getBorderInsets(final Component c) {
		// Returns the same Insets object on every call, so any change to it affects all uses of
		// this border.
		return this.insets;
	}

	@Override
	public final boolean isBorderOpaque() {
		return false;
	}

}
