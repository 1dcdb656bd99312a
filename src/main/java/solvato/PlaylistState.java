/*
 * Keeps the table and, in its constructor, registers it with the default DragSource as both the
 * component and the gesture listener for copy or move drags.
 */
package solvato;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;

/**
 * The drag support of a deck's playlist table: made with the table, it registers the table
 * (a DragGestureListener) for row drags, copy or move, on the default drag source.
 */
final class PlaylistState {

    private final PlayListTable table;

    PlaylistState(PlayListTable table) {
        this.table = table;
        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(table,
                DnDConstants.ACTION_COPY_OR_MOVE, table);
    }
}
