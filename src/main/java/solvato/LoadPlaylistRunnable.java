/*
 * After a successful load, TrackLoadTask2 runs this on the event thread to show the deck's track
 * in its track panel.
 */
package solvato;

final class LoadPlaylistRunnable implements Runnable {
	private TrackLoadTask2 parent;
	
	LoadPlaylistRunnable(TrackLoadTask2 loadTask) {
		parent = loadTask;
	}

	public final void run() {
        parent.deck.getTrackPanel().showTrack(parent.deck.getTrack());
    }
}
