/*
 * Orders two rows of the sorter's source model by walking its sort keys in turn. The first key
 * whose column values differ decides, and a key with order -1 reverses that result.
 */
package solvato;

import java.util.List;

final class RowComparator
implements Comparable {

    private TableSorter sortedModel;
    int index;


    public RowComparator(final TableSorter sortedTableModel, final int i) {
        this.sortedModel = sortedTableModel;
        this.index = i;
    }

    @Override
    public final int compareTo(final Object other) {
        final int row1 = this.index;
        // The other object must be a RowComparator over the same sorter, or the cast throws.
        final int row2 = ((RowComparator)other).index;
        for (final SortKey sortKey : (List<SortKey>)this.sortedModel.sortKeys) {
            final int column = sortKey.column;
            final Object value = this.sortedModel.source.getValueAt(row1, column);
            final Object value2 = this.sortedModel.source.getValueAt(row2, column);
            // Nulls sort before any non-null value and two nulls tie; other pairs go to the
            // sorter's comparator for the column. Example: with keys (column 2 ascending, column 0
            // order -1), equal column 2 values and column 0 values 3 and 5 give -1, which is
            // returned as 1.
            final int result = (value == null && value2 == null) ? 0 : ((value == null) ? -1 : ((value2 == null) ? 1 : this.sortedModel.getColumnComparator(column).compare(value, value2)));
            if (result != 0) {
                return sortKey.order == -1 ? -result : result;
            }
        }
        return 0;
    }
}
