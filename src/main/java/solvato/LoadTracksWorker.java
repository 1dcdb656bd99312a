package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * {@link SwingWorker} loading the entries of a group in a separate thread.
 */
final class LoadTracksWorker extends SwingWorker {
	
	/** Parent instance. */
	private FileArchivePanel owner;
	
	/** Target playlist. */
	private Playlist3 target;
	
	/** Refresh state. */
	private boolean refresh;

	/**
	 * Constructor.
	 * @param panel Parent instance.
	 * @param group Target playlist
	 * @param doRefresh Refresh flag
	 */
	LoadTracksWorker(final FileArchivePanel panel, final Playlist3 group, 
			final boolean doRefresh) {
		super();
		owner = panel;
		target = group;
		refresh = doRefresh;
	}	
	
	/**
	 * Load the entries in background.
	 * @return Loaded entries.
	 */
	protected final Object doInBackground() {
		// The play-history group is matched by id before the type check, so it always lists
		// sessions.
		if (target.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId())) {
			// Get session list
			HistoryManager.getInstance();
			return HistoryManager.getSessions();
			
		} else if (target instanceof CueSnapshot) {
			// Get session details
			return HistoryManager.getInstance().getFilesOfSession(
					target.getUniqueId(), true);
		} else {
			// Get group files
			return owner.groups.loadGroupFiles(target, refresh);
		}
	}
}
