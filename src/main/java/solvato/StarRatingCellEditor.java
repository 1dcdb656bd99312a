/*
 * Edits a rating cell with one reused, bordered StarRatingPanel. getTableCellEditorComponent loads
 * the cell's Integer into the panel and getCellEditorValue returns the panel's current rating.
 * Mouse events start editing only on a double click, other events at once. shouldSelectCell makes
 * the panel interactive and both stop and cancel switch it off again, so the panel's mouse handler
 * changes the rating only during editing.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * TableCellEditor fuer das StarRatingPanel
 * Um das Rating einer Zelle zu veraendern wird mit einem Doppelklick der Editor eingeschaltet.
 */
public final class StarRatingCellEditor extends AbstractCellEditor implements TableCellEditor {

	private int clickCountThreshold = 2;

	/**
	 * the StarRatingPanel
	 */
	private StarRatingPanel ratingPanel;


	public StarRatingCellEditor() {

		ratingPanel = new StarRatingPanel(true);
		ratingPanel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Theme.borderGoldColor));
		ratingPanel.setBackground(Color.white);

	}


	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

		// The value must be a non-null Integer or the cast fails; setRating clamps it to 0 to 5.
		int rating = ((Integer) value).intValue();
		ratingPanel.setRating(rating);

		return this.ratingPanel;
	}


	public final Object getCellEditorValue() {
		return Integer.valueOf(ratingPanel.getRating());
	}


	public final boolean isCellEditable(EventObject anEvent) {

		if (anEvent instanceof MouseEvent) {

			final MouseEvent me = ((MouseEvent) anEvent);
			if (me.getClickCount() >= clickCountThreshold) {
				return true;

			} else {
				return false;
			}

		} else {

			// Keyboard and programmatic edit requests start editing without a click count.
			return true;
		}
	}


	public final boolean shouldSelectCell(EventObject anEvent) {

		this.ratingPanel.setInteractive(true);
		return true;
	}


	public final boolean stopCellEditing() {

		this.ratingPanel.setInteractive(false);
		fireEditingStopped();
		return true;
	}


	public final void cancelCellEditing() {

		this.ratingPanel.setInteractive(false);
		fireEditingCanceled();
	}


}
