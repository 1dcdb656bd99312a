package solvato;

import java.io.File;

/**
 * Thread passing a set of files to the file archive panel.
 */
final class ImportFilesThread 
	extends Thread {
	/** Files to process. */
	private File[] files;
	
	/** Parent panel. */
	private FileArchivePanel owner;

	/**
	 * Constructor.
	 * @param panel File archive panel
	 * @param audioFiles Audio files
	 */
	ImportFilesThread(final FileArchivePanel panel, final File[] audioFiles) {
		super();
		owner = panel;
		files = audioFiles;
	}
	
	/**
	 * run() method.
	 */
	@Override
	public final void run() {
		// exportGroupTo runs on this new thread, not on the thread that started it.
		owner.exportGroupTo(files);
	}
}
