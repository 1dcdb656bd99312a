package solvato;

import com.esotericsoftware.wildcard.Paths;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;

/**
 * Task to scan a folder for playlist files.
 * When the scan is finished, the playlists are simply
 * added to the Playlist tree.
 */
final class ScanFilesWorker 
	extends SwingWorker {
	/** Parent panel. */
	private FileArchivePanel owner;
	
	/** Progress bar dialog. */
	final AddPlaylistsDialog dialog;
	
	/** Scan recursively flag. */
	private boolean recursive;
	
	/**
	 * Constructor.
	 * @param panel File panel
	 * @param pleaseWait Window indicating a pending background operation
	 * @param recursively Scan recursively
	 */
	ScanFilesWorker(final FileArchivePanel panel, final AddPlaylistsDialog pleaseWait, 
			final boolean recursively) {
		owner = panel;
		dialog = pleaseWait;
		recursive = recursively;
	}
	
	/**
	 * Do the actual scan.
	 * @return Always true at the end.
	 */
	@Override
	protected final Object doInBackground() {
		// Find files by selecting a folder from the file chooser
		FileDialogFactory.getInstance();
		// The chooser is created and shown on the event thread; the worker waits for it.
		final File[][] chosen = new File[1][];
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					FileChooser playlistChooser = FileDialogFactory.createPlaylistChooser();

					// Show a file chooser dialog to get the selected files
					chosen[0] = playlistChooser.showOpenDialog();
				}
			});
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
		File[] playlists = chosen[0];

		// Use a Timer with a delay to show the dialog if the
		// background task takes longer than 500 ms.
		Runnable showPleaseWaitDialog = new ShowDialogRunnable(this);
		// The timer starts only after the chooser has closed, so the 500 ms delay counts import
		// time, not time spent choosing.
		Timer showDialogTimer = new Timer(0, new RunnableActionListener(
				showPleaseWaitDialog));
		showDialogTimer.setInitialDelay(500); // ms
		// Fires once; ShowDialogRunnable skips the dialog if the work has already ended.
		showDialogTimer.setRepeats(false);
		showDialogTimer.start();

		// The timer is started even when nothing was chosen; the task then ends at once and the
		// dialog is not shown.
		if (playlists != null) {
			// Target is the group selected in the tree
			Playlist3 parent = owner.getGroupTree()
					.getSelectedGroup();
			for (File playlist : playlists) {
				if (playlist.isDirectory()) {
					// Scan directory for playlists
					Paths paths = new Paths();
					// Only files in a chosen folder are filtered by this pattern; files chosen
					// directly are imported whatever their extension.
					paths.regex(playlist.getAbsolutePath(), 
							new String[] {"(?i).*\\.m3u"});
					File[] files = paths.getFiles();
					for (File file2 : files) {
						// Load file and add to tree immediately
						owner.importFileAsGroupInternal(parent, file2, 
								recursive, false);
					}
				} else {
					// Load file and add to tree immediately
					owner.importFileAsGroupInternal(parent, playlist, 
							recursive, false);
				}
			}
		}
		
		// The result is constant; done() does not read it.
		return Boolean.valueOf(true);
	}

    /**
     * Remove dialog.
     */
    @Override
    protected final void done() {
		// Disposes the dialog whether or not the timer ever showed it.
		dialog.dispose();
    }
}
