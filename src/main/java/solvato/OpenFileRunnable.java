package solvato;

import java.io.File;

/**
 * Passes a file to {@link DesktopUtils} in a background thread.
 */
final class OpenFileRunnable implements Runnable {
	
	/** Target file. */
	final File file;
	
	/** Parent instance. */
	private FileArchivePanel owner;
	
	/**
	 * Constructor.
	 * @param panel Parent panel
	 * @param f Target file.
	 */
	OpenFileRunnable(final FileArchivePanel panel, final File f) {
		file = f;
	}
	
	/**
	 * Start the background thread.
	 */
	@Override
	public final void run() {
		FileOpenThread task = new FileOpenThread(this);
		// Each call starts a new thread, so revealFile never runs on the thread that calls run().
		task.start();
	}
}
