package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Passes the stroke value to the knob of the chosen mixer section.
 **/
final class FaderHandler extends MidiStrokeAction {

    /** The owner. */
    private HerculesMidiController owner = null;

    /**
     * Constructor.
     * 
     * @param o
     *            the controller
     **/
    FaderHandler(final HerculesMidiController o) {
    }

    @Override
    public final void perform(final MidiStroke v, final int mc) {
        final int vi = v.getData2();

        AbstractParameterSlider sl = null;
        // Channel 1 picks the left section's knob, and any other channel value picks the right
        // one.
        if (mc == 1) {
            sl = MixerPanel2.getInstance().getLeftSection().getGainSlider();
        } else {
            sl = MixerPanel2.getInstance().getRightSection().getGainSlider();
        }

        // The raw data byte is handed to the knob unchanged.
        sl.applyKnobMode(vi);
    }
}
