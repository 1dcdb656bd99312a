package solvato;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

public final class HighlightCellRenderer extends BaseCellRenderer {

	public HighlightCellRenderer(WaitListTable table) {
		super(table);
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
		Color bg = label.getBackground();
		// Rendering any row at index 2 or above clears the static highlightRows flag, which is
		// shared by every SearchableTable.
		if (row >= 2)
		{
			SearchableTable.highlightRows = false;
		}
		
		return label;

	}
}
