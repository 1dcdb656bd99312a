package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Search action
 */
final class SearchAction extends AbstractAction {
	/**
	 * Parent
	 */
	private SearchPanel2 panel;
/**
 * Constructor
 * @param panel2 Parent panel
 */
	SearchAction(SearchPanel2 panel2) {
		this.panel = panel2;
	}// SearchAction

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {

		// Empty text does nothing. Otherwise a progress dialog runs a SearchWorker.
		if (panel.searchField.getText().length() > 0) {
			panel.openQuickSearchDialog();
		}//if text is not empty
	}//actionPerformed

}//SearchAction
