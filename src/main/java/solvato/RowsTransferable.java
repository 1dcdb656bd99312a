package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.Serializable;

import javax.swing.JTable;

/**
 * Holds the table rows taken when it is built, offered in a single flavor.
 */
public class RowsTransferable implements Transferable, Serializable
{
private TrackRecord2[] rows;
/**
 * Only importers that ask for this flavor receive the rows.
 */
public static final DataFlavor ROW_FLAVOR = new DataFlavor(RowsTransferable.class, "MyTransferable");

public RowsTransferable(final JTable table, final int[] indices)
{
  this.rows = new TrackRecord2[indices.length];
  int i = 0;
  for (int row : indices) {
    // Each index goes to the model as given, so the indices must be model indices. The rows keep
    // the order of the indices.
    this.rows[i] = ((RowTableModel) table.getModel()).getRowData(row);
    i++;
  }
}

/**
 * Returns an array of DataFlavor objects indicating the flavors the data can be provided in. The array should be ordered according to preference for providing the
 * data (from most richly descriptive to least descriptive).
 * 
 * @return an array of data flavors in which this data can be transferred
 */
public DataFlavor[] getTransferDataFlavors()
{
  DataFlavor[] flavor = new DataFlavor[] { ROW_FLAVOR };
  return flavor;
}

/**
 * Returns whether or not the specified data flavor is supported for this object.
 * 
 * @param flavor the requested flavor for the data
 * @return boolean indicating whether or not the data flavor is supported
 */
public boolean isDataFlavorSupported(final DataFlavor flavor)
{
  return flavor.equals(ROW_FLAVOR);
}

/**
 * Returns the rows to be transferred, whatever flavor is requested.
 * 
 * @param flavor the requested flavor for the data
 */
public Object getTransferData(final DataFlavor flavor)
{
  // Returns the internal array itself, so changes made by the receiver show up here too.
  return this.rows;
}
}
