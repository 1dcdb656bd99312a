/*
 * Drives the two mixer pan knobs as a mirrored pair: the right knob takes data2 and the left knob
 * takes 127 minus it. For example, data2 0 sets left 127 and right 0.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CrossfaderHandler4 extends MidiStrokeAction {
    private HerculesDeckMapper mixer;

    CrossfaderHandler4(HerculesDeckMapper mixer) {
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        int data2 = midiStroke.getData2();
        MixerPanel2.getInstance().getLeftSection().getPanKnob().setFromMidi(127 - data2);
        MixerPanel2.getInstance().getRightSection().getPanKnob().setFromMidi(data2);
    }
}
