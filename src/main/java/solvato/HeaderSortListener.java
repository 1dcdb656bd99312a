package solvato;

import solvato.OpenCdDialog.PlaylistTable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

/**
 * Listens to mouse clicks on the table header.
 * 
 */
final class HeaderSortListener extends MouseAdapter {
    /** the column being dragged when the mouse was pressed. */
    private TableColumn column;

    /** associated table. */
    private PlaylistTable table;

    /**
     * Instantiates a new header sort listener.
     * 
     * @param table the table.
     */
    HeaderSortListener(final PlaylistTable table) {
        super();

        this.table = table;
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public final void mousePressed(final MouseEvent event) {
        super.mousePressed(event);
        // Stored on press because the click is handled afterwards. A null column means the click
        // does not sort.
        column = table.header.getDraggedColumn();
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
     */
    @Override
    public final void mouseClicked(final MouseEvent event) {
        super.mouseClicked(event);

        // mouseClicked is not delivered when the mouse moved between press and release, so
        // dragging a column to reorder it does not sort.
        if (column != null) {
            table.tableModel.setSortColumn(column);
        }
    }
}
