package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MenuActionListener implements ActionListener {
	/**
	 * Parent
	 */
	private SearchPanel2 panel;
/**
 * Constructor
 * @param panel2 Search panel
 */
	MenuActionListener(SearchPanel2 panel2) {
		this.panel = panel2;
	}// MenuActionListener

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent ae) {
		// The popup is looked up per controller on every click and shown at the menu button.
		FileArchivePopupMenu.getInstance(panel.tableView.getController()).showPopupFor(panel.menuButton);
	}// actionPerformed

}// MenuActionListener
