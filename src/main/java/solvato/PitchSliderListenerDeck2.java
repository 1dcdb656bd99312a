/*
 * Does for player 2's pitch slider what the deck 1 listener does for player 1: each slider change
 * is scaled to 0..127 with the same formula and sent as control change 45.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PitchSliderListenerDeck2 implements ChangeListener
{
    private PitchSlider sliderModel;
    private StantonActionMap owner;

    PitchSliderListenerDeck2(final StantonActionMap caller, final PitchSlider preModel)
    {
        this.owner = caller;
        this.sliderModel = preModel;
    } // End of constructor.

    @Override
    public final void stateChanged(final ChangeEvent e)
    {

        final int midival = (int) (((double) this.sliderModel.getMaximum()
            + this.sliderModel.getValue()) / (this.sliderModel.getMaximum() * 2.0) * 127.0);

        System.out.println("speedslider.getValueDouble() = " + this.sliderModel.getValue());
        System.out.println("(double)speedslider.getMaximum() = " + (double) this.sliderModel.getMaximum());

        // setJogState(2) yields 8, the only difference from the stroke the deck 1 listener sends.
        final MidiStroke strokeToSend = new MidiStroke(0,
            StantonActionMap.setJogState(2), 176,
            45, midival);

        this.owner.sendMidiStroke(strokeToSend);
    } // End of method
} // End of class
