/*
 * Handles left-button releases on a track table after clearing the table's flag. A release over a
 * row in model column 2 broadcasts a sample tooltip for the selected track. A double click outside
 * column 12 opens an add menu over empty space, or passes a click on the selected row to the
 * table's double-click handler.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public final class TableMouseReleaseListener extends MouseAdapter {

	private AbstractTrackTable table;
	private PlaylistPopupMenu menu;

	public TableMouseReleaseListener(AbstractTrackTable table2) {
		table = table2;
	}

	private PlaylistPopupMenu getMenu() {
		if (menu == null) {
			menu = new PlaylistPopupMenu(table);
		}
		return menu;
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		if (!SwingUtilities.isLeftMouseButton(event)) {
			return;
		}
		table.setFlag(false);

		int row = table.rowAtPoint(event.getPoint());
		int column = table.columnAtPoint(event.getPoint());
		int modelColumn = table.convertColumnIndexToModel(column);

		if ((modelColumn == 2) && (row != -1)) {
			Track track = table.getSelectedTrack();
			if (track != null) {
				PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(
						new PlayerEvent(24,
								new SampleTooltip(track, table, row)));
			}
			return;
		}

		if ((event.getClickCount() > 1) && (modelColumn != 12)) {
			if (row == -1) {
				AddButtonMenu find = new AddButtonMenu(table);
				find.show(table, event.getX(), event.getY());
				return;
			} else {

				// A double click on a row other than the selected one does nothing.
				if (row != table.getSelectedRow()) {
					return;
				}

				table.handleDoubleClick();
			}
		}
	}
}
