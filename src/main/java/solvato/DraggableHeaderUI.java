/*
 * Paints a table header so that a column being dragged is drawn at its dragged position, above the
 * other cells. paint finds the columns that cross the clip area, renders each one except the
 * dragged column through its header renderer and paintHeaderCell, then handles the dragged column
 * last. It blanks the dragged column's home slot in the parent's background, shifts it by the
 * header's drag distance, and paints it there. All cell painting goes through the inherited
 * rendererPane, which is emptied once the whole pass is done.
 */
package solvato;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXTable;

/**
 * table header UI that paints the dragged column at its dragged position
 */
public final class DraggableHeaderUI extends BasicTableHeaderUI {
	private JXTable headerTable;

    /**
     * Creates a new instance of DraggableHeaderUI
     */
    private DraggableHeaderUI(final JXTable table) {
    }

    /**
     * Looks up the column's own header renderer, falls back to the header's default renderer, and
     * returns the component for view column c with row -1 (the header row), not selected and not
     * focused.
     */
    private Component getHeaderComponent(final int c) {
        final TableColumn aColumn = header.getColumnModel().getColumn(c);
        TableCellRenderer renderer = aColumn.getHeaderRenderer();
        if (renderer == null) {
            renderer = header.getDefaultRenderer();
        }
        final Component comp = renderer.getTableCellRendererComponent(header.getTable(), aColumn.getHeaderValue(), false,
                false, -1, c);
        return comp;
    }

    /**
     * Prepares the renderer component the same way as getHeaderComponent, then stamps it into
     * cellRect through rendererPane; the final true asks for validation before painting.
     */
    private void paintHeaderCell(final Graphics g, final Rectangle cellRect, final int columnIndex) {
        final TableColumn aColumn = header.getColumnModel().getColumn(columnIndex);
        TableCellRenderer renderer = aColumn.getHeaderRenderer();
        if (renderer == null) {
            renderer = header.getDefaultRenderer();
        }
        final Component component = renderer.getTableCellRendererComponent(header.getTable(), aColumn.getHeaderValue(),
                false, false, -1, columnIndex);
        try {
            rendererPane.paintComponent(g, component, header, cellRect.x, cellRect.y, cellRect.width, cellRect.height,
                    true);
        } catch (final Exception e) {
        }
    }

    /**
     * paints the visible header cells, then the dragged column on top
     * 
     * @param g
     * @param c
     */
    public final void paint(final Graphics g, final JComponent c) {
        // With no columns, columnAtPoint and getHeaderRect have nothing to work on, so nothing is
        // painted.
        if (header.getColumnModel().getColumnCount() <= 0) {
            return;
        }
        // In right-to-left layout the leftmost visible column has the highest index, so the two
        // clip corners swap roles when finding cMin and cMax.
        final boolean ltr = header.getComponentOrientation().isLeftToRight();
        final Rectangle clipBounds = g.getClipBounds();
        final Point left = clipBounds.getLocation();
        final Point right = new Point(clipBounds.x + clipBounds.width - 1, clipBounds.y);
        final TableColumnModel cm = header.getColumnModel();
        int cMin = header.columnAtPoint(ltr ? left : right);
        int cMax = header.columnAtPoint(ltr ? right : left);
        // This should never happen.
        if (cMin == -1) {
            cMin = 0;
        }
        // If the table does not have enough columns to fill the view we'll get
        // -1.
        // Replace this with the index of the last column.
        if (cMax == -1) {
            cMax = cm.getColumnCount() - 1;
        }
        final TableColumn draggedColumn = header.getDraggedColumn();
        int columnWidth;
        // The walk starts at the leftmost visible cell: cMin in left-to-right, cMax in
        // right-to-left; only x and width are then changed per column.
        final Rectangle cellRect = header.getHeaderRect(ltr ? cMin : cMax);
        if (ltr) {
            for (int columnIndex = cMin; columnIndex <= cMax; columnIndex += 1) {
                if (columnIndex < cm.getColumnCount()) {
                    final TableColumn aColumn = cm.getColumn(columnIndex);
                    columnWidth = aColumn.getWidth();
                    cellRect.width = columnWidth;
                    // The dragged column is skipped here so that it is not drawn twice; it is
                    // painted at its moved place after the loop.
                    if (aColumn != draggedColumn) {
                        paintHeaderCell(g, cellRect, columnIndex);
                    }
                    // x advances even for the skipped dragged column, so the cells after it keep
                    // their places and its slot stays empty.
                    cellRect.x += columnWidth;
                }
            }
        } else {
            // Going from cMax down to cMin keeps x increasing left to right, because in
            // right-to-left order the higher indices sit further left.
            for (int columnIndex = cMax; columnIndex >= cMin; columnIndex -= 1) {
                if (columnIndex < cm.getColumnCount()) {
                    final TableColumn aColumn = cm.getColumn(columnIndex);
                    columnWidth = aColumn.getWidth();
                    cellRect.width = columnWidth;
                    if (aColumn != draggedColumn) {
                        paintHeaderCell(g, cellRect, columnIndex);
                    }
                    cellRect.x += columnWidth;
                }
            }
        }
        // For example, a dragged column at index 2 with x 150, width 80 and drag distance 40 has
        // its slot 150 to 230 filled with the parent background, then is drawn at 190 to 270.
        if (draggedColumn != null) {
            final int draggedColumnIndex = getColumnIndex(draggedColumn);
            final Rectangle draggedCellRect = header.getHeaderRect(draggedColumnIndex);
            g.setColor(header.getParent().getBackground());
            g.fillRect(draggedCellRect.x, draggedCellRect.y, draggedCellRect.width, draggedCellRect.height);
            draggedCellRect.x += header.getDraggedDistance();
            g.setColor(header.getBackground());
            g.fillRect(draggedCellRect.x, draggedCellRect.y, draggedCellRect.width, draggedCellRect.height);
            paintHeaderCell(g, draggedCellRect, draggedColumnIndex);
        }
        // Removes the renderer components added during painting, so rendererPane does not keep
        // them between paints.
        rendererPane.removeAll();
    }

    /**
     * Finds a column's view index by identity, comparing references rather than using equals; it
     * returns -1 when the column is not in the model.
     */
    private int getColumnIndex(final TableColumn column) {
        final TableColumnModel cm = header.getColumnModel();
        for (int i = 0; i < cm.getColumnCount(); i++) {
            final TableColumn tc = cm.getColumn(i);
            if (tc == column) {
                return i;
            }
        }
        return -1;
    }
}
