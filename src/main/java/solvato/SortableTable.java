package solvato;

import java.awt.Rectangle;

import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.event.TableModelEvent;

import org.jdesktop.swingx.decorator.SortOrder;

/**
 * JXTable with sorting, a column control, multi-row selection without column selection, and
 * dragging. The no-arg form starts with 20 generated rows.
 */
public class SortableTable extends SearchableTable {

    /** The striping highlighter setRowStriping(true) added, or null. */
    private org.jdesktop.swingx.decorator.Highlighter rowStriping;

    /**
     * Ends the table's loading display once a worker has set the model (ModelLoadWorker,
     * DefaultDataWorker): the table is laid out and painted again with the new rows. The spinner
     * itself belongs to the BusyLayer around the table, which the workers hide next.
     */
    public void stopLoadingAnimation() {
        revalidate();
        repaint();
    }

    /** Turns alternating row backgrounds on or off (swingx's simple striping highlighter). */
    public void setRowStriping(boolean striped) {
        if (striped && rowStriping == null) {
            rowStriping = org.jdesktop.swingx.decorator.HighlighterFactory.createSimpleStriping();
            addHighlighter(rowStriping);
        } else if (!striped && rowStriping != null) {
            removeHighlighter(rowStriping);
            rowStriping = null;
        }
    }

    public SortableTable() {
        this(20);
    }
    
    public SortableTable(int rowCount) {
        
        // The model goes in first so that column 0 exists when the initial sort order is set
        // below.
        setModel( new DemoTableModel(this, rowCount) );
        // sorting / filtering
        
        setSortable(true);
        // remove / show column
        setColumnControlVisible(true);
        // initial sort order
        setSortOrder(0, SortOrder.ASCENDING);

        setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        this.getColumnModel().getSelectionModel().setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        setRowSelectionAllowed(true);
        setColumnSelectionAllowed(false);
        setDragEnabled(true);
    }

    private void configureSelection()
    {
        setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        this.getColumnModel().getSelectionModel().setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        setRowSelectionAllowed(true);
        setColumnSelectionAllowed(false);
        setDragEnabled(true);
    }
    /**
     * Clears the row and column selection and sets anchor and lead to -1 on both. The changes are
     * bracketed by valueIsAdjusting, so listeners can treat the steps in between as adjusting and
     * act on the final event.
     */
    private void resetSelection()
    {
        new CaptureStatus(true);
        selectionModel.setValueIsAdjusting( true );
        columnModel.getSelectionModel().setValueIsAdjusting(true);
        clearSelection();
        selectionModel.setAnchorSelectionIndex( -1 );
        selectionModel.setLeadSelectionIndex( -1 );
        columnModel.getSelectionModel().setAnchorSelectionIndex( -1 );
        columnModel.getSelectionModel().setLeadSelectionIndex( -1 );
        selectionModel.setValueIsAdjusting( false );
        columnModel.getSelectionModel().setValueIsAdjusting(false);
    }

    /**
     * A structure change resets the selection and rebuilds or resizes. With a RowSorter nothing
     * more happens here. Otherwise only the changed rows are repainted.
     */
    @Override
    public void tableChanged( TableModelEvent e )
    {

        RowSorter rs = getRowSorter();

        // A null event or HEADER_ROW means the structure changed, so old selection indices may
        // point at rows that no longer exist.
        if ( e == null || e.getFirstRow() == TableModelEvent.HEADER_ROW ) {
            // The whole thing changed
            resetSelection();

            if ( getAutoCreateColumnsFromModel() ) {
                // This will effect invalidation of the JTable and JTableHeader.
                createDefaultColumnsFromModel();
                return;
            }

            resizeAndRepaint();
            return;
        }

        // Leave repainting to the sorter when one is installed
        if ( rs != null )
            return;

        repaint();

        // Inserts and deletes shift the selection and lay the table out again.
        if ( e.getType() == TableModelEvent.INSERT ) {
            selectionModel.insertIndexInterval( e.getFirstRow(), e.getLastRow() - e.getFirstRow() + 1, true );
            revalidate();
            return;
        }

        if ( e.getType() == TableModelEvent.DELETE ) {
            selectionModel.removeIndexInterval( e.getFirstRow(), e.getLastRow() );
            revalidate();
            return;
        }

        // A cell or column of cells has changed.
        int modelColumn = e.getColumn();
        int start = e.getFirstRow();
        int end = e.getLastRow();

        Rectangle dirtyRegion;
        // Full width from the first changed row. The height is filled in below from "end".
        if ( modelColumn == TableModelEvent.ALL_COLUMNS ) {
            // 1 or more rows changed
            dirtyRegion = new Rectangle( 0, start * getRowHeight(),
                                         getColumnModel().getTotalColumnWidth(), 0 );
        } else {
            // A cell in a single row changed
            int column = convertColumnIndexToView( modelColumn );
            dirtyRegion = getCellRect( start, column, false );
        }

        System.out.println( "getRowHeight() = " + getRowHeight() );
        System.out.println( "start = " + start );
        System.out.println( "end = " + end );

        // Now adjust the height of the dirty region according to the value of "end".
        // Check for Integer.MAX_VALUE as this will cause an overflow.
        if ( end != Integer.MAX_VALUE )
        {
            // Example: start 3, end 5 and row height 16 give y 48 and height 3 * 16 = 48.
            dirtyRegion.height = ( ( end - start ) + 1 ) * getRowHeight();
            repaint( dirtyRegion.x, dirtyRegion.y, dirtyRegion.width, dirtyRegion.height );
        } else {
            resizeAndRepaint();
        }

        System.out.println( "dirtyRegion = " + dirtyRegion );
    }

    /** Same as {@link #applyTheme(boolean)}: the dark palette (true) or the light default one. */
    public final void setBlackSkin(boolean black) {
        applyTheme(black);
    }

    /** The colour of every second row (same as setAlternateBackground). */
    public final void setSecondaryColor(java.awt.Color color) {
        setAlternateBackground(color);
    }

    /** The colour of the lines between rows; a table draws all its grid lines in one colour (setGridColor). */
    public final void setRowLineColor(java.awt.Color color) {
        setGridColor(color);
    }

    /** The colour of the lines between columns (setGridColor). */
    public final void setColumnLineColor(java.awt.Color color) {
        setGridColor(color);
    }

    /** The row a drag hovers over (-1: none); the transfer handler keeps it here because it turns off Swing's own drop line. */
    private int dropRow = -1;

    /** The delete key (DemoFrame's "REMOVE" action): takes the selected rows out of the table's model. */
    public void runAction() {
        javax.swing.table.DefaultTableModel model = (javax.swing.table.DefaultTableModel) getModel();
        int[] rows = getSelectedRows();
        int[] modelRows = new int[rows.length];
        for (int i = 0; i < rows.length; i++) {
            modelRows[i] = convertRowIndexToModel(rows[i]);
        }
        java.util.Arrays.sort(modelRows);
        // From the last row up, so the indexes still to remove stay valid.
        for (int i = modelRows.length - 1; i >= 0; i--) {
            model.removeRow(modelRows[i]);
        }
    }

    public final void setDropRow(int row) {
        if (row != dropRow) {
            dropRow = row;
            repaint();
        }
    }
}
