/*
 * Called back by the search field: mode 1 reapplies the filter pattern, mode 2 the highlight, and
 * in every mode the idle timer restarts.
 */
package solvato;

final class PatternUpdateListener implements Refreshable2 {
	/**
	 * Parent
	 */
	private SearchPanel2 panel;

	PatternUpdateListener(SearchPanel2 panel2) {
		this.panel = panel2;
	}// PatternUpdateListener

	@Override
	public final void refresh() {
		if (panel.mode == 1) {
			panel.updateFilterPattern();
		} else if (panel.mode == 2) {
			panel.updateHighlight();
		}
		panel.idleTimer.restart();
	}//refresh

}// PatternUpdateListener
