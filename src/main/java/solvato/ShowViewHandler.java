/*
 * Advances the mixer fading panel to its next mode on every MIDI stroke, whatever its data or deck
 * index.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ShowViewHandler extends MidiStrokeAction {

    /*---------------------------------------------------------------------------------
    * Instance variables.
    *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    ShowViewHandler(AbstractDeckController pfdc) {}

    @Override
    public final void perform(MidiStroke stroke, int index) {
        // No threshold check, so if both press and release strokes reach this handler, each
        // advances the mode.
        FadingPanel2.getMixerInstance().cycleMode();
    }
}
