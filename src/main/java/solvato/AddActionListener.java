package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Add action listener
 */
final class AddActionListener implements ActionListener {
	/**
	 * Parent
	 */
	private SearchPanel2 panel;

	/**
	 * Constructor
	 * @param panel2
	 */
	AddActionListener(SearchPanel2 panel2) {
		this.panel = panel2;
	}// AddActionListener

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent ae) {
		AddButtonMenu menu;
		// A new menu is built on every click from the current table model and anchored at the add
		// button.
		menu = new AddButtonMenu(panel.host.getTableModel());
		menu.showAt(panel.addButton);
	}//actionPerformed

}// AddActionListener
