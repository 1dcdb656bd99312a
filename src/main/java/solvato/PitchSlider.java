package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Slider panel for the pitch control.
 */

@SuppressWarnings("serial")
public final class PitchSlider extends SkinnedSlider implements PreferenceChangeListener, ChangeListener {
    
    // The player model and controller.
    private SoundPlayerPanel        deck;
    private LcdScreen               pitchControl;
    
    // The offset of the tooltip of the slider.
    private Point                   tooltipOffset = new Point(30, 9);
    
    private SwingWorker             worker;
    private int                     sliderMode = 1;

    private AntialiasedLabel model2;
    double pressStartValue;
    double pressValue;
    long pressTime;



    /**
     * Creates the pitch slider for the given deck.
     */
    public PitchSlider(SoundPlayerPanel deck) {
        // These bounds are replaced below by the per-deck pitch range from the preferences.
        super(deck == null ? null : deck.getPlayer(), -32.0, 32.0, "pitch_up", "pitch_down");
        setValueMode(2);
        this.deck = deck;
        
        if (deck != null)
            pitchControl = deck.getTimeModel();
        
        pitchControl.setPitchDisplay(0);
        
        preferences.addPreferencesChangeListener(this);
        
        applySliderMode(preferences.getPitchSliderMode());
        
        setOrientation(SwingConstants.VERTICAL);
        applySliderMode(preferences.getPitchMajorIncrement());
        applyIncrements(preferences.getPitchMinorIncrement());
        
        addMouseListener(new PitchSliderMouseAdapter(this));
        
        moveTo(true, false);
        
        loadSkin("dualsoundplayer,soundplayer,pitchpanel,slider", "pitch");
        setMinimum(-preferences.getPitchRange(this.deck.getIndex()));
        setMaximum(preferences.getPitchRange(this.deck.getIndex()));
        
        addChangeListener(this);
    }
    

    
    /**
     * Applies the current pitch to the player, the pitch display and the
     * waveform.
     */
    private void applyPitchChange() {
        double pitch = getPitch();
        double ratio = pitch + 100.0;
        int snapMode = deck.getPitchSwitchButton().getSelectedMode();
        
        if (snapMode == 0) {
            model.setTempo(ratio);
            pitchControl.setTempoPercent(pitch);
        }
        else if (snapMode == 1) {
        	model.setTempoKeyLock(ratio);
            pitchControl.setTempoPercent(pitch);
        }
        else if (snapMode == 2) {
        	model.setPitchShift(ratio);
        }
        
        // Set the time remaining labels and the waveforms.
        if (snapMode != 2) {
            WaveformPanel2 waveform = WaveformPanel.getInstance().getView().getZoomPanel();
	        waveform.getWaveform(model.getDeckIndex()).setZoom(ratio);
        }
        
        pitchControl.setPitchDisplay(pitch);
    }



	/**
	 * Any pitch change that is not a sync update switches sync off.
	 */
	public final void stateChanged(ChangeEvent e) {
	    if (!isSyncUpdate())
	        SyncController.getInstance().setSyncActive(false, true);
	    
        double pitch = getPitch();
        // Pitch is a percentage offset and the ratio is the percent of normal speed. For example,
        // pitch +8 gives 108.
        double ratio = pitch + 100.0;
        // Mode 0 changes tempo, mode 1 changes tempo with key lock, and mode 2 only shifts pitch.
        int snapMode = deck.getPitchSwitchButton().getSelectedMode();
        
        if (snapMode == 0) {
            model.setTempo(ratio);
            pitchControl.setTempoPercent(pitch);
        }
        else if (snapMode == 1) {
            model.setTempoKeyLock(ratio);
            pitchControl.setTempoPercent(pitch);
        }
        else if (snapMode == 2) {
            model.setPitchShift(ratio);
        }
        
        // Set the time remaining labels and the waveforms.
        if (snapMode != 2) {
            WaveformPanel2 waveform = WaveformPanel.getInstance().getView().getZoomPanel();
            waveform.getWaveform(model.getDeckIndex()).setZoom(ratio);
        }
        
        pitchControl.setPitchDisplay(pitch);
        
        // A user drag stops a running slide so the two don't fight over the value.
        if (getValueIsAdjusting())
            cancelAnimation();
    }
	
	
	
