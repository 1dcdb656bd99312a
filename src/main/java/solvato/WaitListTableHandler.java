/*
 * Lets rows of the waitlist table be dragged out as tracks. Building the handler registers it on
 * the default drag source, and each recognised gesture starts a drag that carries the table's
 * selected count and its tracks.
 */
package solvato;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;

/**
 * Row drags of the waitlist table: made with the table, it registers itself for drags, copy or
 * move, on the default drag source; a drag carries the selected tracks and the waitlist's id
 * (getSelectedCount, 3), as the playlist tables' drags do.
 */
final class WaitListTableHandler implements DragGestureListener {

    private final WaitListTable table;

    WaitListTableHandler(WaitListTable table) {
        this.table = table;
        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(table,
                DnDConstants.ACTION_COPY_OR_MOVE, this);
    }

    @Override
    public void dragGestureRecognized(DragGestureEvent dge) {
        // The tracks put into the transferable are the array that updateStripeColors returns.
        Track[] selected = table.updateStripeColors();
        // A null cursor lets the drag source choose its default drag cursor.
        dge.startDrag(null, new TrackListTransferable(table.getSelectedCount(), selected));
    }
}
