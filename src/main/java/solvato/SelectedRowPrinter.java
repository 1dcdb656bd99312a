/*
 * Button handler that prints the table's first selected row, its column-0 value and every selected
 * index with its column-0 value.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

final class SelectedRowPrinter implements ActionListener
{
private SearchableTable table;

SelectedRowPrinter(final VariableTablePanel owner, final SearchableTable table)
{
  this.table = table;
}

public final void actionPerformed(final ActionEvent event)
{
  int sr = this.table.getSelectedRow();
  System.out.println("getSelectedRow = " + sr);
  Object v = this.table.getValueAt(sr, 0);
  System.out.println("table.getValueAt(sr,0) = " + v);
  int[] rows = this.table.getSelectedRows();
  System.out.println("rows = " + Arrays.toString(rows));
  for (int row : rows) {
    // Values are read from the model, not the table. The cast requires the model to be a
    // RowOffsetTableModel.
    Object value = ((RowOffsetTableModel) this.table.getModel()).getValueAt(row, 0);
    System.out.println("value = " + value);
  }
}
}