	/**
     * Gets the location for the tool tip of this slider.
     * 
     * @return The location for the tool tip of this slider.
     * @param e The mouse event that requested the tool tip.
     */
    public final Point getToolTipLocation(MouseEvent e) {
        // The same Point is reused on every call. For example, a height of 300 and a pitch of 8
        // give y = 242.
        tooltipOffset.y = (int) (getHeight() - 50 - getPitch());
        tooltipOffset.x = 35;
        return tooltipOffset;
    }

    

    public final String getValueString() {
        double value = getPitch();
        // Only positive values get an explicit '+'. For example, 2.5 gives "+2.5", while 0 and
        // negatives print as they are.
        String valueString = value > 0 && value != 0 ? "+" + value : String.valueOf(value);
        return valueString;
    }

    

    public final String getToolTipText() {
        return getValueString() + " (" + getShortcutString() + ")";
    }

   
    
    /**
     * Decreases/increases the pitch by the given amount.
     * 
     * @param delta The difference in decrease (negative) or increase
     *              (positive).
     */
    private void decrementValue(double delta) {
        double value = super.getPitch() + delta;
        
        // Update the value and the song.
        updatePitch(value);
    }

    

	public final void setPitchFromMidi(int rate) {
	    // A 7-bit MIDI value from 0 to 127 with its centre at 64.
	    setPitchFromValue(rate, 64);
	}
    
    
    
    /**
     * Values above the centre scale onto the maximum pitch and values below it onto the minimum.
     * With a range of -8 to 8 and centre 64, the value 127 gives 8, 0 gives -8 and 96 gives about
     * 4.06.
     */
    public final void setPitchFromValue(int value, int center) {
        
        double pitch;
        
        if (value > center)
            pitch = 1.0 * (value - center) * getMaxPitch() / (127 - center);
        else if (value < center)
            pitch = 1.0 * (center - value) * getMinPitch() / center;
        else
            pitch = 0;
        
        // Mode 0 is the inverted slider, so the sign flips to match it.
        if (preferences.getPitchSliderMode() == 0)
            pitch = -pitch;
        
        setPitch(pitch, false);
    }
	

	
    public final void setPitchFromSlider(int pitch) {
        // Maps 0 to 10000 linearly around zero. With a range of -8 to 8, 0 gives -8, 5000 gives 0
        // and 10000 gives 8. The span is centred on zero, so an asymmetric range does not reach
        // its own ends.
        double pitchd = 1.0 * pitch * (getMaxPitch() - getMinPitch()) / 10000 - (getMaxPitch() - getMinPitch()) / 2.0;
        
        if (preferences.getPitchSliderMode() == 0)
            pitchd = -pitchd;
        
        setPitch(pitchd, false);
    }
    

	
	/**
	 * center is passed to every setPitch call. smooth chooses between an animated slide and an
	 * immediate jump to 0.
	 */
	public final void moveTo(boolean center, boolean smooth) {
	    if (smooth) {
            // Stops any running slide so two workers never step the pitch at once.
            cancelAnimation();
	        worker = new PitchSlideWorker(this, center);
	        // Cleared before starting, so the worker's own updates do not reach stateChanged's
	        // cancel.
	        setValueIsAdjusting(false);
	        worker.execute();
	    }
	    else {
            cancelAnimation();
	        setPitch(0, center);
	    }
	}

	

	/**
	 * cancel(false) does not interrupt the worker thread. It only stops the worker from posting
	 * further steps.
	 */
	private void cancelAnimation() {
        if (worker != null && !worker.isDone())
            worker.cancel(false);
	}
	

    @Override
    public final void reset() {
        moveTo(false, false);
    }
    
    

    public final void resetPitch(boolean dual) {
        moveTo(true, false);
    }

    

	public final void readState() {
	}


	public final void saveState() {
	}

	
	
	/**
	 * The pitch switch chose a mode (0 pitch, 1 key lock): the other tempo path goes back to 100 %
	 * and the slider's pitch goes to the chosen one.
	 */
	public final void setSliderMode(int mode) {
		setPitchDefault(mode);
	}

