package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Knob for the fading duration in seconds. The value is read from and stored in the system
 * preferences; all instances share one model.
 */
public final class FadingDurationSlider extends SkinKnob implements ChangeListener {
    private boolean suppressSave = false;

    private String labelPrefix;

    /**
     * One static model is shared by all knobs, so moving one moves them all. Each instance without
     * suppressSave saves on every change.
     */
    private static BoundedRangeModel sharedModel = new DefaultBoundedRangeModel();

    /**
     * @param suppressSave true = does not save changes.
     */
    public FadingDurationSlider(boolean suppressSave) {
        super(null);
        this.suppressSave = suppressSave;
        setModel(sharedModel);
        ValueTooltip.getInstance().register(this);
        setMinimum(0);
        setMaximumValue(20.0);
        setOpaque(false);
        setMajorTickValue(0.5);
        setMinorTickValue(0.1);
        setPaintTrack(false);
        setFocusable(false);
        // The stored value is loaded before the change listener is added, so the initial load does
        // not save it straight back.
        readState();
        labelPrefix = I18nManager2.getInstance().getText("mixer/slider[@id='fading_duration']/tt") + ": ";
        skinKey = "widgets/widget[@id='fading']/fadingpanel/slider[@id='fadingDuration']";
        applySkin();
        addChangeListener(this);
    }

    @Override
    public final String getToolTipText() {
        return getValueString();
    }

    @Override
    public final String getValueString() {
        // Rounding applies to the display only; for example, 4.256 is shown as "4.26s".
        double rndGain = Rounding.roundDecimal(getFadingDurationValue(), 2);
        return labelPrefix + String.valueOf(rndGain) + "s";
    }

    @Override
    public final void readState() {
        setDoubleValue(SystemPreferences.getInstance().getFadingDurationDouble());
    }

    @Override
    public final void saveState() {
        SystemPreferences.getInstance().setFadingDuration(getFadingDurationValue());
    }

    /**
     * Saves the value unless saving is suppressed.
     * 
     * @param e The change event data supplied by caller.
     */
    @Override
    public final void stateChanged(ChangeEvent e) {
        if (!suppressSave) {
            saveState();
        }
    }

    /** The fading duration in seconds. */
    public final double getFadingDurationValue() {
        return getDoubleValue();
    }

    /** Shows the fading duration in seconds. */
    public final void setDuration(double seconds) {
        setDoubleValue(seconds);
    }

    @Override
    public final void reset() {
        // Goes through the shared model, so every knob shows 4.0, and instances without
        // suppressSave store it if the value changes.
        setDoubleValue(4.0);
    }
}
