/*
 * Handles left-button clicks on the table. A double-click outside the first view column opens the
 * selected track. A single click released over model column 0 posts a PlayerStateEvent with code
 * 24 and a SampleTooltip for the selected track.
 */
package solvato;

import com.l2fprod.util.OS;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class TableMouseAdapter extends MouseAdapter {
	private TrackTable table;

	TableMouseAdapter(final TrackTable table) {
		super();
		this.table = table;
	}

	/**
	 * The platform popup trigger counts as a popup request, and so does a right button with meta
	 * held on macOS.
	 */
	private static boolean isPopupEvent(final MouseEvent e) {
		boolean isPopupTrigger = false;
		if(e.isPopupTrigger()) {
			isPopupTrigger = true;
		} else if(SwingUtilities.isRightMouseButton(e) && e.isMetaDown() && OS.isMacintosh()) {
			isPopupTrigger = true;
		}
		return isPopupTrigger;
	}

	@Override
	public final void mousePressed (MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton(e)) {
			return;
		}
		if (e.getClickCount() > 1) {
			final int col = this.table.columnAtPoint(e.getPoint());
			// A double-click in view column 0 is consumed instead of opening the track.
			if (col == 0) {
				e.consume();
			} else {
				TrackTable.openSelectedTrack(this.table);
			}
		}
	}

	@Override
	public final void mouseReleased (MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton(e)) {
			return;
		}
		final int col = this.table.columnAtPoint(e.getPoint());
		final int model_col = this.table.convertColumnIndexToModel(col);
		// The row under the pointer is converted to its model index before it goes into the
		// tooltip, while the track comes from the current selection.
		final int row = this.table.convertRowIndexToModel(this.table.rowAtPoint(e.getPoint()));
		Track3 track;
		if (model_col == 0 && e.getClickCount() == 1 && (track = this.table.getSelectedTrack()) != null) {
			CommandBus.getInstance().post(new PlayerStateEvent(24, new SampleTooltip(track, this.table, row)));
		}
	}
}
