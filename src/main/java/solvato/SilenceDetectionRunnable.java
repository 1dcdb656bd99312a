/*
 * Runs on its own thread after a successful load: measures silence in the track file at the
 * configured threshold, stores the resulting start and end times on the track, seeks past the
 * leading silence, then waits for the event thread to broadcast the result.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.lang.reflect.InvocationTargetException;
import java.nio.IntBuffer;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

final class SilenceDetectionRunnable implements Runnable {
	final TrackLoadTask2 loadTask;

	SilenceDetectionRunnable(TrackLoadTask2 task) {
		loadTask = task;
	}

	public final void run() {
		double dbLevel = SystemPreferences.getInstance().audio_getSilenceDetectionThreshold();
		IntBuffer buffer = NativeAudioPlayer.calcSilenceDb(loadTask.track.getPath(), dbLevel);
		// Index 0 holds the start time; the second value is -1 when no end is found, and the track
		// length takes its place.
		if (buffer.get(1) == -1) {
			buffer.put(1, (int)loadTask.track.getLength());
		}
		loadTask.track.setStartTime(buffer.get(0));
		loadTask.track.setCreationTime(buffer.get(1));
		// A negative start skips both the seek and the autoplay check, but the notification below
		// still runs.
		if (loadTask.track.getStartTime() >= 0) {
			SwingUtilities.invokeLater(new SilenceResultRunnable(this, buffer));
			loadTask.deck.getPlayer().seek(loadTask.track.getStartTime());
		}
		Runnable notify = new SilenceNotifyRunnable(this);
		try {
			SwingUtilities.invokeAndWait(notify);
		} catch (InterruptedException ex) {
			loadTask.deck.log.log(Level.WARNING, "", ex);
		} catch (InvocationTargetException ex) {
			loadTask.deck.log.log(Level.WARNING, "", ex);
		}
	}
}
