/*
 * Applies a MIDI stroke's second data byte to the filter slider of the mixer panel's left section
 * when the deck is 1, or of the right section for any other deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelIfPresentHandlerB extends MidiStrokeAction {
    private AbstractDeckController mixer;
    
    ChannelIfPresentHandlerB(AbstractDeckController mixer) {
   }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        AbstractParameterSlider parameterSlider;
        if (deck == 1) {
            parameterSlider = MixerPanel2.getInstance().getLeftSection().getFilterSlider();
        } else {
            parameterSlider = MixerPanel2.getInstance().getRightSection().getFilterSlider();
        }
        // If the section returns no slider, the stroke is dropped without effect instead of
        // throwing.
        if (parameterSlider != null) {
            parameterSlider.applyKnobMode(stroke.getData2());
        }
    }
}
