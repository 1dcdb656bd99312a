/*
 * Hands each stroke's second data byte to the gain slider of the left mixer section for deck 1, or
 * of the right one for any other deck. Every stroke is passed on with no threshold, and
 * applyKnobMode decides how the value moves the slider.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** The gain knob of the deck's channel. */
final class GainKnobHandler extends MidiStrokeAction {

    private final MixerControlMapping controller;

    GainKnobHandler(final MixerControlMapping controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int deck) {
        final MixerPanel section = (deck == 1) ? MixerPanel2.getInstance().getLeftSection()
                : MixerPanel2.getInstance().getRightSection();
        section.getGainSlider().applyKnobMode(stroke.getData2());
    }
}
