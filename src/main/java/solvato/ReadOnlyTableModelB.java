/*
 * Like ReadOnlyTableModelA over a DemoTableModel, except the row count is fixed at 2, so only
 * model rows 0 and 1 are shown; every row reports table index 0.
 */
package solvato;

import com.jidesoft.grid.AbstractMultiTableModel;

final class ReadOnlyTableModelB extends AbstractMultiTableModel {

    private DemoTableModel model;
    private JideTablePanel controller;

    ReadOnlyTableModelB( final JideTablePanel controller, final DemoTableModel model)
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
     * Column 0 reports type 1 and every other column type 0, printing the column index on each
     * call.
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
        return 2;
    }

    public final int getColumnCount()
    {
        return model.getColumnCount();
    }
}
