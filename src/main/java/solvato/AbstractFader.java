package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeListener;

import org.jdesktop.swingworker.SwingWorker;

@SuppressWarnings("rawtypes")
public abstract class AbstractFader implements PreferenceChangeListener, PlayerControllerWrapper {

	protected NativeAudioPlayer engine;

	private AbstractPlayer leftInput;
	private AbstractPlayer rightInput;

	protected VolumeFader leftFader;
	protected VolumeFader rightFader;

	protected double leftSavedVolume;
	protected double rightSavedVolume;

	protected SystemPreferences preferences;

	private static int FADE_DELAY_MS = 1000;
	private static int FADE_STEP = 30;

	protected int timerDelay = 30;

	protected int fadeStepCount;

	protected int fadeLevel;

	protected int holdCount;
	protected int releaseDelay;

	private Logger logger;

	private SwingWorker leftFadeWorker;
	private SwingWorker rightFadeWorker;

	protected AbstractFader() {
		super();
		Logger.getLogger(getClass().getName());
		preferences = SystemPreferences.getInstance();
		preferences.addPreferencesChangeListener(this);
	}

	protected AbstractFader(NativeAudioPlayer engine) {
		this();
		this.engine = engine;
	}

	/**
	 * The engine to monitor.
	 */
	public abstract NativeAudioPlayer getEngine();

	/**
	 * @return the leftInput
	 */
	private AbstractPlayer getLeftInput() {
		return leftInput;
	}

	/**
	 * @param leftInput
	 *            the leftInput to set
	 */
	public final void setLeftInput(AbstractPlayer leftInput) {
		this.leftInput = leftInput;
	}

	/**
	 * @return the rightInput
	 */
	private AbstractPlayer getRightInput() {
		return rightInput;
	}

	/**
	 * @param rightInput
	 *            the rightInput to set
	 */
	public final void setRightInput(AbstractPlayer rightInput) {
		this.rightInput = rightInput;
	}

	public abstract void resetEngine();

	/**
	 * If either deck is missing, both are looked up again from the mixer panel together.
	 */
	protected final void ensureDecks() {
		// assign decks if not existing
		if (this.leftFader == null || this.rightFader == null) {
			leftFader = MixerPanel2.getInstance().getLeftSection().getFader();
			rightFader = MixerPanel2.getInstance().getRightSection().getFader();
		}
	}

	public abstract void stopFading();

	public abstract void startFading();

	/**
	 * Saves current volumes, shows the gain sidebar, cancels running fades, then fades down each
	 * deck louder than the target.
	 */
	public final void updateFade() {

		// assign decks if not existing
		ensureDecks();

		// A deck volume is saved only when its major tick value is non-empty; otherwise the
		// earlier saved value stays.
		if (leftFader != null) {
			// save old left deck volume if existent
			if (leftFader.getVolumeState() != null && !leftFader.getVolumeState().isEmpty()) {
				leftSavedVolume = leftFader.getVolume();
			}
		}

		if (rightFader != null) {
			// save old right deck volume if existent
			if (rightFader.getVolumeState() != null && !rightFader.getVolumeState().isEmpty()) {
				rightSavedVolume = rightFader.getVolume();
			}
		}

		applyGainSettings();

		/* fade to level */
		double vLevel = fadeLevel * 100;
		// Running workers are cancelled first so the new ones replace them.
		if (isFading()) {
			cancelFades();
		}
		/* left deck */
		if (vLevel < leftFader.getVolume()) {
			startLeftFade(true);
		}
		/* right deck */
		if (vLevel < rightFader.getVolume()) {
			startRightFade(true);
		}

	}

	/**
	 * false makes each worker ramp back up from the saved volume; the sidebar is hidden at once,
	 * without waiting for the workers.
	 */
	public final void fadeOutAndStop() {
		if (isFading()) {
			cancelFades();
		}
		startLeftFade(false);
		startRightFade(false);
		restoreGainSettings();
	}

	/**
	 * Shows the main window's info overlay sidebar; restoreGainSettings hides it again.
	 */
	public static void applyGainSettings() {
		MainWindow2.getInstance().getInfoPanel().getOverlay().getSidebar()
				.show();
	}

	public static void restoreGainSettings() {
		MainWindow2.getInstance().getInfoPanel().getOverlay().getSidebar()
				.hide();
	}

	/**
	 * Loads the settings from the preferences.
	 */
	public abstract void loadSettings();

	/** The engine player of the mixer (see getEngine). */
	public final NativeAudioPlayer getPlayer() {
		return getEngine();
	}

	/** Applies the mixer's settings again (see loadSettings). */
	public final void refreshMixer() {
		loadSettings();
	}

	/* does a fade action asynchronously */
	private SwingWorker startLeftFade(boolean fadeIn) {
		leftFadeWorker = new LeftFadeWorker(this, fadeIn);
		leftFadeWorker.execute();
		return leftFadeWorker;
	}

	/* apply fading operation to this deck */
	protected final void applyLeftFade(boolean fadeIn, double from, double to) {
		// Skips the ramp only when the major tick value is null; updateFade also tests for
		// empty.
		if (leftFader.getVolumeState() != null) {
			leftFader.rampTo(fadeIn, from, to);
		}
	}

	/* apply fading operation to this deck */
	protected final void applyRightFade(boolean fadeIn, double from, double to) {
		if (rightFader.getVolumeState() != null) {
			rightFader.rampTo(fadeIn, from, to);
		}
	}

	/* does a fade action asynchronously */
	private SwingWorker startRightFade(boolean fadeIn) {
		rightFadeWorker = new RightFadeWorker(this, fadeIn);
		rightFadeWorker.execute();
		return rightFadeWorker;
	}

	/* cancels all volume fader decks */
	private void cancelFades() {
		if (leftFadeWorker != null) {
			// true lets the running worker thread be interrupted.
			leftFadeWorker.cancel(true);
		}
		if (rightFadeWorker != null) {
			rightFadeWorker.cancel(true);
		}
	}

	/* determines whether a fade is in progress */
	private boolean isFading() {
		// A null worker counts as idle.
		if ((leftFadeWorker != null && !leftFadeWorker.isDone())
				|| (rightFadeWorker != null && !rightFadeWorker.isDone())) {
			return true;
		} else {
			return false;
		}
	}

}
