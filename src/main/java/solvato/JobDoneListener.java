package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * {@link PropertyChangeListener} checking when the import is complete.
 */
final class JobDoneListener implements PropertyChangeListener {
	/** Parent job. */
	private AsyncLoadTask task;
	
	/** Target playlist. */
	private Playlist3 target;
	
	/**
	 * Constructor.
	 * @param t Parent job.
	 * @param group Target playlist.
	 */
	JobDoneListener(final AsyncLoadTask t, final Playlist3 group) {
		task = t;
		target = group;
	}
	
	/**
	 * Event listener handling the completion of the background import.
	 * @param e Event
	 */
	@Override
	public final void propertyChange(final PropertyChangeEvent e) {
		// Refresh file list after import
		if (WindowUtils2.isDoneEvent(e)) {
			// Refreshes the group the files went into, which is the root group when nothing was
			// selected at import time.
			task.owner.refreshGroup(target);
		}
	}
}
