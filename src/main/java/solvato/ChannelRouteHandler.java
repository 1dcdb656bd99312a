/*
 * Routes a MIDI stroke to the monitor knob of the left section for deck 1, or of the right section
 * for any other deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class ChannelRouteHandler extends MidiStrokeAction {
    private AbstractDeckController mixer;
    
    ChannelRouteHandler(AbstractDeckController mixer) {
   }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        AbstractParameterSlider parameterSlider;
        if (deck == 1) {
            parameterSlider = MixerPanel2.getInstance().getLeftSection().getMonitorKnob();
        } else {
            parameterSlider = MixerPanel2.getInstance().getRightSection().getMonitorKnob();
        }
        // The knob is chosen here, but its change is handed to ChannelRouteTask on the Swing event
        // thread, so perform returns without touching the component.
        SwingUtilities.invokeLater(new ChannelRouteTask(this,
                parameterSlider, stroke));
    }
}
