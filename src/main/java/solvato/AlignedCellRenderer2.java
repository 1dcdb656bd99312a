/*
 * Wraps another table cell renderer and sets the horizontal alignment of each JLabel it returns,
 * chosen by the cell's model column. PlaylistTableModel2 installs it as the default renderer of
 * its table header and keeps the wrapped renderer in delegate so it can put that renderer back
 * later.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

final class AlignedCellRenderer2
   implements TableCellRenderer
{
	private PlaylistTableModel2 owner;
	TableCellRenderer delegate;
	
    public AlignedCellRenderer2(PlaylistTableModel2 owner, TableCellRenderer r)
    {
        delegate = r;
    }

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex)
	{
		Component result = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, columnIndex);

		// Components that are not JLabels come back exactly as the delegate produced them.
		if (result instanceof JLabel)
		{
			JLabel label = (JLabel) result;
			
			// get real index
			int intIndex = table.convertColumnIndexToModel(columnIndex);
			
			// Alignment is keyed by the model index, so it follows a column when it is dragged.
			// For example, model column 6 is right-aligned, columns 0, 1, 7–10, 12, 14 and 15 are
			// centred, and every other column is left-aligned.
			if ((intIndex == 0) || (intIndex == 1) || (intIndex == 7) || (intIndex == 8) || (intIndex == 9) || (intIndex == 10) || (intIndex == 12) ||  (intIndex == 14) || (intIndex == 15))
			{
			    label.setHorizontalAlignment(SwingConstants.CENTER);
			}
			else if (intIndex == 6)
			{
			    label.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			else
			{
			    label.setHorizontalAlignment(SwingConstants.LEFT);
			}
            // place the text on the leading side of the icon
            label.setHorizontalTextPosition(10);
		}
		return result;
	}
}
