/*
 * Sets the deck's pitch control from a two-byte controller value. A data1 of 0 together with data2
 * at midiCenterValue resets the pitch instead.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PitchHandler
    extends MidiStrokeAction {
    private MidiDeckController2 mixer;

    PitchHandler(MidiDeckController2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke epdms, int deck) {
        if (epdms.getData1() == 0 && epdms.getData2() == this.mixer.midiCenterValue) {
            this.mixer.getDeck(deck).getPitchControl().reset();
        } else if (epdms.getData1() <= 127) {
            // data2 is the coarse part and data1 the fine part. For example, data2 100 and data1
            // 10 give 12710, and 12710 * 10000 / 16129 is about 7880.2, which becomes 7880. The
            // result is clamped to 0..10000.
            double data = (double)(epdms.getData2() * 127 + epdms.getData1());
            double pitchFactor = Math.min(10000.0,
                                          Math.max(0.0, data * 10000.0 / 16129.0));
            pitchFactor = Math.abs(pitchFactor);
            this.mixer.getDeck(deck).getPitchControl().setPitchValue((int)pitchFactor);
        }
    }
}
