/*
 * Adds nothing to AbstractParameterSlider but a constructor that passes the target player through.
 */
package solvato;

/**
 * A player's parameter slider (pitch, tempo, gain, level) that MIDI handlers move by steps
 * (nudge) or drive with a knob value (applyKnobMode).
 */
public abstract class SliderRange extends AbstractParameterSlider {

    public SliderRange(AbstractPlayer target) {
        super(target);
    }
}
