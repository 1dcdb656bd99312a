/*
 * Spinner bound to the scratch sensitivity preference. It starts from the stored value, clamped to
 * the range 0.1 to 10 with a step of 0.1. It writes every change back to MidiPreferences and
 * reports focus gained and lost to ActionRegistry3.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class ScratchSensitivitySpinner extends NumericSpinner
        implements FocusListener, ChangeListener {

    private SpinnerNumberModel model;

    private double step = 0.1;

    private double value = 1d;
    private double minimum = 0.1;
    private double maximum = 10d;

    public ScratchSensitivitySpinner() {
        super();

        putClientProperty("JComponent.sizeVariant", "small");

        // Clamping is needed because SpinnerNumberModel rejects a starting value outside its
        // bounds. For example, a stored 12.5 becomes 10 and a stored 0 becomes 0.1.
        value = MidiPreferences.getInstance().getScratchSensitivityValue();
        if (value < minimum) {
            value = minimum;
        }
        else if (value > maximum) {
            value = maximum;
        }
        SpinnerNumberModel model = new SpinnerNumberModel(value, minimum, maximum, step);
        setModel(model);
        // The listeners are registered after the model is installed, so only later value changes
        // are written back to the preference.
        this.addChangeListener(this);
        this.addFocusListener(this);
    }

    private void replaceModel(SpinnerNumberModel model) {
        setModel(model);
    }

    private void setStep(double stepSize) {
        this.step = stepSize;
    }

    private void setValue(double value) {
        this.value = value;
    }

    private void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    private void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    /**
     * Saves the current value on every change. For example, one up-arrow click from 1.0 stores
     * 1.1.
     */
    @Override
    public final void stateChanged(ChangeEvent e) {
        MidiPreferences.getInstance()
                .setScratchSensitivityValue(this.getDoubleValue());
    }

    /**
     * ActionRegistry3 is told when the spinner gets input focus and, in focusLost below, when it
     * loses it.
     */
    @Override
    public final void focusGained(FocusEvent e) {
        ActionRegistry3.getInstance()
                .inputFocusGained();
    }

    @Override
    public final void focusLost(FocusEvent e) {
        ActionRegistry3.getInstance()
                .inputFocusLost();
    }
}
