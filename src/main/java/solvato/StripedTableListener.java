/*
 * Listens to a table column model and, on each of its five column events, repaints the part of the
 * enclosing viewport that lies below the table's rows. It reaches the table through the owning
 * HeaderUI's header, and acts only when the table's Quaqua.Table.style client property equals
 * "striped" and its parent is a JViewport.
 */
package solvato;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 * Repaints the striped viewport area below the table whenever the column model changes.
 */
final class StripedTableListener implements TableColumnModelListener {

    private HeaderUI owner;


    StripedTableListener(HeaderUI owner) {
        this.owner = owner;
    }


    private void repaintStripedViewport() {
        Object o;
        JTable table = owner.header.getTable();
        // A null table skips the property lookup, so nothing is repainted.
        if ((o = (table == null ? null : table.getClientProperty("Quaqua.Table.style"))) != null) {
            if (o.equals("striped")) {
                if (table.getParent() instanceof JViewport) {
                    JViewport parent = (JViewport) table.getParent();
                    // Repaints only when the viewport is taller than the table: for a 300-pixel
                    // viewport over a 200-pixel table, it repaints the 100-pixel band starting at
                    // y 200.
                    if (parent.getHeight() > table.getHeight()) {
                        parent.repaint(0, table.getHeight(), parent.getWidth(), parent
                            .getHeight()
                            - table.getHeight());
                    }
                }
            }
        }
    }


    public final void columnAdded(TableColumnModelEvent e) {
        repaintStripedViewport();
    }


    public final void columnMarginChanged(ChangeEvent e) {
        repaintStripedViewport();
    }


    public final void columnMoved(TableColumnModelEvent e) {
        repaintStripedViewport();
    }


    public final void columnRemoved(TableColumnModelEvent e) {
        repaintStripedViewport();
    }


    public final void columnSelectionChanged(ListSelectionEvent e) {
        repaintStripedViewport();
    }
}
