/*
 * Enter commits an edit in the ratingColumn editor, or loads the selected track when no cell is
 * being edited.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

final class EnterKeyAction extends AbstractAction {
	private TrackTable table;

	EnterKeyAction(final TrackTable trackPanel) {
		super();
		this.table = trackPanel;
	}

	@Override
	public final void actionPerformed (ActionEvent e) {
		if (this.table.isEditing()) {
			final int col = this.table.getEditingColumn();
			final TableColumn column = this.table.getColumnModel().getColumn(col);
			final int modelIndex = column.getModelIndex();
			// The ratingColumn editor is stopped only when the edited cell's model column is 8;
			// edits in other columns stay open.
			if (modelIndex == 8) {
				TableCellEditor cellEditor = this.table.ratingColumn.getCellEditor();
				if (cellEditor != null) {
					cellEditor.stopCellEditing();
				}
			}
		} else {
			this.table.loadSelectedTrack();
		}
	}
}
