package solvato;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class ModelChangeListener implements TableModelListener {
	private TableSorter sorter;
	
	ModelChangeListener(TableSorter sorter) {
		this.sorter = sorter;
	}
	
	public final void tableChanged(TableModelEvent e) {
		if (!sorter.isSorting()) {
			sorter.fireTableChanged(e);
			return; // fire immediately w/o sorting
		}
		
		// First row -1 is the header row and marks a structure change. The sort keys are dropped
		// because the columns may differ.
		if (e.getFirstRow() == -1) {
			sorter.clearSortKeys(); // calls refresh
			sorter.fireTableChanged(e);
			return;
		}
		
		// a single cell change in an unsorted column only needs its row translated
		int column = e.getColumn(); 
		if (e.getFirstRow() == e.getLastRow()
				&& column != -1
				&& sorter.getSortDirection(column) == 0 
				&& sorter.modelToView != null) {
			int viewIndex = sorter.getModelToView()[e.getFirstRow()]; // locate view row
			sorter.fireTableChanged(new TableModelEvent(sorter, viewIndex, viewIndex,
					column, e.getType()));
		} else {
			// Any other change may move rows, so the order is rebuilt.
			sorter.clearCache();
			sorter.fireTableDataChanged();
			return;
		}
	}
}