	/**
	 * Validates the newly set mode and inverts the slider accordingly.
	 * 
	 * @param mode The new slider mode.
	 */
	private void applySliderMode(int mode) {

        if (mode != sliderMode) {
            sliderMode = mode;
            
            // Invert the slider, so the high rates cause a slower tempo and low rates
            // cause a faster tempo.
	        if (sliderMode == 0) {
	            // Mode 0 inverts the slider, and any other mode restores the normal direction.
	            setInverted(true);
	        }
	            
            // Restore the slider direction so the high rates cause a faster tempo.
	        else {
	            setInverted(false);
	        }
        }

        sliderMode = mode;
	}


	
    public final void preferenceChange(PreferenceChangeEvent evt) {
        String key = evt.getKey();
        
        // Keys are matched by substring, not by equality.
        if (key.contains("audio.pitch_range")) {
	        setMinimum(-preferences.getPitchRange(deck.getIndex()));
	        setMaximum(preferences.getPitchRange(deck.getIndex()));
        }
        
        else if (key.contains("audio.pitch_minorincrement")) {
        	applySliderMode(preferences.getPitchMajorIncrement());
        	
        	applyIncrements(preferences.getPitchMinorIncrement());
        }
        
        else if (key.contains("gui.pitchslidermode"))
            applySliderMode(preferences.getPitchSliderMode());
    }
	


    public final void setPitchDefault(int type) {
        if (type == 0)
            model.setTempoKeyLock(100.0);
        else if (type == 1)
        	model.setTempo(100.0);
            
        getPitch();
        
        // stateChanged does not read its event, so null reapplies the current slider value.
        stateChanged(null);
    }



    private void applyIncrements(int value) {
    	double tempo = 100.0;
    	
    	if (value == 0)
    		tempo = model.getKeyLockTempo();
    	else if (value == 1)
    		tempo = model.getTempo();
    	else if (value == 2)
    		tempo = 5000.0;
    	
    	// Tempo is a percent of normal speed, so 104.5 gives a pitch of 4.5.
    	double pitch = tempo - 100.0;
    	
    	model.setTempoLimit(5000.0);
    	model.setTempoKeyLock(5000.0);
    	
    	updatePitch(pitch);
    }



	public final void applyValue() {
		stateChanged(null);
	}

    /** Same as {@link #setPitchFromValue(int, int)}: a MIDI value around its centre. */
    public final void setPitch(int value, int center) {
        setPitchFromValue(value, center);
    }

    /** Same as {@link #setPitchFromValue(int, int)}: a MIDI value around its centre. */
    public final void setPitchValue(int value, int center) {
        setPitchFromValue(value, center);
    }

    /** Same as {@link #setPitchFromValue(int, int)}: a MIDI value around its centre. */
    public final void applyMidiValue(int value, int center) {
        setPitchFromValue(value, center);
    }

    /** Same as {@link #setPitchFromValue(int, int)}: a MIDI value around its centre. */
    public final void setValue(int value, int center) {
        setPitchFromValue(value, center);
    }

    /** Reads the fader's range from the deck's pitch range preference again (as a change of it does). */
    public final void initialize() {
        setMinimum(-preferences.getPitchRange(deck.getIndex()));
        setMaximum(preferences.getPitchRange(deck.getIndex()));
    }

    /** Applies the slider's pitch to the deck's player again (as a slider change does). */
    public final void update() {
        stateChanged(null);
    }

    /** Jumps the pitch back to 0. */
    public final void resetToCenter() {
        reset();
    }

    /** The lowest pitch of the range, in percent. */
    public final double getLowerBound() {
        return getMinPitch();
    }

    /** The highest pitch of the range, in percent. */
    public final double getUpperBound() {
        return getMaxPitch();
    }

    /** Sets the pitch offset, in percent (0 normal speed). */
    /** The pitch in percent from a controller (not a sync update: sync is switched off as usual). */
    public final void setPitchOffset(double pitch) {
        setPitchOffset(pitch, false);
    }

    public final void setPitchOffset(double pitch, boolean center) {
        setPitch(pitch, center);
    }

    /** The step of the pitch buttons and keys (preference "pitch major increment"). */
    private void applySliderMode(double majorIncrement) {
        setMajorTickValue(majorIncrement);
    }

    /** The fine step of the pitch buttons and keys (preference "pitch minor increment"). */
    private void applyIncrements(double minorIncrement) {
        setMinorTickValue(minorIncrement);
    }

