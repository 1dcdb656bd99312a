/*
 * Toggles a deck's auto loop flag on the shared feedback object and resends the controller LEDs.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class AutoLoopToggleAction extends MidiStrokeAction {

    private Dj2goFeedback feedback;

    AutoLoopToggleAction(Dj2goFeedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public final void perform(MidiStroke stroke, int deckIndex) {
        int value = stroke.getData2();
        // Only values above midiCenterValue (64, set by the feedback constructor) act; a deck
        // index other than 1 or 2 flips nothing but still resends the LEDs.
        if (value > feedback.midiCenterValue) {
            // toggle auto loop mode
            if (deckIndex == 1) {
                feedback.deck1AutoLoop = !feedback.deck1AutoLoop;
            } else if (deckIndex == 2) {
                feedback.deck2AutoLoop = !feedback.deck2AutoLoop;
            }
            feedback.updateLeds(true);
        }// end if
    }// end method
}
