/*
 * Presents a DemoTableModel as a JIDE AbstractMultiTableModel by passing column names, values and
 * both counts straight through; every row reports table index 0, so all rows count as one table.
 */
package solvato;

import com.jidesoft.grid.AbstractMultiTableModel;

final class ReadOnlyTableModelA extends AbstractMultiTableModel {

    private DemoTableModel model;
    private JideTablePanel controller;

    ReadOnlyTableModelA( final JideTablePanel controller, final DemoTableModel model)
    {
        super();
        this.model = model;
    }

    public final String getColumnName( int i )
    {
        return model.getColumnName( i );
    }

    public final Object getValueAt( int row, int column )
    {
        return model.getValueAt( row, column );
    }

    /**
     * Column 0 reports type 1 and every other column type 0; each call also prints the column
     * index.
     */
    public final int getColumnType( int col )
    {
        System.out.println( "column = " + col );
        if ( col == 0 )
            return 1;
        else
            return 0;
    }
    /** Always returns 0, ie, single table */
    public final int getTableIndex( int row )
    {
          return 0;
    }

    public final int getRowCount()
    {
        return model.getRowCount();
    }

    public final int getColumnCount()
    {
        return model.getColumnCount();
    }
}
