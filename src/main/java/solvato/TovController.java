package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.Timer;

@SuppressWarnings("rawtypes")
public final class TovController extends AbstractFader implements
		PreferenceChangeListener {

	Timer tovTimer;

	/* reference level the threshold percentage is applied to */
	private double referenceLevel = 13125.0;

	double thresholdLevel;

	private int counter;
	private long lastTime;
	private boolean active;

	/**
	 * Constructor to instantiate this for an engine to be monitored.
	 * 
	 * @param engine
	 *            The engine to monitor.
	 */
	public TovController(NativeAudioPlayer engine) {
		super(engine);
		loadSettings();
	}

	/* Delegate TOV settings reload to this object. */
	private void reload() {
		loadSettings();
	}

	@Override
	public final NativeAudioPlayer getEngine() {
		return engine;
	}

	/**
	 * Load existing settings into the engine.
	 */
	public final void loadSettings() {
		// Reloads every setting; the timer is restarted or stopped to match auto mode but never
		// created here.
		double percent;
		int inputChannel;
		int mainSoundcard;
		// apply thresholds
		percent = preferences.getTOVParamThreshold();
		// The threshold preference is a percentage of referenceLevel, e.g. 40 gives 13125 * 40 /
		// 100 = 5250.0.
		thresholdLevel = referenceLevel
				* preferences.getTOVParamThreshold() / 100.0;
		fadeLevel = preferences.getTOVParamReducedValue();
		releaseDelay = preferences.getTOVParamReleaseDelay();
		percent = preferences.getTOVParamOutputVolume();
		// apply input channel settings to engine
		inputChannel = preferences.getInputMainSoundcard_in(0);
		// engine may be null; each engine call is guarded separately.
		if (engine != null) {
			engine.setRecordChannel(inputChannel);
		}
		mainSoundcard = preferences.getInputMainSoundcard_out(0);
		if (engine != null) {
			engine.setMainSoundcard(mainSoundcard);
		}
		if (engine != null) {
			// let player manager configure this player if necessary
			PlayerManager.getInstance().configurePlayer(engine, false);
		}
		// reconfigure fade timer to apply new speed
		updateTimer();
	}

	/**
	 * Any preference change reloads all settings, whatever the key.
	 */
	public final void preferenceChange(PreferenceChangeEvent event) {
		loadSettings();
	}

	/* stops the timer and restores the saved deck volumes */
	public final void stopFading() {
		// The timer is stopped before volumes are restored, so later ticks do not ramp them down
		// again.
		if (tovTimer != null) {
			tovTimer.stop();
		}
		restoreGainSettings();
		/* restore the old values */
		if (leftFader != null) {
			leftFader.setVolume(leftSavedVolume);
		}
		if (rightFader != null) {
			rightFader.setVolume(rightSavedVolume);
		}
	}

	@Override
	public final void startFading() {
		// assign decks if not existing
		ensureDecks();

		// save old left deck volume
		if (leftFader != null) {
			if (leftFader.getVolumeState() != null && !leftFader.getVolumeState().isEmpty()) {
				leftSavedVolume = leftFader.getVolume();
			}
		}

		// save old right deck volume
		if (rightFader != null) {
			if (rightFader.getVolumeState() != null && !rightFader.getVolumeState().isEmpty()) {
				rightSavedVolume = rightFader.getVolume();
			}
		}

		/* create timer when needed */
		if (tovTimer == null && preferences.isTOVAutoMode()) {
			ensureDecks();

			// Created once and only in auto mode; initial delay 0 checks at once, and coalescing
			// off keeps every queued tick.
			tovTimer = new Timer(timerDelay, new TovTimerListener(this));
			tovTimer.setInitialDelay(0);
			tovTimer.setRepeats(true);
			tovTimer.setCoalesce(false);
		}
		applyGainSettings();

		updateTimer();
	}

	private void updateTimer() {
		/* runs the timer only in automatic mode */
		if (tovTimer != null) {
			if (preferences.isTOVAutoMode()) {
				tovTimer.start();
			} else {
				tovTimer.stop();
			}
		}
	}

	/* resets the engine of this monitor state */
	public final void resetEngine() {
		// A null engine is left alone.
		if (engine != null) {
			engine.stop();
		}
	}

}
