/*
 * Header mouse listener that, when view column 0 is clicked, sorts the table ascending by that
 * column even though the column is normally not sortable.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;

final class HeaderMouseListener extends MouseAdapter
{

    private PlayListTable table;

    HeaderMouseListener(PlayListTable table)
    {
        this.table = table;
    }

    public final void mouseClicked(MouseEvent e)
    {
        int col;
        if ((col = table.columnAtPoint(e.getPoint())) == 0)
        {
            TableColumnExt column;
            (column = table.columnExtAt(0)).setSortable(true);
            table.setSortOrder(col, SortOrder.ASCENDING);
            column.setSortable(false);
        }
    }
}
