package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The volume slider.
 */
public class VolumeFader
    extends SkinKnob implements PreferenceChangeListener, ChangeListener {
    private Point tooltipLocation = new Point(33, 9);
    private PitchControl volumeState;
    private AbstractPlayer channel;
    private String sliderPath;
    private SoundPlayerPanel shortcut;
    private boolean wasBelowThreshold = false;
	/**
	 * Raw slider units, so 100 is 1% of the 10000 range.
	 */
	private static int THRESHOLD = 100;
	private boolean useFaderStart;
	/** Skin path of the fader's tool tip text, for faders that take it from the skin. */
	protected String tooltipText;
	/**
     * Create a new VolumeSlider.
     *
     * @param channel The channel associated to this volume slider.
     * @param panelPath The skin path of the panel containing the slider.
     */
    public VolumeFader(final AbstractPlayer channel, final String panelPath) {
        // The volume range is 0..10000, where 10000 is full volume.
        super(channel, 0.0, 10000.0, "volume_up", "volume_down");
        this.channel = channel;
        shortcut = DualSoundPlayer.getInstance().getPlayer(channel.getChannelId());
        useFaderStart = preferences.mixer_isUseFaderStart();
        // Registered so that turning fader start on or off takes effect without recreating the
        // fader.
        preferences.addPreferencesChangeListener(this);
        
        ValueTooltip.getInstance().register(this);
        setOrientation(SwingConstants.VERTICAL);
        setMajorTickValue(1000.0);
        setMinorTickValue(100.0);
        resetMode(0);
        skinKey = panelPath + "/slider[@id='volume" + channel.getChannelId() + "']";
        applySkin();
        volumeState = new PitchControl(channel.getChannelId());
        addChangeListener(this);
    }

    
    /**
     * Returns the volume formatted in dB.
     */
    @Override
    public String getValueString() {
        // The scaled value is divided down to a 0..1 fraction before dB formatting.
        return MixerModeListener.formatDb(getScaledValue() / 10000);
    }

    /**
     * Returns the tooltip text.
     *
     * @return the shortcut text
     */
    @Override
    public String getToolTipText() {
    	 if(shortcutString == null)
    	 	getShortcutString();
    	 return shortcutString;
    }

    /**
     * Applies the crossfade and, with fader start enabled, toggles the player
     * when the fader crosses the threshold.
     */
    @Override
    public void stateChanged(final ChangeEvent e) {
    	// The crossfade is reapplied on every change, whether or not fader start is on.
    	CrossfadeController.applyCrossfade();
    	if (useFaderStart) {
            int value = getValue();
            // Fader start is armed once the value first drops below 100. After that, rising above
            // 100 while inactive, or falling below it while active, clicks the play button. A
            // value of exactly 100 triggers nothing.
            if(!wasBelowThreshold && value < THRESHOLD)
                wasBelowThreshold = true;
            if(wasBelowThreshold && ((!shortcut.isActive() &&value > THRESHOLD) || 
            		(shortcut.isActive() && value < THRESHOLD))) {
                shortcut.getPlayButton().doClick(0);
            }
        }
    }

    /**
     * Get the position of the tooltip.
     *
     * @param event The mouse event that caused the tooltip to be shown.
     * @return The hovering position of the tooltip.
     */
    @Override
    public Point getToolTipLocation(final MouseEvent event) {
        // The tooltip follows the knob: 10000 puts it at y = 12 and 0 at y = 112.
        tooltipLocation.y = 112 - (int)getScaledValue() / 100;
        tooltipLocation.x = 40;
        return tooltipLocation;
    }

    private void setFromMidi(final int value) {
        // Maps MIDI 0..127 onto 0..10000, so 127 gives 10000 and 64 gives about 5039.4.
        setCurrentValue(value * 10000.0 / 127.0);
    }
    @Override
    public final void reset() {
        setCurrentValue(10000.0);
    }

    @Override
    public void saveState() {
        preferences.setMixerVolume(channel.getChannelId(), getScaledValue());
    }

    @Override
    public void readState() {
        setCurrentValue(
                preferences.getMixerVolume(channel.getChannelId()));
    }

	/**
	 * Recreates the state used to control volume fading.
	 */
    private void resetVolumeState() {
    	 volumeState = new PitchControl(channel.getChannelId());
    }
	/**
	 * Ramp in or out volume.
	 * 
	 * @param fadeIn if true, will ramp in, otherwise will ramp out
	 * @param endValue value to end fade at, where 10000 is full volume
	 * 	and 0 is zero volume
	 * @param startValue value to start fade at, where 10000 is full volume
	 * 	and 0 is zero volume
	 */
    public final void rampTo(final boolean fadeIn, final double endValue, final double startValue) {
    	// Equal endpoints or no fade state mean there is nothing to ramp.
    	if(endValue == startValue || volumeState == null) {
    		return;
    	}
		// A paused fade asked to go the other way is restarted first.
		if (fadeIn != volumeState.forward && volumeState != null && volumeState.isFaderPaused()) {
			volumeState.restartFader();
		}
    	// A new fade starts only when none is paused. A paused fade keeps its direction and
    	// endpoints.
    	if (volumeState == null || !volumeState.isFaderPaused()) {
	    	volumeState.setForward(fadeIn);
	    	volumeState.startValue = startValue;
	    	volumeState.endValue = endValue;
	    	volumeState.startFader();
    	}
    }
    
	private void centerX() {
	    if (volumeState != null && volumeState.isFaderPaused()) {
			volumeState.restartFader();
		}
	}
	/**
	 * Gets the volume fade state object, which then can be queried
	 * and manipulated, if the need arises.
	 * 
	 * @return the volume fade state object
	 */
    public final PitchControl getVolumeState() {
    	return volumeState;
    }

	@Override
	public void preferenceChange(PreferenceChangeEvent p) {
		// Only the fader-start key is watched, and the cached flag is refreshed from the
		// preferences.
		if (p.getKey().equals("mixer.use_fader_start")) {
            useFaderStart = preferences.mixer_isUseFaderStart();
        }
	}

    /** Moves the fader to the volume (0..10000). */
    public final void setVolume(final double volume) {
        setCurrentValue(volume);
    }

    /** The volume (0..10000) the fader stands at. */
    public final double getLevel() {
        return getScaledValue();
    }

    /** Moves the fader to the volume (0..10000). */
    public final void setLevel(final double level) {
        setCurrentValue(level);
    }

    /** The volume (0..10000) the fader stands at, rounded. */
    public final int getVolumeLevel() {
        return (int) Math.round(getScaledValue());
    }

    /** The volume (0..10000) the fader stands at (same as {@link #getLevel()}). */
    public final double getVolume() {
        return getScaledValue();
    }

    /** Same as {@link #getVolume()}, as the input panels read it. */
    public final float getGainLevel() {
        return (float) getScaledValue();
    }

    /** Same as {@link #setVolume(double)}. */
    public final void setFaderValue(final double volume) {
        setCurrentValue(volume);
    }

    /** Moves the fader by the amount (volume units), within its range. */
    public final void nudge(final double amount) {
        double v = getScaledValue() + amount;
        v = Math.max(getScaledMinimum(), Math.min(getScaledMaximum(), v));
        setCurrentValue(v);
    }

    /** Back to full volume (same as {@link #reset()}). */
    public final void resetValue() {
        reset();
    }

    /** Applies the fader's skin again (same as applySkin). */
    protected final void refreshSkin() {
        applySkin();
    }

    /** Moves the fader to the volume (0..10000; same as {@link #setVolume(double)}). */
    public final void setVolumeLevel(final double volume) {
        setCurrentValue(volume);
    }
}
