package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Quick search dialog
 */
final class QuickSearchDialog extends ProgressDialog3 {
	/**
	 * Parent panel
	 */
	private SearchPanel2 panel;

	/**
	 * Constructor
	 * @param panel2 Parent panel
	 * @param worker
	 * @param title
	 * @param text2
	 */
	QuickSearchDialog(SearchPanel2 panel2, SwingWorker worker, String title, String text2) {
		// panel2 is not stored; the panel field stays null.
		super(worker, title, text2);
	}//QuickSearchDialog

	@Override
	protected final void cancelAndDispose() {
		super.cancelAndDispose();
		// Set after the base cancel has run.
		FileArchiveDao.initialized = true;
	}//cancelAndDispose

}//QuickSearchDialog
