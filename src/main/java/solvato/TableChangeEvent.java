/*
 * Table model event that can also carry a list of rows (returned by getRows, getTracks and
 * getTrackList), a list of row indices and a map of cell values. Each public constructor fills a
 * different mix of these: the source-only one leaves all three null, while the others set some of
 * them and derive the row range from their arguments. The getters return the stored objects
 * themselves.
 */
package solvato;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

public final class TableChangeEvent extends TableModelEvent
{

    private ArrayList rows;
    private ArrayList rowIndices;
    private HashMap cellValues;

    /**
     * A source-only TableModelEvent means all rows changed, as an UPDATE; all three payload fields
     * stay null.
     */
    public TableChangeEvent(TableModel source)
    {
        super(source);
    }

    private TableChangeEvent(TableModel source, int firstRow)
    {
        super(source, firstRow);
    }

    private TableChangeEvent(TableModel source, int firstRow, int lastRow)
    {
        super(source, firstRow, lastRow);
    }

    private TableChangeEvent(TableModel source, int firstRow, int lastRow, int idx)
    {
        super(source, firstRow, lastRow, idx);
    }

    public TableChangeEvent(TableModel source, int startRow, int endRow, int idx, int type)
    {
        // Column -1 is ALL_COLUMNS and type -1 is DELETE, the type the change listener treats as
        // removed rows; the rows span startRow to endRow and the payload starts out empty.
        super(source, startRow, endRow, -1, -1);
        rows = new ArrayList(0);
        rowIndices = new ArrayList(0);
        cellValues = new HashMap(0);
    }

    public TableChangeEvent(TrackTableModel source, ArrayList rows, HashMap cellValues, int startRow, int endRow)
    {
        // Both first and last row come from the map's first value in iteration order, which must
        // be an Integer; an empty map throws. Type 0 is UPDATE, and rowIndices stays null.
        super(source, ((Integer)cellValues.values().toArray()[0]).intValue(),
                ((Integer)cellValues.values().toArray()[0]).intValue(), -1, 0);
        this.rows = rows;
        this.cellValues = cellValues;
    }

    public TableChangeEvent(TrackTableModel source, ArrayList rows, ArrayList rowIndices, int startRow, int endRow)
    {
        // The row range runs from the first to the last list entry: indices [4, 7, 9] give rows 4
        // to 9. The endRow argument becomes the event type. An empty list throws, and cellValues
        // stays null.
        super(source, ((Integer)rowIndices.get(0)).intValue(), ((Integer)rowIndices.get(rowIndices.size() - 1)).intValue(),
                -1, endRow);
        this.rows = rows;
        this.rowIndices = rowIndices;
    }

    public final ArrayList getRows()
    {
        return rows;
    }

    /** The tracks the event is about (its rows). */
    public final ArrayList getTracks()
    {
        return rows;
    }

    /** Same as {@link #getTracks()}. */
    public final ArrayList getTrackList()
    {
        return rows;
    }

    private void setRows(ArrayList rows)
    {
        this.rows = rows;
    }

    private ArrayList getRowIndices()
    {
        return rowIndices;
    }

    public final HashMap getCellValues()
    {
        return cellValues;
    }

    private void setCellValues(HashMap hashMap)
    {
        cellValues = hashMap;
    }

    private void setRowIndices(ArrayList rows)
    {
        rowIndices = rows;
    }
}
