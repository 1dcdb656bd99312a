package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;

/*!
  Listener for clicks into the table: a click into the first column
  sorts the list ascending by that column.
*/
final class SortOnHeaderClick extends MouseAdapter
{
  private WaitListTable table;

  SortOnHeaderClick(WaitListTable table0)
  {
    super();
    table = table0;
  }

  @Override
  public final void mouseClicked(MouseEvent event)
  {
    int index;
    // Only clicks in column 0 sort. The column is sortable just long enough to apply ascending
    // order, then locked again.
    if ((index = table.columnAtPoint(event.getPoint())) == 0) {
      TableColumnExt column;
      (column = table.getColumnExtAt(0)).setSortable(true);
      table.setSortOrder(index, SortOrder.ASCENDING);
      column.setSortable(false);
    }
  }
}
