package solvato;

/**
 * Cancels the copy task and closes the progress dialog.
 */
final class DisposeAfterTaskRunnable implements Runnable {
	/** File copy task. */
	private FileCopyTask job;
	
	/** Parent progress dialog. */
	private ProgressDialog dialog;
	
	/** Main instance. */
	private FileArchivePanel owner;
	
	/**
	 * Constructor.
	 * @param panel File panel
	 * @param task File copy task
	 * @param dlg Progress dialog
	 */
	DisposeAfterTaskRunnable(final FileArchivePanel panel, 
			final FileCopyTask task, final ProgressDialog dlg) {
		this.job = task;
		this.dialog = dlg;
	}

	/**
	 * Cancel the task and dispose the window.
	 */
	@Override
	public final void run() {
		// The task is cancelled before the dialog is disposed; if cancel() throws, the dialog
		// stays open.
		job.cancel();
		dialog.dispose();
	}
}
