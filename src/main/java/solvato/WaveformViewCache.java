/*
 * A lazily created holder of one BeatWatcher per channel number. Each is built on first request
 * from the WaveformPanel deck for that channel and reused after that.
 */
package solvato;

import java.util.HashMap;

public final class WaveformViewCache {

	public static WaveformViewCache instance;
	public HashMap views;

	public static WaveformViewCache getInstance() {
		if (instance == null) instance = new WaveformViewCache();
		return instance;
	}

	public final BeatWatcher getView(int channel) {
		if (views == null) views = new HashMap<Integer, BeatWatcher>();
		BeatWatcher list;
		if ((list = (BeatWatcher)views.get(channel)) == null) {
			views.put(channel, list = new BeatWatcher(WaveformPanel.getInstance().getView().getDecks().getDeck(channel)));
		}
		return list;
	}
}
