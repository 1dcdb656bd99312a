package solvato;

import java.util.EventListener;

public interface MultiBeatListener extends EventListener {
	/**
	 * Called on the watcher's own thread. sourceId comes from the player's getChannelId.
	 */
	void onBeat(int sourceId, double sampleRate);
}
