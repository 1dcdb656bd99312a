/*
 * Sorts the track table ascending by its first column when the user clicks inside that column,
 * while keeping that column marked unsortable between clicks.
 */
package solvato;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * Sorts the table ascending by the first column when that column is clicked.
 */
final class ColumnSortListener extends MouseAdapter {
	private AbstractTrackTable table;


	ColumnSortListener(AbstractTrackTable table) {
		this.table = table;
	}

	public final void mouseClicked(MouseEvent e) {
		Point p = e.getPoint();
		int index = table.columnAtPoint(p);
		if (index == 0) {
			TableColumnExt col = table.getTableColumnExt(0);
			// Sortability is switched on only around the setSortOrder call and switched back off
			// right after it.
			col.setSortable(true);
			table.setSortOrder(index, SortOrder.ASCENDING);
			col.setSortable(false);
		}
	}

}
