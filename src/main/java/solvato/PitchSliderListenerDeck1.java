/*
 * Sends player 1's pitch slider position to the device: each slider change is scaled to 0..127 and
 * sent as a control-change stroke through the owning StantonActionMap.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PitchSliderListenerDeck1 implements ChangeListener
{
    private PitchSlider sliderModel;
    private StantonActionMap owner;

    PitchSliderListenerDeck1(final StantonActionMap caller, final PitchSlider preModel)
    {
        this.owner = caller;
        this.sliderModel = preModel;
    } // End of constructor.

    @Override
    public final void stateChanged(final ChangeEvent e)
    {
        // Maps the slider range -max ... +max onto the 7-bit MIDI range 0 ... 127
        final int midival = (int) (((double) this.sliderModel.getMaximum()
            + this.sliderModel.getValue()) / (this.sliderModel.getMaximum() * 2.0) * 127.0);

        System.out.println("midival = " + midival);
        System.out.println("speedslider.getValueDouble() = " + this.sliderModel.getValue());
        System.out.println("(double)speedslider.getMaximum() = " + (double) this.sliderModel.getMaximum());

        // 176 is the MIDI control-change status; 45 is the controller StantonJogWheelMidiMap binds
        // to the pitch fader, and setJogState(1) gives 7.
        final MidiStroke strokeToSend = new MidiStroke(0,
            StantonActionMap.setJogState(1), 176,
            45, midival);

        this.owner.sendMidiStroke(strokeToSend);
    } // End of method
} // End of class
