package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

/**
 * Task that takes care of loading the files into the list.
 */
final class FileLoadTask implements Runnable
{
	// the file or directory to scan
	private File inputFile;
	// the loading mode (recursive or not)
	private boolean recursive;
	// the owning view
	final FaCheckerFrame owner;

	FileLoadTask(FaCheckerFrame owner, File inputFile, boolean recursive) {
		this.owner = owner;
		this.inputFile = inputFile;
		this.recursive = recursive;
	}

	/**
	 * Invoke the scanner to scan for media files.
	 *
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {

		// the list of media files read
		ArrayList filesList = null;

		// create the scanner
		MediaFileScanner scanner = new MediaFileScanner(owner.frame, inputFile, recursive, true);

		try {

			// execute the scanner and get the result
			scanner.execute();
			// get() blocks until the scanner finishes, so getFiles() reads a complete result. An
			// interruption or failure leaves filesList null.
			scanner.get();

			// get the result from the scanner
			filesList = scanner.getFiles();

			// catch while getting the result
		} catch (InterruptedException ie) {
			owner.logger.log(Level.WARNING, "", ie);
		} catch (ExecutionException ee) {
			owner.logger.log(Level.WARNING, "", ee);
		}

		// switch the audio engine model off unless the box is checked
		AbstractPlayer.modelOff = !owner.includeAudioEngineBox.isSelected();

		// if there was something found
		if (filesList != null) {
			owner.logger.info("FilesList=" + filesList.size());
		} else {
			owner.logger.info("FilesList is null!");
		}

		// A null or empty list starts no worker. No progress events then arrive, so finishLoading
		// is never reached from this task.
		if (filesList != null && filesList.size() > 0) {

			// create a new array with files that was found
			final File[] files = new File[filesList.size()];
			filesList.toArray(files);

			// create worker to add the files to the table
			FileAddingWorker worker = new FileAddingWorker(owner, files);

			// set listener for progress updates
			worker.addPropertyChangeListener(new LoadProgressListener(this, files));

			// run worker to add files to the table
			worker.execute();
		}
	}
}
