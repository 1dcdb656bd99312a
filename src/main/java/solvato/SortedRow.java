/*
 * Wraps one model row so Arrays.sort can order rows by the owner's sort keys. Keys are checked in
 * list order, and the first nonzero comparison decides. That comparison is negated for direction
 * -1. A null value sorts before any non-null value, and rows equal on every key compare as 0.
 */
package solvato;

import java.util.Iterator;

final class SortedRow implements Comparable {
	private TableSorter owner;
	int modelRow;
	
	public SortedRow(TableSorter owner, int index) {
		this.owner = owner;
		modelRow = index;
	}
	
	public final int compareTo(Object o) {
		// compare to row, by all keys
		// in order of priority
		int row1 = modelRow;
		int row2 = ((SortedRow) o).modelRow;
		
		// For keys [artist asc, title desc], equal artists fall through to title, and "A" against
		// "B" returns 1.
		for (Iterator it = owner.sortKeys.iterator(); it.hasNext(); ) {
			SortKey key = (SortKey) it.next();
			int column = SortKey.columnOf(key);
			Object o1 = owner.source.getValueAt(row1, column);
			Object o2 = owner.source.getValueAt(row2, column);
			int comparison = 0;
			
			if (o1 == null && o2 == null) {
				comparison = 0;
			} else if (o1 == null) {
				comparison = -1;
			} else if (o2 == null) {
				comparison = 1;
			} else {
				comparison = owner.getComparator(column).compare(o1, o2);
			}
			if (comparison != 0) {
				return SortKey.directionOf(key) == -1
					? -comparison
					: comparison;
			}
		}
		
		return 0;
	}
}
