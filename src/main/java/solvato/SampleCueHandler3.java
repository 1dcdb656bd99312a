/*
 * Triggers sample cue 3 of the stroke's deck through the controller on every stroke, whatever its
 * value.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SampleCueHandler3 extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    SampleCueHandler3(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        this.owner.triggerSampleCue(deck, 3);
    }
}
