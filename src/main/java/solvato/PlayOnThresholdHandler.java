/*
 * Starts playback of the browser panel's selection when a MIDI value reaches ledOnValue; lower
 * values and the deck index are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

public final class PlayOnThresholdHandler extends MidiStrokeAction {

    /*---------------------------------------------------------------------------------
    * Instance variables.
    *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    public PlayOnThresholdHandler(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void perform(MidiStroke stroke, int index) {
        // A value equal to ledOnValue passes this check.
        if (stroke.getData2() < deckController.ledOnValue) {
            return;
        }
        BrowserPanel browserPanel = BrowserPanel.getInstance();
        // Called directly on the thread that invoked perform, not through invokeLater as the slot
        // and gate handlers do.
        browserPanel.playSelected();
    }
}
