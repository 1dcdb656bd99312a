/*
 * Tree cell renderer that adds the theme manager's shared rendering hints to the graphics context,
 * then lets the default renderer paint the node.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.tree.DefaultTreeCellRenderer;

public class AntialiasedTreeCellRenderer extends DefaultTreeCellRenderer
{

	public AntialiasedTreeCellRenderer()
	{
	}

	@Override
	public void paintComponent(Graphics g)
	{
		Graphics2D graphics2D = ( Graphics2D )g;
		graphics2D.addRenderingHints(ThemeManager.getInstance().renderingHints);
		super.paintComponent( graphics2D );
	}
}
