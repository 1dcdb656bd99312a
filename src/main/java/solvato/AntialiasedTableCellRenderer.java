/*
 * Table cell renderer that adds the theme manager's shared rendering hints to the graphics before
 * the default cell painting runs.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.table.DefaultTableCellRenderer;

public class AntialiasedTableCellRenderer extends DefaultTableCellRenderer
{
	@Override
	protected void paintComponent(Graphics g)
	{
		Graphics2D graphics2d = (Graphics2D) g;
		graphics2d.addRenderingHints(ThemeManager.getInstance().renderingHints);
		super.paintComponent(graphics2d);
	}
}
