/*
 * MIDI action that clears cue slot 2 of the given deck once the stroke's second data value reaches
 * the owner's midiCenterValue.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ClearCueListener extends MidiStrokeAction {

    private SamplerController owner;

    ClearCueListener(SamplerController owner) {
        this.owner = owner;
    }

    @Override
    public final void perform(MidiStroke originStroke, int deck) {
        if (originStroke.getData2() >= this.owner.midiCenterValue) {
            this.owner.clearCueSlot(deck, 2);
        }
    }
}
