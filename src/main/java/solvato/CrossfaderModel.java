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
    public abstract boolean centerX();

    /** True when the fader is at its maximum (all deck 2). */
    public abstract boolean isAtMaximum();

    /** True when the fader is at its centre. */
    public abstract boolean isCentered();

    /** The value as a part (0 to 1) of the maximum position. */
    public abstract double getRatio();

    /**
     * The position in percent of the half range: 0 all deck 1, 100 the centre, 200 all deck 2.
     */
    public final double getPercent() {
        double range = getMaximum() - getMinimum();
        if (range <= 0) {
            return 100.0;
        }
        return 200.0 * (getValue() - getMinimum()) / range;
    }

    /**
     * The end a crossfade moves the fader to: the other side from where it stands, the maximum
     * from the centre.
     */
    public final double getTarget() {
        double centre = (getScaledMaximum() + getScaledMinimum()) / 2.0;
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
}
