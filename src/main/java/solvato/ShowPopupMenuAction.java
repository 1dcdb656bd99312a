/*
 * Opens the file archive popup menu at the selected cell. It first sets the menu state for either
 * a special group or an ordinary selection.
 */
package solvato;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

final class ShowPopupMenuAction extends BasicAction {
	private TrackTable table;

	ShowPopupMenuAction(final TrackTable trackPanel, final String name, final int priority) {
		super(name, 1);
		this.table = trackPanel;
	}

	@Override
	public final void actionPerformed (ActionEvent e) {
		final Playlist3 group = this.table.controller.getSelectedGroup();
		// Special groups get playlist-mode menu state; any other group gets selection-based state.
		if (AppContext.isSpecialGroup(group)) {
			FileArchivePopupMenu.getInstance(this.table.controller).updateStateForPlaylistMode();
		} else {
			FileArchivePopupMenu.getInstance(this.table.controller).updateStateForSelection();
		}
		// The selected cell's bounds on the table supply the screen point where the menu
		// opens.
		Component cell = this.table.getTrackRenderer().getTableCellRendererComponent(this.table, this.table.getValueAt(this.table.getSelectedRow(), this.table.getSelectedColumn()), true, true, this.table.getSelectedRow(), this.table.getSelectedColumn());
		// The top-left corner of the selected cell's rectangle, including intercell spacing, is
		// converted in place from table coordinates to screen coordinates.
		Point p = this.table.getCellRect(this.table.getSelectedRow(), this.table.getSelectedColumn(), true).getLocation();
		SwingUtilities.convertPointToScreen(p, this.table);
		FileArchivePopupMenu.getInstance(this.table.controller).show(null, p.x, p.y);
	}
}
