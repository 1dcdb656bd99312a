/*
 * On the event thread after silence detection: if the deck does not start autoplay and its player
 * is still at or before the detected start, the deck moves to the track's start time.
 */
package solvato;

import java.nio.IntBuffer;

final class SilenceResultRunnable implements Runnable {
	private SilenceDetectionRunnable parent;
	private IntBuffer buffer;
	
	SilenceResultRunnable(SilenceDetectionRunnable silenceRunnable, IntBuffer outBuffer) {
		parent = silenceRunnable;
		buffer = outBuffer;
	}

	public final void run() {
		if (!parent.loadTask.deck.startAutoPlay()) {
			if (parent.loadTask.deck.getPlayer().getPosition() <= buffer.get(0)) {
				parent.loadTask.deck.moveTo(parent.loadTask.track.getStartTime());
			}
		}
	}
}
