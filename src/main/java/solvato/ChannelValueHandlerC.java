/*
 * Picks a slider from the deck and the shared eqMode, then passes it with the stroke to
 * ChannelValueTaskC on the Swing event thread. Deck 1 reads the left section and any other deck
 * the right.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class ChannelValueHandlerC extends MidiStrokeAction {
    private AbstractDeckController mixer;
    
    ChannelValueHandlerC(AbstractDeckController mixer) {
   }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        AbstractParameterSlider parameterSlider;
        if (deck == 1) {
            // Mode 0 picks the low EQ slider, and every other mode value, not only 1, picks the
            // resonance knob.
            if (AbstractDeckController.eqMode == 0) {
                parameterSlider = MixerPanel2.getInstance().getLeftSection()
                        .getEqLowSlider();
            } else {
                parameterSlider = MixerPanel2.getInstance().getLeftSection()
                        .getResonanceKnob();
            }
        } else if (AbstractDeckController.eqMode == 0) {
            parameterSlider = MixerPanel2.getInstance().getRightSection().getEqLowSlider();
        } else {
            parameterSlider = MixerPanel2.getInstance().getRightSection().getResonanceKnob();
        }
        // The slider is fixed before queuing, so an eqMode change made before the task runs does
        // not redirect this stroke.
        SwingUtilities.invokeLater(new ChannelValueTaskC(this,
                parameterSlider, stroke));
    }
}
