/*
 * Applies the load-time settings to the deck's mixer section on the event thread: resets its EQ if
 * the preference asks, and with volume normalization sets the volume slider from the computed
 * gain.
 */
package solvato;

final class NormalizationRunnable implements Runnable {
	private TrackLoadTask2 parent;
	private int level;
	
	NormalizationRunnable(TrackLoadTask2 loadTask, int gain) {
		parent = loadTask;
		level = gain;
	}

	public final void run() {
		SkinnedPanel panel = MixerPanel2.getInstance().getSection(parent.deck.getIndex());
		if (parent.deck.preferences.isResetEQOnLoad()) {
			panel.resetEQ();
		}
		if (parent.deck.preferences.isVolumeNormalization()) {
			// A gain at or below the slider minimum resets the slider instead; otherwise the gain
			// is scaled by 100, so 50 becomes 5000.0.
			if (level > panel.getVolumeSlider().getMinimum()) {
				panel.getVolumeSlider().setCurrentValue(level * 100.0);
			} else {
				panel.getVolumeSlider().resetValue();
			}
		}
    }
}
