package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Handles the x-fader.
 **/
final class CrossfaderHandler5 extends MidiStrokeAction {

    /**
     * Reference to the owner controller.
     **/
    private HerculesMidiController owner = null;

    /**
     * Constructor.
     *
     * @param o the controller
     **/
    CrossfaderHandler5(HerculesMidiController o) {
    }

    @Override
    public final void perform(MidiStroke v, int mc) {
        final int vi = v.getData2();

        // The two gain sliders get mirrored values that always add up to 127. Data 0 gives left
        // 127 and right 0, and data 127 gives left 0 and right 127.
        MixerPanel2.getInstance().getLeftSection().getGainSlider().setFromMidi(127 - vi);
        MixerPanel2.getInstance().getRightSection().getGainSlider().setFromMidi(vi);
    }
}
