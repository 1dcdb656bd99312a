/*
 * Provides a horizontal 0 to 100 sampler volume slider. Its change listener pushes each new value
 * to every loaded sample of the sampler, and saveState and readState move the value to and from
 * SystemPreferences. The controller setters route through setValueSilently with a lock flag.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Volume slider of the sampler (0..100 %). A change sets the volume of every loaded sample of
 * the sampler; the value is kept in the preferences (saveState / readState).
 */
public final class VolumeSlider4 extends SkinSlider implements ChangeListener {

    private final SamplerWidget sampler;

    public VolumeSlider4(SamplerWidget sampler) {
        // The range is 0 to 100.
        super(null, 0, 100);
        this.sampler = sampler;
        setOrientation(SwingConstants.HORIZONTAL);
        // Set to 100 before the listener is added, so building the slider pushes no volume to the
        // samples.
        setValue(getMaximum());
        addChangeListener(this);
    }

    /** Sets the value from a controller; locked as in {@link #setValueSilently(int, boolean)}. */
    public final void setValue(int value, boolean locked) {
        setValueSilently(value, locked);
    }

    /** Same as {@link #setValue(int, boolean)} (the MIDI fader handlers use this name). */
    public final void setPitchValue(int value, boolean locked) {
        setValueSilently(value, locked);
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        // Skipped while there is no sampler or its sample bank is still null, so early changes are
        // not applied.
        if (sampler != null && sampler.sampleBank != null) {
            sampler.applyVolumeToSamples(getValue());
        }
    }

    @Override
    public final void saveState() {
        SystemPreferences.getInstance().setSamplePlayerVolume(getValue());
    }

    @Override
    public final void readState() {
        // Uses the one-argument setValue, so if the stored value differs the change listener fires
        // and applies it to the loaded samples.
        setValue(SystemPreferences.getInstance().getSamplePlayerVolume());
    }

    @Override
    public final String getValueString() {
        // For example, 75 gives "75%".
        return String.valueOf(getValue()) + '%';
    }

    @Override
    public final String getToolTipText() {
        // The tool tip always shows the current percentage.
        return getValueString();
    }
}
