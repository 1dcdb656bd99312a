/*
 * Abstract table model for tracks that reports changes through TableChangeEvent, carrying the
 * affected items with their row indices or a cell map. Subclasses supply the row and column data,
 * the addition of tracks and the Observable update hook.
 */
package solvato;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;

import javax.swing.table.AbstractTableModel;

public abstract class TrackTableModel extends AbstractTableModel {
    public abstract int getRowCount();

    public abstract int getColumnCount();

    public abstract Object getValueAt(int row, int column);

    public abstract void addTrack(Track3 track);

    public void fireTableDataChanged() {
        this.fireTableChanged(new TableChangeEvent(this));
    }

    /**
     * Entries of -1 are dropped first; if none remain, no event is fired at all.
     */
    public final void insertRows(ArrayList items, ArrayList rows) {
        removeInvalidIndices(rows);
        if (rows.size() > 0) {
            TableChangeEvent event = new TableChangeEvent(this, items, rows, -1, -1);
            this.fireTableChanged(event);
        }

    }

    /**
     * Drops -1 rows, then fires a row event only when both lists are non-empty. Otherwise it falls
     * back to a plain whole-table change event.
     */
    public final void updateRows(ArrayList items, ArrayList rows) {
        removeInvalidIndices(rows);
        if (items.size() > 0 && rows.size() > 0) {
            TableChangeEvent event = new TableChangeEvent(this, items, rows, -1, 1);
            this.fireTableChanged(event);
            return;
        }

        this.fireTableChanged(new TableChangeEvent(this));
    }

    /**
     * Removes -1 entries from the caller's own list, so the caller sees the shortened list
     * afterwards. A null element would fail when it is unboxed for the comparison.
     */
    private static void removeInvalidIndices(ArrayList rows) {
        Iterator iterator = rows.iterator();

        while (iterator.hasNext()) {
            Integer row = (Integer) iterator.next();
            if (row == -1) {
                iterator.remove();
            }
        }

    }

    /**
     * Wraps the single track and its row in one-element lists for the event; unlike the list
     * methods, it does not check the row for -1.
     */
    public final void insertRow(Track track, int row) {
        ArrayList items;
        (items = new ArrayList()).add(track);
        ArrayList rows;
        (rows = new ArrayList()).add(row);
        this.fireTableChanged(new TableChangeEvent(this, items, rows, -1, 1));
    }

    public final void updateCells(ArrayList items, HashMap cells) {
        this.fireTableChanged(new TableChangeEvent(this, items, cells, -1, 0));
    }

    public abstract void update(Observable observable, Object arg);
}
