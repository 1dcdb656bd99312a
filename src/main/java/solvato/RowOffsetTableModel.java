/*
 * Read-only view over the model a JTable holds when this is built, showing part of its rows. With
 * fromStart it shows the first rowOffset rows, otherwise the rows after them, moved up by
 * rowOffset. Later model changes on the table are not followed.
 */
package solvato;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public final class RowOffsetTableModel extends AbstractTableModel {

    private TableModel delegate;
    private boolean fromStart;
    private int rowOffset;
    private JTable table;

    /**
     * The table's model is read once here; the table itself is not kept.
     */
    public RowOffsetTableModel(final JTable table, final boolean fromStart, final int rowOffset) {
        this.delegate = table.getModel();
        this.fromStart = fromStart;
        this.rowOffset = rowOffset;
    }

    public final int getRowCount() {
        // Example: 10 delegate rows and offset 3 give 3 rows with fromStart and 7 rows without it.
        return fromStart ? rowOffset : delegate.getRowCount() - rowOffset;
    }

    public final int getColumnCount() {
        return delegate.getColumnCount();
    }

    public final String getColumnName(final int col) {
        return delegate.getColumnName(col);
    }

    public final Class getColumnClass(final int col) {
        return delegate.getColumnClass(col);
    }

    public final Object getValueAt(final int row, final int column) {
        // Without fromStart, view row 0 reads delegate row 3 when the offset is 3.
        return fromStart ?
          valueAtRow(row, column) : valueAtRow(row + rowOffset, column);
    }

    private Object valueAtRow(final int row, final int column) {
        return fromStart ?
          delegate.getValueAt(row, column) : delegate.getValueAt(row, column);

    }

}
