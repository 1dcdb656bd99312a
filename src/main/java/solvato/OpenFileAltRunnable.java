package solvato;

import java.io.File;

/**
 * Helper class to pass a file to {@link DesktopUtils} in background.
 */
final class OpenFileAltRunnable implements Runnable {
	
	/** Target file. */
	final File file;
	
	/** Parent panel. */
	private FileArchivePanel owner;
	
	/**
	 * Constructor.
	 * @param panel Parent instance
	 * @param f Target file.
	 */
	OpenFileAltRunnable(final FileArchivePanel panel, final File f) {
		file = f;
	}
	
	/**
	 * Start the background thread.
	 */
	@Override
	public final void run() {
		// Each call starts a new thread, so revealFile never runs on the thread that calls run().
		OpenFileAltThread task = new OpenFileAltThread(this);
		task.start();
	}
}
