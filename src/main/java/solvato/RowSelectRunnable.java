package solvato;

/**
 * Encapsulates selecting of the given row. Used as runnable in <code>invokeLater()</code>.
 */
final class RowSelectRunnable implements Runnable {
	private int row;
	private TrackTable table;
	
	/**
	 * Initializes internal attributes.
	 * 
	 * @param tt
	 *            table that contains the row to be selected
	 * @param rowToSelect
	 *            index of table row to be selected
	 */
	RowSelectRunnable(TrackTable tt, int rowToSelect) {
		table = tt;
		row = rowToSelect;
	}
	
	/**
	 * Selects a row with given index or the last row.
	 * 
	 * @see Runnable#run()
	 */
	@Override
	public final void run() {
		// A row past the end falls back to the last row; an empty table gets no selection, but
		// focus is still requested.
		if (row < table.getRowCount()) {
			table.selectRowAt(row);
		} else {
			if (table.getRowCount() > 0)
				table.selectLastRow();
		}
		table.requestFocus();
	}
}
