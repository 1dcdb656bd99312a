package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

/**
 * Task to import files given the root directory and if the files should be 
 * searched recursively.
 */
final class AsyncLoadTask implements Runnable {
	
	/** Root directory to scan. */
	private File file;
	
	/** Scan flag. */
	private boolean scanSubfolders;
	
	/** Parent instance. */
	final FileArchivePanel owner;
	
	/**
	 * Constructor.
	 * @param panel Parent panel
	 * @param directory File path
	 * @param recursively Scan recursively
	 */
	AsyncLoadTask(final FileArchivePanel panel, final File directory, 
			final boolean recursively) {
		owner = panel;
		file = directory;
		scanSubfolders = recursively;
	}
	
	/**
	 * Run the task to scan a folder.
	 * A {@link MediaFileScanner} is executed to scan the folder.
	 * The resulting files are imported into the selected or the root group.
	 */
	@Override
	public final void run() {
		ArrayList files = null;
		
		// Start the file scanner
		MediaFileScanner worker = new MediaFileScanner(
				AppContext4.getMainFrame(), file, scanSubfolders, false);
		try {
			// get() blocks the thread running this task until the scan ends, so getFiles() is read
			// only after the scanner has finished.
			worker.execute();
			// Wait for the task to complete
			worker.get();
			files = worker.getFiles();
		} catch (InterruptedException e) {
			owner.logger.log(Level.WARNING, "", e);
		} catch (ExecutionException e) {
			owner.logger.log(Level.WARNING, "", e);
		}

		// Import the files
		if (files != null && files.size() > 0) {
			Playlist3 parent;
			// With no group selected, the files go into the root group.
			if (owner.getSelectedGroup() == null) {
				parent = owner.groups.getRootGroup();
			} else {
				parent = owner.getSelectedGroup();
			}
			
			// Import files into the selected group
			AddFilesTask2 task2 = new AddFilesTask2(
					parent, files);
			// The listener is added before execute() so the completion event cannot be missed.
			task2.addPropertyChangeListener(
					new JobDoneListener(this, parent));
			
			// Progress display for the import
			new AddFilesProgressPanel(task2); 			

			// Start background import
			task2.execute();
		}
	}
}
