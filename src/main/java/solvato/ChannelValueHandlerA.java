/*
 * Picks a slider from the deck and the shared eqMode, then passes it with the stroke to
 * ChannelValueTaskA on the Swing event thread. Deck 1 reads the left section and any other deck
 * the right.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class ChannelValueHandlerA extends MidiStrokeAction {
    private AbstractDeckController mixer;
    
    ChannelValueHandlerA(AbstractDeckController mixer) {
   }
    
    @Override
    public final void perform(MidiStroke stroke, int deck) {
        AbstractParameterSlider parameterSlider;
        if (deck == 1) {
            // Mode 0 picks the high EQ slider, and every other mode value, not only 1, picks the
            // flanger knob.
            if (AbstractDeckController.eqMode == 0) {
                parameterSlider = MixerPanel2.getInstance().getLeftSection()
                        .getEqHighSlider();
            } else {
                parameterSlider = MixerPanel2.getInstance().getLeftSection()
                        .getFlangerKnob();
            }
        } else if (AbstractDeckController.eqMode == 0) {
            parameterSlider = MixerPanel2.getInstance().getRightSection().getEqHighSlider();
        } else {
            parameterSlider = MixerPanel2.getInstance().getRightSection().getFlangerKnob();
        }
        // The slider is fixed before queuing, so an eqMode change made before the task runs does
        // not redirect this stroke.
        SwingUtilities.invokeLater(new ChannelValueTaskA(this,
                parameterSlider, stroke));
    }
}
