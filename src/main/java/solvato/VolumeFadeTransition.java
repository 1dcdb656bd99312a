package solvato;

import com.solvato.preferences.SystemPreferences;

/**	
 * Animation object that moves the crossfader from its current value to its target value.
 */
public final class VolumeFadeTransition extends FadeTransition {
	private CrossfaderPanel deck;
	private double startVolume;
	private double endVolume;
	private double volumeDelta;
	private boolean pending;
	
	/**
	 * Flag passed on to the crossfader with every new position.
	 */
	public boolean enabled = true;
	
	public VolumeFadeTransition(CrossfaderPanel deck) {
		super();
		this.deck = deck;
	}
	
	@Override
	protected final void createFader() {
		SystemPreferences metrics = SystemPreferences.getInstance();
		int duration = (int) metrics.getFadingDurationAsMS();
		fader = new Fader(duration, this);
		fader.setDelay(0);
		fader.setMode(FaderMode.HOLD);
		// Start level 0 makes applyFade begin exactly at startVolume.
		fader.setStartLevel(0f);
		fader.setDirection(Direction.FORWARD);
	}
	
	/**	 
	 * Sets the crossfader to <tt>startVolume + volumeDelta * fraction</tt>.
	 * @param fraction fraction done (0 to 1)
	 */
	@Override
	public final void applyFade(float fraction) {
		// Linear from the start value to the target. volumeDelta may be negative, which moves the
		// crossfader down.
		double fade = startVolume + volumeDelta * fraction;
		deck.getCrossfader().setPositionAndFlag(fade, enabled);
	}
	
	@Override
	public final void startFader() {
		
		startVolume = deck.getCrossfader().getCurrentValue();
		// Read in startFader, so a target changed during a running fade is not followed.
		volumeDelta = deck.getCrossfader().getTargetValue() - startVolume;
		endVolume = deck.getCrossfader().getTargetValue();
		double midVol = deck.getCrossfader().getCurrentValue();
		
		//this will get the time for default transition between points
		long limit = (int) SystemPreferences.getInstance().getFadingDurationAsMS();
		
		//scale the duration by the part of the range that has to be covered
		long duration = (long) (limit * (Math.abs(volumeDelta) / deck.getCrossfader().getMaximumValue()));
		// Example: default 4000 ms, maximum 200, delta -50 gives 4000 * 0.25 = 1000 ms. A delta of
		// 0 gives a duration of 0.
		fader.setDuration((int) duration);
		super.startFader();
	}
	
	/**
	 * Disables the reset button and calls <tt>disableAutomixSilently(false)</tt>.
	 */
	@Override
	public final void onFadeStart() {
		FadingPanel2.getMixerInstance().getResetButton().setEnabled(false);
		FadingPanel2.getMixerInstance().disableAutomixSilently(false);
	}
	
	/**
	 * Enables the reset button and the automix toggle and stops the crossfade animator from sending messages.
	 */
	@Override
	public final void onFadeEnd() {
		
		FadingPanel2.getMixerInstance().getResetButton().setEnabled(true);
		FadingPanel2.getMixerInstance().getAutomixToggle().setEnabled(true);
		CrossfadeTransition anim = MixerPanel2.getInstance().getCrossfaderSection().getFadeAnimator();
		// Stops the crossfade transition's notifications on its onFadeStart and onFadeEnd,
		// including future runs.
		anim.sendsMessages = false;
	}
	
	public final void setEnabled(boolean value) {
		this.enabled = value;
	}
	
	private boolean isEnabled() {
		return enabled;
	}
}
