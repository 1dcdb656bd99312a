package solvato;

/**
 * Selects the first row of the track table if none is selected, and focuses it.
 **/
final class BrowserSelectTask implements Runnable {

	private BrowserSelectHandler owner;

	/**
	 * Constructor.
	 **/
	BrowserSelectTask(final BrowserSelectHandler o) {
	}

	/**
	 * Called when the thread runs.
	 **/
	@Override
	public final void run() {
		final FileArchivePanel fa = FileArchivePanel.getInstance();
		final TrackTable tt = fa.getTrackTable();
		// A negative selected row means nothing is selected. The first row is picked only if rows
		// exist, so an empty table gets focus with no selection.
		if (tt.getSelectedRow() < 0) {
			if (tt.getRowCount() > 0) {
				tt.selectFirstRow();
			}
		}
		FocusCyclePolicy.getInstance().focusComponent(tt);

		return;
	}
}
