/*
 * Maps the second data byte of a MIDI stroke onto the low EQ slider of the left or right mixer
 * section, chosen by deck number.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** The low EQ knob of the deck's channel. */
final class EqLowKnobHandler extends MidiStrokeAction {

    private final MixerControlMapping controller;

    EqLowKnobHandler(final MixerControlMapping controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int deck) {
        // Deck 1 takes the left section; 2, or any other number, takes the right one.
        final MixerPanel section = (deck == 1) ? MixerPanel2.getInstance().getLeftSection()
                : MixerPanel2.getInstance().getRightSection();
        section.getEqLowSlider().applyKnobMode(stroke.getData2());
    }
}
