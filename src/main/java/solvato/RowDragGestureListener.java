/*
 * When the gesture begins on a row, this starts a drag of the list from table.configure(), wrapped
 * in an ArchiveFileTransferable.
 */
package solvato;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

final class RowDragGestureListener implements DragGestureListener {
	private TrackTable table;

	RowDragGestureListener(final TrackTable trackPanel) {
		this.table = trackPanel;
	}

	@Override
	public final void dragGestureRecognized (DragGestureEvent e) {
		// Selection is unlocked before the row check, so a press that misses every row still
		// unlocks it.
		this.table.selectionLocked = false;
		final int row = this.table.rowAtPoint(e.getDragOrigin());
		if (row == -1) {
			return;
		}
		final java.util.ArrayList track = table.configure();
		e.startDrag(null, new ArchiveFileTransferable(track));
	}
}
