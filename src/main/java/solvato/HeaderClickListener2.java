/*
 * Turns clicks on a table header into sort changes on the shared TableSorter. The click's x
 * position is mapped to a view column and then to a model column. A plain click drops all other
 * sort keys, while a ctrl-click keeps them.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

final class HeaderClickListener2 extends MouseAdapter {
	private TableSorter sorter;
	
	HeaderClickListener2(TableSorter s) {
		sorter = s;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e) {
		JTableHeader header = (JTableHeader) e.getSource();
		TableColumnModel columnModel = header.getColumnModel();
		int viewColumn = columnModel.getColumnIndexAtX(e.getX());
		// A click outside every column gives -1 and is ignored.
		int column = viewColumn == -1 ? -1 : columnModel.getColumn(viewColumn).getModelIndex();
		
		if (column != -1) {
			// Read before the keys may be cleared, so the next direction still follows from the
			// old one.
			int currentSort = sorter.getSortDirection(column);
			// without ctrl the other sort keys are cleared
			if (!e.isControlDown()) {
				sorter.clearSortKeys();
			}
			
			// cycle the direction, shift cycles backwards
			int sortDirection = currentSort + (e.isShiftDown() ? -1 : 1); int sortDirectionmod = ((sortDirection + 1) % 3 + 3) % 3 - 1;
			// The wrap formula keeps the result in -1..1. For example, 1 + 1 = 2 becomes ((3 % 3)
			// + 3) % 3 - 1 = -1. With shift, -1 - 1 = -2 becomes ((-1 % 3) + 3) % 3 - 1 = 1.
			sorter.setSortDirection(column, sortDirectionmod);
		}
	}
}
