/*
 * Moves table rows by drag and drop. canImport accepts only the row flavour and records the
 * hovered row on the table for drawing. importData inserts the transferred records at the drop
 * row, or appends them, while the selection is held in an adjusting state. The export methods only
 * delegate to the superclass.
 */
package solvato;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;

public final class TrackTransferHandler extends RowTransferHandler
{
/** The handler of the given track table's rows. */
public TrackTransferHandler(final SortableTable table)
{
  super(table);
}

@Override
public final void exportAsDrag(final JComponent comp, final InputEvent e, final int action)
{
  super.exportAsDrag(comp, e, action);
}

@Override
protected final void exportDone(final JComponent source, final Transferable data, final int action)
{
  super.exportDone(source, data, action);
}

@Override
public final void exportToClipboard(final JComponent comp, final Clipboard clip, final int action)
{
  super.exportToClipboard(comp, clip, action);
}

/** {@inheritDoc} **/
@Override
public final int getSourceActions(final JComponent c)
{
  // Both copy and move are offered to the drag source.
  return COPY_OR_MOVE;
}

@Override
public final boolean importData(final TransferHandler.TransferSupport support)
{
  ListSelectionModel selection = this.table.getSelectionModel();
  // Marking the selection as adjusting groups the row changes into one selection update, released
  // at the end.
  selection.setValueIsAdjusting(true);
  try {
    Transferable transferable = support.getTransferable();
    TrackRecord2[] rows = (TrackRecord2[]) transferable.getTransferData(RowsTransferable.ROW_FLAVOR);
    JTable.DropLocation dropLocation = (JTable.DropLocation) support.getDropLocation();
    boolean doInsert = dropLocation.isInsertRow();
    RowTableModel tableModel = (RowTableModel) this.table.getModel();
    int i = 0;
    for (TrackRecord2 data : rows) {
      // Insert drops keep the dragged order. For three rows dropped at row 4, they land at rows 4,
      // 5 and 6.
      if (doInsert == true) {
        tableModel.insertRow(dropLocation.getRow() + i, data.toArray());
      }
      else {
        // Appended rows are passed as records, inserted rows as arrays.
        tableModel.appendRow(data);
      }
      i++;
    }
  }
  catch (Exception ex) {
    // A failure, such as a wrong flavour or a non-table drop location, is printed, and the cleanup
    // below still runs.
    ex.printStackTrace();
  }
  // Clears the table's own drop marker; true is returned even if the import failed.
  this.table.setDropRow(-1);
  selection.setValueIsAdjusting(false);
  return true;
}

/**
 * Checks data flavor and drop location to decide whether to allow certain drag-and-drop operation.
 */
@Override
public final boolean canImport(final TransferHandler.TransferSupport support)
{
  if (!support.isDataFlavorSupported(RowsTransferable.ROW_FLAVOR)) {
    return false;
  }
  if (support.getDropLocation() instanceof JTable.DropLocation) {
    JTable.DropLocation dropLocation = (JTable.DropLocation) support.getDropLocation();
    // The table draws its own drop row, so the hovered row is stored on each check.
    this.table.setDropRow(dropLocation.getRow());
  }
  // Swing's built-in drop indicator is turned off, since the table marks the row itself.
  support.setShowDropLocation(false);
  
  return true;
}
}
