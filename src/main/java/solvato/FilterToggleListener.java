package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Remove button action listener
 */
final class FilterToggleListener implements ActionListener {
	/**
	 * Parent
	 */
	private SearchPanel2 panel;
/**
 * 
 * @param panel2 Parent panel
 */
	FilterToggleListener(SearchPanel2 panel2) {
		this.panel = panel2;
	}// FilterToggleListener

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Bound to the remove button. Removes the selected rows from the table, passing false.
		panel.tableView.getTable().removeSelectedTracks(false);
	}// actionPerformed

}// FilterToggleListener
