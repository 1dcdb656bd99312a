package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.table.ColumnHeaderRenderer;

/**
 * Renderer that adjusts the alignment of the column header label dependant
 * from the model column index.
 */
final class TrackColumnHeaderRenderer extends ColumnHeaderRenderer {
	private TrackTable table;
	
	/**
	 * @param playlistTable
	 *            table using this renderer
	 */
	TrackColumnHeaderRenderer(TrackTable playlistTable) {
		super();
	}
	
	/**
	 * Returns the header label aligned according to the model column.
	 *
	 * @param table
	 * @param value
	 * @param isSelected
	 * @param hasFocus
	 * @param row
	 * @param column
	 */
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// make column header label, which is of type JLabel
		JLabel label =
				(JLabel) super.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);
		
		// alignment by model column index
		int modelColumn = table.convertColumnIndexToModel(column);
		// Model indexes keep each column's alignment when the user reorders columns. The label is
		// reused across columns, so every branch must set an alignment.
		switch (modelColumn) {
		case 3:
		case 4:
		case 5:
		case 11:
		case 13:
			label.setHorizontalAlignment(SwingConstants.LEFT);
			break;
		case 6:
			label.setHorizontalAlignment(SwingConstants.RIGHT);
			break;
		default:
			label.setHorizontalAlignment(SwingConstants.CENTER);
			break;
		}
		
		return label;
	}
}
