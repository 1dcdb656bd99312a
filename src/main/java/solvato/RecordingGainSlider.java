/*
 * Gain knob for the mix recording. Each change sets both mixdown channels to the same gain through
 * NativeAudioPlayer, and readState and saveState move the value to and from the mix recording gain
 * preference. It starts at 100, which reset also restores.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.event.ChangeEvent;

/**
 * @overview
 * 			A <code>AbstractParameterSlider</code> which serves
 * 			as the gain control of the mix recording.
 */
public final class RecordingGainSlider extends AbstractParameterSlider
{
	private MixRecordingPanel panel;

	/**
	 * Public Constructor 
	 */
	public RecordingGainSlider(MixRecordingPanel panel_)
  {
	  super(null);

    setKnobStyle(1);
    loadSkinByPath("master_effects/mixrecording/knob[@id='gain']");
    setValue(100);
  }


	private void reapplySkin() {
		setKnobStyle(1);
		loadSkinByPath("master_effects/mixrecording/knob[@id='gain']");
		setValue(100);
	}

  /**
	 * @see AbstractParameterSlider#reset()
	 */
	@Override
	public final void reset()
	{
	   setValue(100);
	}

	@Override
	public final int getEngineValue()
	{
		// The engine value is 100 times the knob value, so 100 becomes 10000.
		return(this.getValue()*100);
	}


    private float getGainFraction()
    {
    	// The integer product is divided by 10000 in float, so the fraction equals value / 100:
    	// 100 gives 1.0 and 50 gives 0.5.
    	return(this.getValue()*100/10000.0f);
    }

	/**
	 * @see javax.swing.event.ChangeListener#stateChanged(ChangeEvent)
	 */
	public final void stateChanged(final ChangeEvent e_)
  {
    // Update the audio engine
    float gain = getGainFraction();
    NativeAudioPlayer.mixDownSetGain(gain, gain);
  }

  /**
   * Return the value formatted as a String.
   * @see Slider2#getValueString()
   */
  public final String getValueString()
  {
    return(MixerModeListener.formatDb(getValue()));
  }


	/**
	 * @see Slider2#readState()
	 * Get the mixrecording gain value
	 */
	public void readState() {
		setValue(SystemPreferences.getInstance().master_getMixRecordingGain());
	}


	/**
	 * Save this slider's position
	 */
	@Override
	public void saveState() {
		SystemPreferences.getInstance().master_setMixRecordingGain(getValue());
	}
}
