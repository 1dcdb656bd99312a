package solvato;

/**
 * Helper class to show the dialog asynchronously.
 */
final class ShowDialogRunnable 
	implements Runnable {
	/** Parent task. */
	private ScanFilesWorker worker;
	
	/**
	 * Constructor.
	 * @param sw Parent task
	 */
	ShowDialogRunnable(final ScanFilesWorker sw) {
		worker = sw;
	}
	
	/**
	 * Show the dialog if the task is still running.
	 */
	@Override
	public final void run() {
		// A task that ended before the timer fired never shows the dialog, so short scans cause no
		// flicker.
		if (!worker.isDone() && !worker.isCancelled()) {
			worker.dialog.setVisible(true);
		}
	}
}
