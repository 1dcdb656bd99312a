/*
 * Master gain knob over 0..200 with 100 as the neutral starting and reset position. Each knob step
 * is multiplied by 50 before it reaches the native engine, and the knob's value is saved to and
 * restored from preferences.
 */
package solvato;

import javax.swing.event.ChangeEvent;

/**
 * Master gain knob, neutral position is 100.
 */
public final class GainSlider extends AbstractParameterSlider
{
    public GainSlider()
    {
        super(null);
        setMinimum(0);
        setMaximum(200);
        applySkin("master_effects,volume_gain,knob", "master_gain");
        setValue(100);
        primaryKeyAction = "master_gain_up";
        secondaryKeyAction = "master_gain_down";
    }
    
    //for skinning support
    private void reapplySkin()
    {
        applySkin("master_effects,volume_gain,knob", "master_gain");
        setValue(100);
    }
    @Override
    public void reset()
    {
        setValue(100);
    }
   
    @Override
    public String getToolTipText(){
        return getShortcutString();
    }
    @Override
    public String getValueString()
    {
        // The dB text is computed from value/100, so the neutral 100 formats a ratio of 1.0 and
        // the maximum 200 a ratio of 2.0.
        return MixerModeListener.formatDb(getValue()/ 100D);
    }

    @Override
    public void stateChanged(ChangeEvent changeevent)
    {
        // Every change goes to the engine at once, on the same scale as getEngineValue: 100
        // becomes 5000 and 200 becomes 10000.
        NativeAudioPlayer.setMasterGain(getValue() * 50);
    }           
    @Override
    public int getEngineValue()
    {
        return getValue() * 50;
    }

    @Override
    public void readState()
    {
        setValue(preferences.getMasterGain()); 
    }

    @Override
    public void saveState()
    {
        preferences.setMasterGain(getValue());   
    }

    @Override
    public void updateCursor()
    {
        setValue(100);
    }

    /** Sets the gain from a 7-bit MIDI value (0..127 over the knob's range; see applyKnobMode). */
    public final void setGainFromMidi(int value)
    {
        applyKnobMode(value);
    }

}
