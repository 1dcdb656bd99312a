/*
 * Turns a MIDI control value into start and stop requests for a deck's sync timer, carried out by
 * GateTrackOnRunnable and GateTrackOffRunnable on the Swing event thread; the controller's
 * deckJogStates entry records whether a start has been queued and suppresses repeats.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class GateTrackHandler extends MidiStrokeAction {

    /*---------------------------------------------------------------------------------
    * Instance variables.
    *---------------------------------------------------------------------------------*/
    final AbstractDeckController deckController;

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    GateTrackHandler(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void perform(MidiStroke stroke, int deckIndex) {

        // If ledOnValue were 64: data 0 stops the timer and clears the entry; data 127 starts it
        // once, and a second 127 before any low value is ignored.
        if (stroke.getData2() < deckController.ledOnValue) {
            SwingUtilities.invokeLater(new GateTrackOffRunnable(this, deckIndex));
            deckController.deckJogStates[deckIndex - 1] = false;
        } else {
            if (!deckController.deckJogStates[deckIndex - 1]) {
                SwingUtilities.invokeLater(new GateTrackOnRunnable(this, deckIndex));
                deckController.deckJogStates[deckIndex - 1] = true;
            }
        }
    }
}
