/*
 * Read-only three-column model of a fixed row count that stores nothing and builds each cell's
 * text from its indexes.
 */
package solvato;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

public final class DemoTableModel extends DefaultTableModel {

    private JTable table;
    private int rowCount;

    public DemoTableModel( JTable table, int rowCount )
    {
        this.table = table;
        this.rowCount = rowCount;
    }
    
    @Override
    public final Object getValueAt(int rowIndex, int columnIndex) {
        // For a JXTable, rowNum is where model row rowIndex sits in the view; otherwise it equals
        // rowIndex. Unsorted, row 5 of column 0 gives "0,5(5)", column 1 gives "Artist 1,5" and
        // any column from 3 up gives "".
        int rowNum = rowIndex;
        if ( table instanceof JXTable )
            rowNum = ( (JXTable) table).convertRowIndexToView( rowIndex );
        if ( columnIndex == 0 ) {
            return ( columnIndex + "," + rowIndex + "(" + rowNum + ")");
        }
        else if ( columnIndex == 1)
            return "Artist " + columnIndex + "," + rowIndex;
        else if ( columnIndex == 2 )
            return "Title " + columnIndex + "," + rowIndex;
        else
            return "";
    }

    /**
     * Writes are dropped, so edits never change what getValueAt returns.
     */
    @Override
    public final void setValueAt(Object value, int r, int c) {
        // nothing to do
    }

    @Override
    public final int getRowCount() {
        return rowCount;
    }

    @Override
    public final int getColumnCount() {
        return 3;
    }

    @Override
    public final String getColumnName(int column) {
        switch (column) {
            case 0: return "NR";
            case 1: return "Artist";
            case 2: return "Title";
            default: return "";
        }
    }
}
