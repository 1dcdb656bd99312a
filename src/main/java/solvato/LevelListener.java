/*
 * A callback for level updates that carries the bar values, a level and a signal-ok flag.
 */
package solvato;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public interface LevelListener extends BeatTrackQueueListener {

	public abstract void onLevelChanged(
			ArrayList bars, double l,
			boolean signalOk);
	
}
