/*
 * One handler both exports and imports for a single table, and the two halves meet in exportDone.
 * createTransferable records the dragged model rows, importData records where it inserted rows,
 * and exportDone uses both to remove the originals. Moves and drops only change the table when its
 * model is a DefaultTableModel.
 */
package solvato;

import java.awt.datatransfer.Transferable;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.table.DefaultTableModel;

/**
 * Drag and drop of whole rows of a sortable table ({@link RowsTransferable}): the selected rows
 * are copied or moved out; dropped rows are inserted at the drop row or appended. After a move
 * the rows that were dragged are removed from the source table.
 */
public class RowTransferHandler extends TransferHandler {

    protected final SortableTable table;

    /** Model rows being dragged (ascending), null when no drag is going on. */
    private int[] exportedRows = null;

    /** Where this handler inserted dropped rows, and how many; -1/0 when it did not insert. */
    private int addIndex = -1;
    private int addCount = 0;

    public RowTransferHandler(SortableTable table) {
        this.table = table;
    }

    @Override
    public int getSourceActions(JComponent c) {
        return COPY_OR_MOVE;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        // The selection is in view order; converting to model rows makes the indices independent
        // of the current sort.
        int[] view = table.getSelectedRows();
        int[] model = new int[view.length];
        for (int i = 0; i < view.length; i++) {
            model[i] = table.convertRowIndexToModel(view[i]);
        }
        // Ascending order lets exportDone remove rows from the end, so each removal leaves the
        // lower indices valid.
        Arrays.sort(model);
        exportedRows = model;
        // A new drag clears the record of any earlier drop, so only an insert made during this
        // drag shifts the rows.
        addIndex = -1;
        addCount = 0;
        return new RowsTransferable(table, model);
    }

    @Override
    protected void exportDone(JComponent source, Transferable data, int action) {
        if (action == MOVE && exportedRows != null && table.getModel() instanceof DefaultTableModel) {
            DefaultTableModel model = (DefaultTableModel) table.getModel();
            // Rows are removed from the highest down. Example: rows [1, 3] dropped at 2 in this
            // table insert two rows, so row 3 is removed at 5, then row 1 at 1.
            for (int i = exportedRows.length - 1; i >= 0; i--) {
                int row = exportedRows[i];
                // rows dropped above a dragged row pushed it down
                if (addCount > 0 && row >= addIndex) {
                    row += addCount;
                }
                model.removeRow(row);
            }
        }
        // The reset happens on every ending, copies and cancelled drags included, so no state
        // outlives the drag.
        exportedRows = null;
        addIndex = -1;
        addCount = 0;
    }

    @Override
    public boolean canImport(TransferHandler.TransferSupport support) {
        return support.isDrop() && support.isDataFlavorSupported(RowsTransferable.ROW_FLAVOR);
    }

    /** Inserts the dropped rows at the drop row, or appends them. */
    @Override
    public boolean importData(TransferHandler.TransferSupport support) {
        // Only a DefaultTableModel offers insertRow, so a drop on any other model is refused.
        if (!canImport(support) || !(table.getModel() instanceof DefaultTableModel)) {
            return false;
        }
        try {
            Object[] rows = (Object[]) support.getTransferable()
                    .getTransferData(RowsTransferable.ROW_FLAVOR);
            DefaultTableModel model = (DefaultTableModel) table.getModel();
            JTable.DropLocation dl = (JTable.DropLocation) support.getDropLocation();
            int index = dl.getRow();
            // A drop row outside 0..rowCount, -1 included, appends instead.
            if (index < 0 || index > model.getRowCount()) {
                index = model.getRowCount();
            }
            // This is recorded before inserting so that exportDone, after a move within this
            // table, can shift its row numbers.
            addIndex = index;
            addCount = rows.length;
            for (int i = 0; i < rows.length; i++) {
                // A TrackRecord2 is spread over the columns with toArray, while any other object
                // fills one column.
                Object[] values = (rows[i] instanceof TrackRecord2)
                        ? ((TrackRecord2) rows[i]).toArray() : new Object[] { rows[i] };
                model.insertRow(index + i, values);
            }
            return true;
        } catch (Exception e) {
            addIndex = -1;
            addCount = 0;
            return false;
        }
    }
}
