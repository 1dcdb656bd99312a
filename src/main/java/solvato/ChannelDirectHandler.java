/*
 * Applies a MIDI stroke's second data byte to a flanger knob in the mixer panel. Deck 1 uses the
 * left section's knob, and any other deck number uses the right section's knob.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelDirectHandler extends MidiStrokeAction {
    private AbstractDeckController mixer;
    
    ChannelDirectHandler(AbstractDeckController mixer) {
   }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        AbstractParameterSlider parameterSlider;
        // Only deck 1 maps to the left section, so deck 0, deck 2 or a negative number all land on
        // the right.
        if (1 == deck) {
            parameterSlider = MixerPanel2.getInstance().getLeftSection().getFlangerKnob();
        } else {
            parameterSlider = MixerPanel2.getInstance().getRightSection().getFlangerKnob();
        }
        parameterSlider.applyKnobMode(stroke.getData2());
    }
}
