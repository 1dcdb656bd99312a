/*
 * Clicks the third button of the mixer panel's crossfader section whenever a MIDI stroke arrives,
 * whatever its data or index.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ClickThirdButtonHandler extends MidiStrokeAction {

    /*---------------------------------------------------------------------------------
    * Instance variables.
    *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    ClickThirdButtonHandler(AbstractDeckController pfdc) {}

    @Override
    public final void perform(MidiStroke stroke, int index) {
        // The button is fetched fresh from the singleton each time and clicked with a press time
        // of 0.
        MixerPanel2.getInstance().getCrossfaderSection().getThirdButton().doClick(0);
    }
}
