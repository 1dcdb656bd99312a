/*
 * DefaultTableModel with columns Col 1 to Col 3, filled with rowCount generated rows plus three
 * fixed ones (20 gives 23); it converts rows to and from TrackRecord2.
 */
package solvato;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public final class RowTableModel extends DefaultTableModel {

    private JTable table;

    private int rowCount;


    public RowTableModel( JTable table, int rowCount )
    {
        super();
        // Set before rows are added: addRow goes through the overridden insertRow, which reads
        // this table's selection.
        this.table = table;

        // Columns
        addColumn( "Col 1" );
        addColumn( "Col 2" );
        addColumn( "Col 3" );

        // Test data
        int start = 0;
        // Each row's three cells share one text; start jumps to i, after formatting, once i is
        // three past it: rows 0-3 end "Row 0", rows 4-6 "Row 3", rows 7-9 "Row 6".
        for ( int i = 0; i < rowCount; i++ )
        {
            final String[] colimns = new String[3];
            for ( int j = 0; j < 3; j++ )
                colimns[ j ] = String.format( "Col %d - Row %d", i, start );
            if ( ( i - start ) > 2 )
            {
                start = i;
            }
            addRow( colimns );
        }
        final String[] aa = new String[3];
        aa[ 0 ] = "AA";
        aa[ 1 ] = "AA";
        aa[ 2 ] = "AA";
        addRow( aa );
        final String[] bb = new String[3];
        bb[ 0 ] = "BB";
        bb[ 1 ] = "BB";
        bb[ 2 ] = "BB";
        addRow( bb );
        final String[] cc = new String[3];
        cc[ 0 ] = "CC";
        cc[ 1 ] = "CC";
        cc[ 2 ] = "CC";
        addRow( cc );
    }

    public final TrackRecord2 getRowData( final int aRow )
    {
        final TrackRecord2 newTd = new TrackRecord2();
        newTd.nr = (String) getValueAt( aRow, 0 );
        newTd.artist = (String) getValueAt( aRow, 1 );
        newTd.title = (String) getValueAt( aRow, 2 );
        newTd.index = aRow;
        return newTd;
    }
    
    public final void appendRow( final TrackRecord2 record )
    {
        addRow( record.toArray() );
    }

    // Restore the selected row range after inserting a row
    @Override
    public final void insertRow ( int row, Vector rowData )
    {
        // Selected view rows are read first, then reset to one interval from the first to the
        // last: {1,4} becomes 1..4, and indexes are not shifted by the insert.
        int[] selectedRows = table.getSelectedRows();
        super.insertRow( row, rowData );
        if ( selectedRows.length > 0 )
            table.getSelectionModel().setSelectionInterval( selectedRows[ 0 ], selectedRows[ selectedRows.length - 1 ] );
    }
}
