/*
 * Stand-in for com.jidesoft.grid (the commercial part of JIDE, which no registry serves; the
 * served jide-oss lacks it); used by JideTablePanel, ReadOnlyTableModelA and ReadOnlyTableModelB.
 * Built on plain Swing tables.
 */
package com.jidesoft.grid;

import javax.swing.table.AbstractTableModel;

/**
 * A table model whose columns are split into header columns (kept fixed at the left), regular
 * columns and footer columns; getTableIndex tells which table of a group a row belongs to.
 */
public abstract class AbstractMultiTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    public static final int REGULAR_COLUMN = 0;
    public static final int HEADER_COLUMN = 1;
    public static final int FOOTER_COLUMN = 2;

    /** One of REGULAR_COLUMN, HEADER_COLUMN, FOOTER_COLUMN. */
    public abstract int getColumnType(int column);

    /** The index of the table that shows this row. */
    public abstract int getTableIndex(int row);
}
