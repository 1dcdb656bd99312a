package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Moves the fader of the chosen mixer section by 500 up or down, depending on
 * the stroke value.
 **/
final class PitchNudgeHandler extends MidiStrokeAction {

    /**
     * The owner.
     **/
    private HerculesMidiController owner = null;

    /**
     * Constructor.
     *
     * @param o the controller
     **/
    PitchNudgeHandler(HerculesMidiController o) {
    }

    @Override
    public final void perform(MidiStroke v, int mc) {
        final int vi = v.getData2();

        VolumeFader volFader = null;
        // Channel 1 picks the left section, and any other channel value picks the right one.
        if (mc == 1) {
            volFader = MixerPanel2.getInstance().getLeftSection().getFader();
        } else {
            volFader = MixerPanel2.getInstance().getRightSection().getFader();
        }

        // If the section has no fader, the stroke is dropped.
        if (volFader == null) {
            return;
        }

        // Only the direction counts. Values below 64 raise the fader by 500, and values of 64 or
        // more lower it by 500.
        if (vi < 64) {
            volFader.incrementValue(500.);
            return;
        }

        volFader.incrementValue(-500.);
        return;
    }
}
