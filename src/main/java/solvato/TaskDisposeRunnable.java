package solvato;

/**
 * Cancels the export task and closes the progress dialog.
 */
final class TaskDisposeRunnable implements Runnable {
	
	/** File export task. */
	private FileExportTask job;
	
	/** Parent progress dialog. */
	private ProgressDialog dialog;
	
	/** Main instance. */
	private FileArchivePanel owner;
	
	/**
	 * Constructor.
	 * @param panel File panel
	 * @param task File export task
	 * @param dlg Progress dialog
	 */
	TaskDisposeRunnable(final FileArchivePanel panel, 
			final FileExportTask task, final ProgressDialog dlg) {
		this.job = task;
		this.dialog = dlg;
	}
	
	/**
	 * Cancels the task and disposes the dialog window.
	 */ 
	@Override
	public final void run() {
		// The task is cancelled before the dialog is disposed; if cancel() throws, the dialog
		// stays open.
		job.cancel();
		dialog.dispose();
	}
}
