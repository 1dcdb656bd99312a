/*
 * Opens the waitlist preview on a left double press over a row, unless the press is in model
 * column 12; release events are ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public final class TableMousePressListener extends MouseAdapter {

	private WaitListTable table;
	private TableContextMenu menu;

	private TableMousePressListener(WaitListTable aTable) {
		table = aTable;
	}

	private TableContextMenu getMenu() {
		if (menu == null) {
			menu = TableContextMenu.getInstance(table);
		}
		return menu;
	}

	@Override
	public final void mousePressed(MouseEvent event) {

		if (SwingUtilities.isLeftMouseButton(event)) {
			int row = table.rowAtPoint(event.getPoint());
			// Get the modelindex column (since you can reorder columns in the JTable)

			int column = table.convertColumnIndexToModel(table.columnAtPoint(event.getPoint()));

			// A click count above one covers double and later presses; model column 12 is left
			// out, so presses there never open the preview.
			if ((row != -1) && (event.getClickCount() > 1) && (column != 12)) {
				table.showPreview().open();
			}
		}

	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		if (!SwingUtilities.isLeftMouseButton(event)) {
			if (SwingUtilities.isRightMouseButton(event))
				return;
		}
	}

}
