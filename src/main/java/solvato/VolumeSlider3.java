/*
 * Master volume knob over 0..200 that starts and resets at its maximum of 200. Each change goes to
 * the native engine multiplied by 50, and the value is saved to and restored from preferences.
 * Three MIDI entry points map a 7-bit value onto the knob through applyKnobMode.
 */
package solvato;

import javax.swing.event.ChangeEvent;

/**
 * Master volume slider building on the AbstractParameterSlider class
 * which supports shortcut keys.
 */
public final class VolumeSlider3 extends AbstractParameterSlider
{
    public VolumeSlider3()
    {
        super(null);
        setMinimum(0);
        setMaximum(200);
        setOrigin(0);
        applySkin("master_effects,volume_gain,knob", "master_volume");
        setValue(200);
        primaryKeyAction = "master_gain_up";
        secondaryKeyAction = "master_gain_down";
    }
   
    //for skinning support
    private void reapplySkin()
    {
        applySkin("master_effects,volume_gain,knob", "master_volume");
        setValue(200);
    }

    @Override
    public void reset()
    {
        setValue(200);
    }
    @Override
    public void stateChanged(ChangeEvent e){
        
        // Full position 200 sends 10000 to the engine, and 100 sends 5000.
        NativeAudioPlayer.setMasterVolume(getValue() * 50);       
        
    }
    @Override
    public int getEngineValue(){
        return getValue() * 50;
    }
    
    @Override
    public String getToolTipText(){
        String tt = getValueString();
        String accel;
        // The tooltip is the dB text, with the shortcut added in parentheses only when one exists.
        if((accel = getShortcutString()) != null){
            tt = tt + " (" + accel +")";}

        return tt;
    }       

    @Override
    public String getValueString()
    {
        // Scaled by 200, so the maximum formats a ratio of 1.0 and the midpoint 100 a ratio of
        // 0.5; the gain knob scales by 100 instead.
        return MixerModeListener.formatDb(getValue()/ 200D);
    }

    @Override
    public void readState()
    {
        setValue(preferences.getMasterVolume()); 
    }

    @Override
    public void saveState()
    {
        preferences.setMasterVolume(getValue());   
    }

    @Override
    public void updateCursor()
    {
        setValue(200);
    }

    /*
     * The master volume from a 7-bit MIDI value (0..127 over the knob's range, see
     * applyKnobMode), under the names the controllers' master volume handlers use.
     */
    public void setVolume(int midiValue)
    {
        applyKnobMode(midiValue);
    }

    public void setPosition(int midiValue)
    {
        applyKnobMode(midiValue);
    }

    public void setLevel(int midiValue)
    {
        applyKnobMode(midiValue);
    }
}
