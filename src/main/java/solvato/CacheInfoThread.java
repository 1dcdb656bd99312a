/*
 * Counts the files in the waveform cache directory off the Swing thread and shows the result in
 * the owning panel's cache info label. It posts the file count first, then the count with the
 * summed byte size, each through the event dispatch thread.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

final class CacheInfoThread extends Thread {
	
	// enclosing instance
	private ExtrasPanel owner;
	
	// -------------------------------------------------------------------
	CacheInfoThread(ExtrasPanel owner) {
		this.owner = owner;
	}
		
	// -------------------------------------------------------------------
	@Override
	public final void run() {
		int numFiles = 0;
		long totalSpace = 0;
		ArrayList<File> cachedFiles = null;
		File cacheDir = SystemPreferences.getInstance().sp_getWaveformCacheDirectory();
		
		// A missing cache directory posts no update, so the label keeps whatever text it had.
		if (cacheDir.exists()) {
			FilesOnlyFilter fof = new FilesOnlyFilter(owner);

			try {
				cachedFiles = FileUtils3.listFilesParallel(cacheDir, fof, false);
			} catch (Exception e) {
				// A failed listing leaves cachedFiles null, so both updates report zero files.
				owner.logger.log(Level.WARNING, "", e);
			}

			if (cachedFiles != null) {
				numFiles = cachedFiles.size();
			}
			
			final int files = numFiles;
			
			Runnable updateFileCount = new FileCountUpdater(owner, files);

			if (SwingUtilities.isEventDispatchThread()) {
				updateFileCount.run();
			}
			else {
				SwingUtilities.invokeLater(updateFileCount);
			}

			if (cachedFiles != null) {
				for (File f : cachedFiles) {
					totalSpace += f.length();
				}
			}
		
			Runnable updateFileSize = new FileCountSizeUpdater(owner, files, totalSpace);

			if (SwingUtilities.isEventDispatchThread()) {
				updateFileSize.run();
			}
			else {
				SwingUtilities.invokeLater(updateFileSize);
			}
		}
	}
}
