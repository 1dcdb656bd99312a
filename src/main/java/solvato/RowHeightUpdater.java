/*
 * Recomputes a SearchableTable2's row height when its font changes: the height of a sample
 * string's bounds in the new font, plus six pixels.
 */
package solvato;

import java.awt.FontMetrics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class RowHeightUpdater implements PropertyChangeListener
{
	private SearchableTable2 table;

	RowHeightUpdater(SearchableTable2 table)
	{
		super();
		this.table = table;
	}

	public final void propertyChange(PropertyChangeEvent propertyChangeevt)
	{
		FontMetrics fontMetrics = table.getFontMetrics(table.getFont());
		int maxHeight = fontMetrics.getHeight();
		int rowHeightArg = (int) table.getFontMetrics(table.getFont()).getStringBounds("TEST", table.getGraphics()).getHeight() + 6;
		table.setRowHeight(rowHeightArg);
	}
}
