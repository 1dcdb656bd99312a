/*
 * Mirrors a MIDI controller value and passes it to the deck's pitch control.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** The deck's pitch fader; the fader's 0..127 runs the other way from the pitch slider's MIDI scale. */
final class InvertedLevelHandler extends MidiStrokeAction {

    private final MixerControlMapping controller;

    InvertedLevelHandler(final MixerControlMapping controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int deck) {
        // Example: a fader value of 0 becomes 127, 127 becomes 0, and 100 becomes 27.
        controller.getDeck(deck).getPitchControl().setPitchFromMidi(127 - stroke.getData2());
    }
}
