/*
 * Filters table rows by a regular expression, passing a row when the pattern is found in one of
 * the row's values. test(row) chooses one of two searches. When columnIndexes is set, only those
 * model columns are searched. Otherwise every model column is searched, or, with visibleOnly set,
 * only the table's visible columns. The visible-only search needs the table given to the JXTable
 * constructor, and the setters may be called in any order before filtering.
 */
package solvato;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.PatternFilter;

public final class ColumnPatternFilter extends PatternFilter {

    /**
     * Model column indexes to search; any non-null array, even an empty one, switches test to
     * matchesColumnIndexes, and null means the row-wide search.
     */
    private Integer[] columnIndexes;
    private boolean matchFlag;
    private Logger logger = Logger.getLogger(getClass().getName());
    private JXTable table;
    /**
     * Only read by the row-wide search: true limits it to the columns the table currently shows.
     */
    private boolean visibleOnly = false;
    private List columns;

    public ColumnPatternFilter() {
    }

    /**
     * The table is read only by the visible-only search; a filter made with the no-arg constructor
     * passes no row in that mode.
     */
    public ColumnPatternFilter(final JXTable table) {
        this.table = table;
    }

    /**
     * Each int is boxed into a new array.
     */
    private ColumnPatternFilter(final int ... columnIndexes) {
        int length = columnIndexes.length;
        this.columnIndexes = new Integer[length];
        for (int i = 0; i < length; i++) {
            this.columnIndexes[i] = columnIndexes[i];
        }
    }

    public final void setColumnIndexes(final Integer[] columnIndexes) {
        this.columnIndexes = columnIndexes;
    }

    private ColumnPatternFilter(final Integer ... columnIndexes) {
        this.columnIndexes = columnIndexes;
    }

    private boolean isVisibleOnly() {
        return visibleOnly;
    }

    public final void setVisibleOnly(final boolean visibleOnly) {
        this.visibleOnly = visibleOnly;
    }

    /**
     * The choice is made anew on every call, so a setter takes effect on the next row tested.
     */
    public final boolean test(final int row) {
        return columnIndexes != null ? matchesColumnIndexes(row) : matchesRow(row);
    }

    /**
     * With no pattern set, no row passes; the pattern is applied with find, so a match anywhere in
     * the text counts (pattern "ab" passes the value "cabin").
     */
    private boolean matchesRow(final int row) {
        if (pattern == null) {
            return false;
        }

        // The gate checks the filter's own column index from PatternFilter, yet every column is
        // scanned after it; if that one column is not testable, the whole row fails.
        if (!adapter.isTestable(getColumnIndex())) {
            return false;
        }

        Object value;

        if (!visibleOnly) {

            // Model indexes 0 to n-1 of the adapter, hidden columns included.
            for (int col = 0, n = adapter.getColumnCount(); col < n; col++) {
                value = getInputValue(row, col);

                if (value != null && pattern.matcher(value.toString()).find()) {
                    return true;
                }
            }
            return false;
        } else {
            // for visible columns
            if (table == null) {
                return false;
            }
            // visibleOnly is true in this branch, so this asks JXTable for getColumns(false),
            // which excludes hidden columns.
            java.util.List columns = table.getColumns(!visibleOnly);

            for (Iterator iterator = columns.iterator(); iterator.hasNext();) {
                TableColumn column = (TableColumn) iterator.next();
                // getInputValue takes a model index, so the view column is mapped through
                // getModelIndex.
                value = getInputValue(row, column.getModelIndex());
                if (value != null && pattern.matcher(value.toString()).find()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Columns are checked in array order: a match returns true before later columns are seen, but
     * the first non-testable column reached makes the whole row fail, even if a later column would
     * match.
     */
    private boolean matchesColumnIndexes(final int row) {
        for (final int column : this.columnIndexes) {
            if (!adapter.isTestable(column)) {
                logger.warning("column " + column + " not testable");
                return false;
            }

            Object value = getInputValue(row,column);
            if (value != null && pattern.matcher(value.toString()).find()) {
                return true;
            }
        }
        return false;
    }

    // Other names of the setters above, as SearchableTable2 and SearchFilterTable call them.

    /** Same as {@link #setVisibleOnly(boolean)}: match in every visible column. */
    public final void setSearchAllColumns(final boolean allColumns) {
        setVisibleOnly(allColumns);
    }

    /** Same as {@link #setVisibleOnly(boolean)}. */
    public final void setActive(final boolean active) {
        setVisibleOnly(active);
    }

    /** Same as {@link #setColumnIndexes(Integer[])}: match only in these model columns (null: all). */
    public final void setSearchColumns(final Integer[] columnIndexes) {
        setColumnIndexes(columnIndexes);
    }

    /** Same as {@link #setColumnIndexes(Integer[])}. */
    public final void setColumns(final Integer[] columnIndexes) {
        setColumnIndexes(columnIndexes);
    }

}  // ColumnPatternFilter
