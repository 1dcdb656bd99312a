/*
 * Runs on the event thread before the player loads the file: sets the deck's action states and
 * queues a player event of type 13 for the track.
 */
package solvato;

final class LoadStartRunnable implements Runnable {
	private TrackLoadTask2 parent;
	
	LoadStartRunnable(TrackLoadTask2 loadTask) {
		parent = loadTask;
	}

	public final void run() {
    	parent.deck.setActionStates(new ITunesImporter(3, true));
    	PlayerEvent eve = new PlayerEvent(parent.deck.eventSource, 13, parent.track);
        parent.deck.addPlayerEvent(eve);
    }
}
