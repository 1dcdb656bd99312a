/*
 * Decorates the header's own renderer: the delegate builds the label, then the column's sort key
 * decides the icon and alignment. The first two model columns are left aligned with a leading
 * space and the rest right aligned. When a key exists, the sort arrow is placed after the text.
 */
package solvato;

import java.awt.Component;
import java.awt.FontMetrics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class HeaderRenderer2 implements TableCellRenderer {
	/**
	 * Package visible so TableSorter can put the original renderer back when it switches headers.
	 */
	TableCellRenderer delegate; 
	private int unused;
	private TableSorter sorter;
	
	public HeaderRenderer2(TableSorter s, TableCellRenderer tableCellRenderer) {
		sorter = s;
		delegate = tableCellRenderer;
	}
	
	public final Component getTableCellRendererComponent(JTable table, Object value, 
			boolean selected, boolean hasFocus, int row, int column) {
		int modelColumn = table.convertColumnIndexToModel(column);
		// The delegate gets the model column index, not the view index.
		JLabel header = (JLabel) delegate.getTableCellRendererComponent(
				table, value, selected, hasFocus, row, modelColumn);
		SortKey sortKey = sorter.findSortKey(modelColumn);
		
		if (sortKey != TableSorter.NO_SORT_KEY) {
			if (modelColumn < 2) {
				header.setText(" " + header.getText());
				// The width comes from the view column, and the text width is measured after the
				// space is added. With width 140, text 60 and icon 12, the gap is 140 - 60 - 12 -
				// 4 = 64, which moves the arrow near the right edge.
				int width = table.getColumnModel().getColumn(column).getWidth();
				FontMetrics fm = header.getFontMetrics(header.getFont());
				int strWidth = fm.stringWidth(header.getText());
				Icon sortIcon = sorter.getSortIcon(modelColumn, header.getFont().getSize());
				int sortIconShift = sortIcon.getIconWidth();
				header.setIcon(sortIcon);
				// gap pushes the icon to the right edge of the column
				header.setIconTextGap(width - strWidth - sortIconShift - 4);
				header.setHorizontalAlignment(JLabel.LEFT);
				header.setHorizontalTextPosition(JLabel.LEFT);
			} else {
				header.setIcon(sorter.getSortIcon(modelColumn, header.getFont().getSize()));
				// Right-aligned columns keep a fixed gap of 4 between the text and the arrow.
				header.setIconTextGap(4);
				header.setHorizontalAlignment(JLabel.RIGHT);
				header.setHorizontalTextPosition(JLabel.LEFT);
			}
		} else {
			if (modelColumn < 2) {
				header.setHorizontalAlignment(JLabel.LEFT);
				header.setHorizontalTextPosition(JLabel.LEFT);
				header.setText(" " + header.getText());
			} else {
				header.setHorizontalAlignment(JLabel.RIGHT);
				header.setHorizontalTextPosition(JLabel.LEFT);
				header.setText(header.getText() + " ");
			}
			// Clearing the icon matters because the delegate may hand back the same label for
			// every column, which would still carry an earlier arrow.
			header.setIcon(null);
		}
		
		return header;
	}
}
