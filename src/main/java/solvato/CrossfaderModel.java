/*
 * Abstract crossfader built on SkinKnob. Subclasses supply the position queries; this class adds
 * final helpers that derive percent, target and centre from the value and range and that move the
 * fader. Many methods are alternative names for the same few operations. The inherited slider lock
 * flag records whether the last move came from a fade.
 */
package solvato;

/**
 * The crossfader of the mixer as the crossfader section and the fades see it: a slider from
 * deck 1 (minimum) to deck 2 (maximum) with its centre between them.
 */
public abstract class CrossfaderModel extends SkinKnob {

    protected CrossfaderModel(AbstractPlayer owner, double min, double max) {
        super(owner, min, max);
    }

    /** True when the fader is at its minimum (all deck 1). */
    public abstract boolean isAtMinimum();

    /** True when the fader is at its maximum (all deck 2). */
    public abstract boolean isAtMaximum();

    /** True when the fader is at its centre. */
    public abstract boolean isCentered();

    /** The value as a part (0 to 1) of the maximum position. */
    public abstract double getRatio();

    /** Whether the last move of the fader went up (towards deck 2). */
    public abstract boolean isRising();

    /**
     * False while an asynchronous auto-DJ fade is drawn mirrored (the fader last moved towards
     * deck 1, see CrossfadeController and FadingDisplay): the fading curves then swap the decks'
     * colours. Same as {@link #isRising()}.
     */
    public final boolean isInverted() {
        return isRising();
    }

    /**
     * The position in percent of the half range: 0 all deck 1, 100 the centre, 200 all deck 2.
     */
    public final double getPercent() {
        // Uses the unscaled minimum and maximum, unlike getTarget and the position methods.
        double range = getMaximum() - getMinimum();
        // A zero or negative range would divide by zero or flip the sign, so the centre, 100, is
        // reported instead.
        if (range <= 0) {
            return 100.0;
        }
        // Example: min 0, max 1000 and value 250 give 200 * 250 / 1000 = 50, a quarter of the way
        // from deck 1.
        return 200.0 * (getValue() - getMinimum()) / range;
    }

    /**
     * The end a crossfade moves the fader to: the other side from where it stands, the maximum
     * from the centre.
     */
    public final double getTarget() {
        // Computed from the scaled values, unlike getPercent.
        double centre = (getScaledMaximum() + getScaledMinimum()) / 2.0;
        // A fader at or left of centre heads for the maximum and one right of centre for the
        // minimum; on a scale of -1 to 1, position 0 gives 1 and position 0.3 gives -1.
        return getScaledValue() < centre || getScaledValue() == centre ? getScaledMaximum() : getScaledMinimum();
    }

    /** Moves the crossfader fully to deck 1. */
    public final void moveToLeft() {
        setValue(getMinimum());
    }

    /** Moves the crossfader fully to deck 2. */
    public final void moveToRight() {
        setValue(getMaximum());
    }

    // ------------------------------------------------------------------------------------------
    // Skin, labels and the position under the names the crossfader, the fades and the MIDI
    // handlers use. Positions are in the fader's scale (getScaledValue()).
    // ------------------------------------------------------------------------------------------

    /** Skin path of the fader (loadSkin applies it). */
    protected String skinPath;
    /** Keys of the labels at the deck 1 and the deck 2 end. */
    protected String leftLabelKey;
    protected String rightLabelKey;
    /** The fader's tool tip. */
    protected String tooltipText;
    /** Applies the skin of {@link #skinPath}. */
    protected final void loadSkin() {
        // skinPath is copied into the inherited skinKey before applySkin runs; a null path is
        // passed on unchanged.
        skinKey = skinPath;
        applySkin();
    }

    /** Enables or disables the fader. */
    public final void setActive(boolean active) {
        setEnabled(active);
    }

    /** The step of a large move (page up/down). */
    public final void setMajorStep(double step) {
        setMajorTickValue(step);
    }

    /** The step of a small move (arrow keys, wheel). */
    public final void setMinorStep(double step) {
        setMinorTickValue(step);
    }

    /**
     * Marks the fader as moved by a fade (true) or by the user (false): the slider's lock flag,
     * which a fade sets with each step (setPositionAndFlag).
     */
    public final void setAutomated(boolean automated) {
        // The slider lock also serves as the fade marker, and getEventFlag reads it back.
        setLocked(automated);
    }

    /** Whether the last move came from a fade; the crossfader events carry it as their data. */
    public final Boolean getEventFlag() {
        return Boolean.valueOf(isLocked());
    }

    /** The position. */
    public final double getPosition() {
        return getScaledValue();
    }

    /** Same as {@link #getPosition()}. */
    public final double getCurrentValue() {
        return getScaledValue();
    }

    /** The position at deck 2's end. */
    public final double getMaxPosition() {
        return getScaledMaximum();
    }

    /** Same as {@link #getMaxPosition()}. */
    public final double getMaximumValue() {
        return getScaledMaximum();
    }

    /** The centre position. */
    public final double getCenterPosition() {
        // Midpoint of the scaled ends; 0 and 100 give 50.
        return (getScaledMaximum() + getScaledMinimum()) / 2.0;
    }

    /** Same as {@link #getTarget()}. */
    public final double getTargetValue() {
        return getTarget();
    }

    /** Moves the fader to the position; locked as in setValueAndFlag. */
    public final void setPosition(double position, boolean locked) {
        // setPosition(double, boolean) and setPositionAndFlag are identical; each sets the value
        // and the lock flag in one call.
        setValueAndFlag(position, locked);
    }

    /** Same as {@link #setPosition(double, boolean)}. */
    public final void setPositionAndFlag(double position, boolean locked) {
        setValueAndFlag(position, locked);
    }

    /** Moves the fader to the position (same scale as setCurrentValue; the lock flag stays). */
    public final void setValue(double position) {
        setCurrentValue(position);
    }

    /** Moves the fader to the end a crossfade goes to (see getTarget). */
    public final void snapToTarget() {
        // Jumps straight there; no fade steps are taken.
        setCurrentValue(getTarget());
    }

    /** Moves the fader to its centre. */
    public final void resetPosition() {
        // resetValue, moveToCenter and resetCrossfader all end up here.
        setCurrentValue(getCenterPosition());
    }

    /** Same as {@link #resetPosition()}. */
    public final void resetValue() {
        resetPosition();
    }

    /** Same as {@link #resetPosition()}. */
    public final void moveToCenter() {
        resetPosition();
    }

    /** Same as {@link #resetPosition()}. */
    public final void resetCrossfader() {
        resetPosition();
    }

    /** Moves the fader from a MIDI value: 0 is deck 1's end, 127 deck 2's. */
    public final void setFromMidi(int value) {
        // Out-of-range MIDI values are clamped first, so -5 acts as 0 and 200 as 127.
        int v = Math.max(0, Math.min(127, value));
        // Linear map: on a scale of 0 to 100, value 64 gives 64 * 100 / 127, about 50.4, just past
        // the centre, because 127 steps have no exact middle.
        setCurrentValue(getScaledMinimum() + v * (getScaledMaximum() - getScaledMinimum()) / 127.0);
    }

    /** Same as {@link #setFromMidi(int)}. */
    public final void applyKnobMode(int value) {
        setFromMidi(value);
    }

    /** Same as {@link #setFromMidi(int)}: a MIDI position, 0 deck 1's end, 127 deck 2's. */
    public final void setPosition(int midiValue) {
        // Overloads setPosition(double, boolean); a single int argument selects this MIDI form.
        setFromMidi(midiValue);
    }
}
