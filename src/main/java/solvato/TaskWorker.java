/*
 * Background worker that keeps picking the owner's next track and running a track worker for it,
 * one at a time, until no track is left or a track worker returns true. Completion is announced as
 * a task_done property change from false to true.
 */
package solvato;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final class TaskWorker extends SwingWorker {

	private boolean useBpm;
	private boolean flag;
	private SoundPlayerPanel owner;

	TaskWorker(SoundPlayerPanel owner, boolean useBpm,
			boolean withRepetition) {

		this.owner = owner;
		this.useBpm = useBpm;
		this.flag = withRepetition;
	}

	private boolean runStep() {

		boolean stop = false;
		Track track;
		if ((track = this.owner.pickNextTrack(this.useBpm, this.flag)) == null)
			return true;
		SwingWorker trackWorker;
		try {
			trackWorker = this.owner.createTrackWorker(track,
					new Runnable[0]);

			// get blocks this background thread until the track worker finishes; an interruption
			// or failure is logged and counts as not stopping.
			stop = ((Boolean) trackWorker.get()).booleanValue();
		} catch (InterruptedException e) {
			this.owner.log.log(Level.WARNING, "", e);
		} catch (ExecutionException e) {
			this.owner.log.log(Level.WARNING, "", e);
		}
		return stop;
	}

	protected final Object doInBackground() {

		boolean done = false;
		while (!done) {
			done = runStep();
		}
		return Boolean.valueOf(true);
	}

	protected final void done() {

		this.firePropertyChange("task_done", Boolean.valueOf(false), Boolean.valueOf(true));
	}
}
