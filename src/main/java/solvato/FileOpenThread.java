package solvato;

/**
 * Thread to run the file action in background.
 */
final class FileOpenThread extends Thread {
	
	/** Task. */
	private OpenFileRunnable task;
	
	/**
	 * Constructor.
	 * @param r Runnable
	 */
	FileOpenThread(final OpenFileRunnable r) {
		super();
		task = r;
	}
	
	/**
	 * Run the file action thread.
	 */
	@Override
	public final void run() {
		// Reads the file from the runnable's final field, set when the runnable was built.
		DesktopUtils.revealFile(task.file);		
	}	
}
