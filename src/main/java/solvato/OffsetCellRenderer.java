/*
 * Renders cells of a SearchableTable2 with the value taken two rows further down in its model,
 * using the usual label rendering.
 */
package solvato;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class OffsetCellRenderer extends DefaultTableCellRenderer
{
	private SearchableTable2 table;

	OffsetCellRenderer(SearchableTable2 searchableTable2)
	{
		table = searchableTable2;
	}

	/**
	 * Renders the model value two rows below the rendered row.
	 */
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int col)
	{
		// The model comes from the owning table, not the table argument, and must be a
		// RowOffsetTableModel or the cast fails.
		RowOffsetTableModel offsetModel = (RowOffsetTableModel) this.table.getModel();
		Component component = null;
		Object modifiedValue = offsetModel.getValueAt(row + 2, col);
		component = super.getTableCellRendererComponent(table, modifiedValue, isSelected, hasFocus, row, col);
		return component;
	}
}
