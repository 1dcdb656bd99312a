package solvato;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Processes tracks one at a time until pickNextTrack returns null, then fires task_done.
 */
final class TaskWorker extends SwingWorker {

	private boolean retry;
	private boolean flag;
	private SoundPlayerPanel owner;

	TaskWorker(SoundPlayerPanel paramSoundPlayerPanel, boolean paramBoolean1,
			boolean paramBoolean2) {

		this.owner = paramSoundPlayerPanel;
		this.retry = paramBoolean1;
		this.flag = paramBoolean2;
	}

	/**
	 * Returns true to stop the loop; false means run another step.
	 */
	private boolean runStep() {

		boolean bool = false;
		Track localTrack;
		if ((localTrack = this.owner.pickNextTrack(this.retry, this.flag)) == null)
			return true;
		SwingWorker localSwingWorker;
		try {
			localSwingWorker = this.owner.createTrackWorker(localTrack,
					new Runnable[0]);

			// Blocks this background thread until the per-track worker finishes; its Boolean
			// result decides whether looping stops.
			bool = ((Boolean) localSwingWorker.get()).booleanValue();
		} catch (InterruptedException localInterruptedException) {
			// After an interruption or failure, the step returns false, so the loop picks again.
			this.owner.log.log(Level.WARNING, "", localInterruptedException);
		} catch (ExecutionException localExecutionException) {
			this.owner.log.log(Level.WARNING, "", localExecutionException);
		}
		return bool;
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
