/*
 * Fills a header corner by painting the given table's header background across the component's
 * full width.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JTable;

final class CornerHeaderComponent extends JComponent
{
	CornerHeaderComponent(JTable table)
	{
		super();
		this.table = table;
	}

	private JTable table;

	@Override
	protected final void paintComponent(Graphics g)
	{
		SearchableTable2.paintHeaderBackground(g, table, 0, getWidth());
	}
}