    /** Raises the pitch by the major increment of the preferences. */
    public final void increase() {
        decrementValue(preferences.getPitchMajorIncrement());
    }

    /** Lowers the pitch by the major increment of the preferences. */
    public final void decrease() {
        decrementValue(-preferences.getPitchMajorIncrement());
    }

    /** Raises the pitch by the minor increment of the preferences. */
    public final void increaseFine() {
        decrementValue(preferences.getPitchMinorIncrement());
    }

    /**
     * Moves the fader by the given number of raw slider steps (negative: down), kept within the
     * fader's range, as the other sliders' nudge does (NudgeStripListener).
     */
    public final void nudge(int steps) {
        setValue(Math.max(getMinimum(), Math.min(getMaximum(), getValue() + steps)));
    }

    /** Lowers the pitch by the minor increment of the preferences. */
    public final void decreaseFine() {
        decrementValue(-preferences.getPitchMinorIncrement());
    }

    /** The pitch down button in pitch slider mode 0 (same as {@link #decrease()}). */
    public final void pitchDown() {
        decrease();
    }

    /** The pitch down button in the other slider modes, where the direction is reversed. */
    public final void tempoDown() {
        increase();
    }

    /** The pitch down button's fine step in slider mode 0 (same as {@link #decreaseFine()}). */
    public final void pitchDownAlt() {
        decreaseFine();
    }

    /** The pitch down button's fine step in the other slider modes (reversed direction). */
    public final void tempoDownAlt() {
        increaseFine();
    }

    /** Back to pitch 0 (see moveTo: center for the sync update, smooth for a slide). */
    public final void reset(boolean center, boolean smooth) {
        moveTo(center, smooth);
    }

    /** The pitch from a 0..10000 value (same as {@link #setPitchFromSlider(int)}). */
    public final void setPitchValue(int value) {
        setPitchFromSlider(value);
    }

    /** The pitch from a 7-bit MIDI value (same as {@link #setPitchFromMidi(int)}). */
    public final void setPitch(int value) {
        setPitchFromMidi(value);
    }

    /** Same as {@link #increase()}. */
    public final void increment() {
        increase();
    }

    /** Same as {@link #decrease()}. */
    public final void decrement() {
        decrease();
    }

    /** Same as {@link #increaseFine()}. */
    public final void fineIncrement() {
        increaseFine();
    }

    /** Same as {@link #decreaseFine()}. */
    public final void fineDecrement() {
        decreaseFine();
    }

    /** Moves the slider to the pitch; locked as in setValueAndFlag. */
    public final void setValue(double pitch, boolean locked) {
        setValueAndFlag(pitch, locked);
    }

    /** The highest pitch of the range, in percent (same as getMaxPitch). */
    public final double getUpperRange() {
        return getMaxPitch();
    }

    /** The lowest pitch of the range, in percent (same as getMinPitch). */
    public final double getLowerRange() {
        return getMinPitch();
    }

    /** Same as {@link #increase()}. */
    public final void incrementPitch() {
        increase();
    }

    /** Same as {@link #decrease()}. */
    public final void decrementPitch() {
        decrease();
    }

    /** The pitch from a 0..10000 fader position (same as {@link #setPitchFromSlider(int)}). */
    public final void setPosition(int position) {
        setPitchFromSlider(position);
    }

	/**
	 * Sets the pitch from a 7-bit controller value: 0 gives the slider's minimum, 127 its maximum
	 * (the controllers' pitch fader, ACTION_SP_PITCH_FADER).
	 */
	public final void applyKnobMode(int value) {
		setCurrentValue(getScaledMinimum() + value * (getScaledMaximum() - getScaledMinimum()) / 127.0);
	}

	/** Same as {@link #applyKnobMode(int)}. */
	public final void setMidiValue(int value) {
		applyKnobMode(value);
	}

    /** The pitch from a 0..10000 fader value (the controllers' pitch faders; see setPitchValue). */
    public final void setCurrentValue(int value) {
        setPitchValue(value);
    }

    /** The pitch from a controller value around its centre (same as {@link #setPitchFromValue(int, int)}). */
    public final void setPosition(int value, int center) {
        setPitchFromValue(value, center);
    }

    /** The pitch goes back to its reset value (same as {@link #reset()}). */
    public final void trigger() {
        reset();
    }
}
