/*
 * Background thread that copies the files of a playlist group tree into a target directory,
 * recreating the groups as subdirectories. run() first sums the sizes of all files in the whole
 * tree. copyTree then walks the tree depth first, and copyFile streams each file through
 * transferChunks, which adds to the shared bytesCopied counter and fires a progress event after
 * every chunk. Listeners get evt.progress events carrying a PlaybackState and a final
 * evt.task_done event. cancel() sets a flag that stops copying between chunks and between files.
 */
package solvato;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.ByteChannel;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FileExportTask extends Thread {

	private Playlist3 rootNode;

	private Logger logger = Logger.getLogger(getClass().getName());

	private File targetDir;

	private long bytesCopied = 0;
	private long totalBytes = 0;

	private boolean cancelled; // copy operation cancelled

	private long startTime;

	private RunningStatistics speedEstimator;

	private static String PROGRESS_EVENT = "evt.progress";

	private static String TASK_DONE_EVENT = "evt.task_done";

	private PropertyChangeSupport changeSupport;

	/**
	 * Creates the target directory, including missing parents, before the thread starts.
	 */
	public FileExportTask(Playlist3 rootNode, File targetDir) {
		this.rootNode = rootNode;
		this.targetDir = targetDir;
		this.speedEstimator = new RunningStatistics(2);
		this.changeSupport = new PropertyChangeSupport(this);
		if (!this.targetDir.exists())
			this.targetDir.mkdirs();
	}

	/** Same as {@link #addPropertyChangeListener(PropertyChangeListener)}. */
	public final void setProgressListener(PropertyChangeListener listener) {
		addPropertyChangeListener(listener);
	}

	public final void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Mirrors one group as targetDir/getItemName(), copies that group's files, then recurses into
	 * child groups. Tracks with no file are skipped, and files with equal names overwrite each
	 * other. After cancel, child subdirectories are still created but receive no files.
	 */
	private void copyTree(File targetDir, Playlist3 treeNode) {
		ArrayList tracks = FileArchive.getInstance().getTracksInGroup(treeNode,
				false);
		File targetSubdir = new File(targetDir, treeNode.getItemName());
		targetSubdir.mkdir();
		Iterator i = tracks.iterator();
		int j;
		while (i.hasNext()) {
			Track3 cn = (Track3) i.next();
			if (cancelled)
				break;
			File targetFile;
			File sourceFile = null;
			if ((sourceFile = cn.getFile()) != null) {
				targetFile = new File(targetSubdir, sourceFile.getName());
				this.copyFile(sourceFile, targetFile);
			}
		}
		for (j = 0; j < treeNode.getChildCount(); j++) {
			Playlist3 subdir = (Playlist3) treeNode.getChild(j);
			copyTree(targetSubdir, subdir);
		}
	}

	/**
	 * The done event is fired even when the task was cancelled.
	 */
	@Override
	public final void run() {
		startTime = System.currentTimeMillis();
		Stopwatch progressDialog = new Stopwatch(false);
		progressDialog.start();
		ArrayList tracks = FileArchive.getInstance().getTracksInGroup(rootNode,
				true);
		Iterator i = tracks.iterator();
		while (i.hasNext()) {
			Track3 cn = (Track3) i.next();

			if (cn != null && cn.getFile() != null)
				totalBytes += cn.getFile().length();

		}

		// The root group itself becomes the first subdirectory under targetDir.
		this.copyTree(this.targetDir, this.rootNode);

		progressDialog.stop(">");
		changeSupport.firePropertyChange(TASK_DONE_EVENT, false, true);
	}

	/**
	 * Copies size bytes from the start of source, at most 1 MiB per transferTo call. A cancel
	 * returns early, leaving the target short.
	 */
	private void transferChunks(FileChannel source, ByteChannel target,
			long size, long chunkSize) throws IOException {

		long avgSpeed = 0;
		long amountWritten = 0;
		long timeElapsed = 0;
		long estimatedTimeLeft;
		while (amountWritten < size) {
			if (cancelled) {
				return;
			}
			// For a 2.5 MiB file this requests 1, 1 and 0.5 MiB; the loop advances by whatever
			// transferTo reports as copied.
			long copied = source.transferTo(amountWritten, Math.min(1 << 20,
					size - amountWritten), target);
			bytesCopied += copied;
			amountWritten += copied;

			// Update estimated total transfer time (moving average)
			timeElapsed = System.currentTimeMillis() - startTime;
			// avgSpeed is the projected total run time in milliseconds. After 10000 ms with 25 of
			// 100 MB copied it is 10000 * 100 / 25 = 40000, so if the smoothed value is 40000
			// about 30000 ms remain.
			avgSpeed = (timeElapsed * totalBytes) / bytesCopied;
			speedEstimator.addSample(avgSpeed);
			estimatedTimeLeft = (long) (speedEstimator.rms() - timeElapsed);
			PlaybackState progress;
			progress = new PlaybackState(bytesCopied, totalBytes,
					estimatedTimeLeft);
			changeSupport.firePropertyChange(PROGRESS_EVENT, null, progress);
		}
	}

	/**
	 * Any failure is logged and the export continues with the next file. The channels and streams
	 * are each closed separately, so one close failure does not skip the rest.
	 */
	private void copyFile(File sourceFile, File targetFile) {

		FileChannel source = null;
		FileChannel target = null;
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			// Copy in chunks; stops early when the task is cancelled
			fis = new FileInputStream(sourceFile);
			fos = new FileOutputStream(targetFile);
			source = fis.getChannel();
			target = fos.getChannel();
			transferChunks(source, target, sourceFile.length(), 1 << 20);

		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		} finally {
			if (source != null)
				try {
					source.close();
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
				}
			if (target != null)
				try {
					target.close();
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
				}

			if (fis != null)
				try {
					fis.close();
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
				}
			if (fos != null)
				try {
					fos.close();
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
				}
		}

	}

	/**
	 * Stops the copy before the next chunk or file, but copyTree still creates the remaining
	 * subdirectories.
	 */
	public final void cancel() {
		this.cancelled = true;
	}

}
