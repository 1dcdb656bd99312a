package solvato;

/**
 * Runs the file action in background.
 * The revealFile() method of the DesktopUtils class is called with the target file.
 */
final class OpenFileAltThread extends Thread {
	
	/** Action runnable. */
	private OpenFileAltRunnable task;
	
	/**
	 * Constructor.
	 * @param r Runnable
	 */
	OpenFileAltThread(final OpenFileAltRunnable r) {
		super();
		task = r;
	}
	
	/**
	 * Run the file action.
	 */
	@Override
	public final void run() {
		// Reads the file from the runnable's final field, set when the runnable was built.
		DesktopUtils.revealFile(task.file);
	}
}
