package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTreeUI;

/** Tree UI that paints the rows in alternating colors, with a grid line above each row.
 */
public final class StripedTreeUI extends BasicTreeUI {
	private Color evenColor;
	private Color oddColor;
	private Color gridColor;

	/**
	 * Constructor with parameters
	 * @param myEvenColor Color of the even rows
	 * @param myOddColor Color of the odd rows
	 * @param myGridColor Color of the grid
	 */
	private StripedTreeUI(
			final Color myEvenColor,
			final Color myOddColor,
			final Color myGridColor) {
		evenColor = myEvenColor;
		oddColor = myOddColor;
		gridColor = myGridColor;
	}

	@Override
	public final void paint(final Graphics g, final JComponent c) {

		// Paint rows.
		int rowHeight = 0;

		for( int i = 0, n = tree.getRowCount(); i < n; i++ ) {
			final Rectangle bounds = tree.getRowBounds(i);
			// Rows without bounds are skipped, leaving them unpainted while the colour alternation
			// stays tied to the row index.
			if (bounds == null) {
				continue;
			}

			rowHeight = bounds.height;

			if (i % 2 == 0) {
				g.setColor( evenColor );
			} else {
				g.setColor( oddColor );
			}

			// The top is taken from the row's bounds.
			final int y = bounds.y;
			g.fillRect(0, y, c.getWidth(), rowHeight);
			g.setColor( gridColor );
			g.drawLine(0, y, c.getWidth(), y);
		}

		super.paint( g, c );
	}


}
