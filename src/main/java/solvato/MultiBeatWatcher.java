package solvato;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * This class checks with millisecond accuracy when the next beat time of any of
 * the given decks is, and pushes out beat notifications while the player plays
 * and the beat time has been reached.
 */
final class MultiBeatWatcher implements Runnable {
	private static final long maxSleepMs = 1000;
	private ArrayList listeners;
    private BeatGridOverlay[] decks;
	private Thread thread;
	private AbstractPlayer watchedPlayer;
    private long sleepMs;

	protected MultiBeatWatcher(BeatGridOverlay... wave) {
        listeners = new ArrayList();
        this.decks = wave;
	}

	protected final void addListener(MultiBeatListener listener) {
		listeners.add(listener);
		// Started with the first listener. run ends when the list is empty and then clears thread.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	protected final void removeListener(MultiBeatListener listener) {
		listeners.remove(listener);
	}

	@Override
	public final void run() {
		double sampleRate;
		while (!listeners.isEmpty()) {
			try {
				// notify a beat on the previously watched player
				if (watchedPlayer != null && watchedPlayer.isEnabled() && !watchedPlayer.isPaused() && watchedPlayer.getPitchPercent() > 0
						&& (sampleRate = watchedPlayer.getVolume() / 10000.0F) > 0) {
					long sleep = sleepMs;
					// Listeners receive the player's getChannelId value and its sample rate divided by
					// 10000.
					for (Object playerListener : listeners) {
						((MultiBeatListener) playerListener).onBeat(watchedPlayer.getChannelId(), sampleRate);
					}
				}
				watchedPlayer = null;
				// look for the track with the nearest next beat
				AbstractPlayer player;
				long nextDelay = maxSleepMs;
				for (BeatGridOverlay wave : decks) {
					if ((player = wave.getPlayer()).isEnabled() && !player.isPaused() && !(player.getPitchPercent() <= 0)
							&& player.getVolume() > 0) {
						long current = player.getPosition();
						long next;
						long delay;
						// Each accepted deck lowers nextDelay, so the nearest beat across all
						// decks wins.
						if ((next = wave.getNextBeatTime(current + (sleepMs / 2L), 0)) >= 0
								&& (delay = Math.round((next - current) / (player.getPitchPercent() * player.getKeyLockTempo() / 10000.0))) > 0
								&& delay < nextDelay) {
							watchedPlayer = player;
							nextDelay = delay;
						}
					}
				}
				sleepMs = nextDelay;
				if (sleepMs >= maxSleepMs) {
					// No deck has a beat within 1000 ms, so nothing is reported after this sleep.
					watchedPlayer = null;
					// no track has a beat within the time frame
					sleepMs = 500;
				}
				Thread.sleep(sleepMs);
			} catch (ConcurrentModificationException cme) {
				// just retry
			} catch (InterruptedException ie) {
				break;
			}
		}
		thread = null;
	}
}
