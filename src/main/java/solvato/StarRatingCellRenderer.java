package solvato;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * The Class StarRatingCellRenderer.
 */
public final class StarRatingCellRenderer extends AntialiasedTableCellRenderer implements TableCellRenderer {

	/**
	 * One panel is reused for every cell, so each call must reset rating, colors and border.
	 */
	private StarRatingPanel ratingPanel;
	
	
	/**
	 * the Line Number of the focused Line in the table - set by
	 * {@link #setFocusedRow(int)}.
	 */
	private int focusedRow = -1;

	
	/**
	 * Instantiates a new star rating cell renderer.
	 *
	 */
	public StarRatingCellRenderer() {
		super();
		ratingPanel = new StarRatingPanel(false);
	}


	/**
	 * Gets the rating.
	 *
	 * @return the rating
	 */
	private int getRating() {
		return this.ratingPanel.getRating();
	}


	public final Component getTableCellRendererComponent(JTable table, Object aValue, boolean isSelected, boolean hasFocus, int row, int column) {

		this.setHorizontalAlignment(SwingConstants.CENTER);
		
		// null shows zero stars.
		if (aValue == null) {
			this.ratingPanel.setRating(0);

		} else if (!(aValue instanceof Integer)) {
			// A non-Integer value shows zero stars.
			this.ratingPanel.setRating(0);

		} else {
			int rating = ((Integer) aValue).intValue();
			this.ratingPanel.setRating(rating);
		}

		if (!isSelected) {
			this.ratingPanel.setBorder(null);

			// Even rows use tableBackground and odd rows the alternate color.
			if ((row % 2) == 0) {
				this.ratingPanel.setBackground(Theme.tableBackground);
			} else {
				this.ratingPanel.setBackground(Theme.tableAltBackground);
			}
			this.ratingPanel.setForeground(table.getForeground());

		} else {
			// Wir simulieren die Selection
			this.ratingPanel.setBackground(table.getSelectionBackground());
			this.ratingPanel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Theme.borderGoldColor));
		}	

		// The border chosen above is replaced below in every case: the focused row gets a 1px top
		// line in highlightColor, all others none.
		this.ratingPanel.getBorder();

		// paint a border around the focused line to make keynavigation visible
		if (this.getFocusedRow() == row)
			this.ratingPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Theme.highlightColor));
		else
			this.ratingPanel.setBorder(null);			
		
		return this.ratingPanel;
	}

	
	/**
	 * Sets the Line Number of the focused Line in the table.
	 *
	 * @param focusedRow the new Line Number
	 */
	private void setFocusedRow(int focusedRow) {
		this.focusedRow = focusedRow;
	}
	
	
	/**
	 * Gets the Line Number of the focused Line in the table.
	 *
	 * @return the focused Row
	 */
	private int getFocusedRow() {
		return this.focusedRow;
	}	
	
}
