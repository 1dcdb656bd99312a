/*
 * Scales a MIDI value onto the sampler panel's volume slider, found through the PanelRegistry
 * singleton on each stroke; the deck index is not used.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MidiVolumeHandler extends MidiStrokeAction {

    /*---------------------------------------------------------------------------------
    * Instance variables.
    *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    MidiVolumeHandler(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void perform(MidiStroke stroke, int index) {
        PanelRegistry cpr = PanelRegistry.getInstance();
        VolumeSlider4 volumeSlider = cpr.samplerPanel.getVolumeSection().getVolumeSlider();
        // Multiplication runs before division: with data 64, maximum 100 and ledMaxValue 127, 6400
        // / 127 gives 50 if the operands are ints, as the quotient then truncates.
        volumeSlider.setValueSilently(stroke.getData2() * volumeSlider.getMaximum() / deckController.ledMaxValue, false);
    }
}
