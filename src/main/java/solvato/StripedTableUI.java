package solvato;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;

/** Table UI that paints the rows in alternating colors, with a grid line above each row.
 */
public final class StripedTableUI extends BasicTableUI {
	private Color evenColor;
	private Color oddColor;
	private Color gridColor;
	
	/**
	 * Constructor with parameters
	 * @param myEvenColor Color of the even rows
	 * @param myOddColor Color of the odd rows
	 * @param myGridColor Color of the grid
	 */
	private StripedTableUI( 
		final Color myEvenColor, 
		final Color myOddColor, 
		final Color myGridColor ) {
		evenColor = myEvenColor;
		oddColor  = myOddColor;
		gridColor = myGridColor;
	}

	@Override
	public final void paint(final Graphics g, final JComponent c) {
		
		// Paint rows.
		int rowHeight = 0;
		
		// Stripes are painted before super.paint, so the cells and grid drawn by the table land on
		// top of them.
		for (int i = 0, n = table.getRowCount(); i < n; i++) {
			rowHeight = table.getRowHeight( i );
			
			if ( i % 2 == 0 ) {
				g.setColor( evenColor );
			} else {
				g.setColor( oddColor );
			}		
			
			// The row top is the index times this row's height; for example, row 3 at 16 pixels
			// starts at y 48.
			final int y = i * rowHeight;
			g.fillRect( 0, y, c.getWidth(), rowHeight );
			g.setColor( gridColor );
			g.drawLine( 0, y, c.getWidth(), y );
		}
		
		super.paint( g, c );
	}


}
