/*
 * Broadcasts a player event of type 12 for the loaded track to the player-state listeners; run on
 * the event thread once silence detection finishes.
 */
package solvato;

final class SilenceNotifyRunnable implements Runnable {
	private SilenceDetectionRunnable parent;
	
	SilenceNotifyRunnable(SilenceDetectionRunnable silenceRunnable) {
		parent = silenceRunnable;
	}

	public final void run() {
    	PlayerEvent event = new PlayerEvent(parent.loadTask.deck, 12, parent.loadTask.track);
    	PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(event);
    }
}
