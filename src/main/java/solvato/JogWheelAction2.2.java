package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class JogWheelAction2 extends MidiStrokeAction {

    private Dj2goFeedback feedback;

    JogWheelAction2(Dj2goFeedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public final void perform(MidiStroke stroke, int deckIndex) {

        // The raw jog value is converted to a signed step first, so every branch below gets the
        // same signed value.
        int signedValue = Dj2goFeedback.toSignedValue(stroke);
        Deck deck = feedback.getDeck(deckIndex);
        PlayButton pitchButton = null;
        if (deck != null) {
            pitchButton = deck.getPitchButton();
        }
 
        // this handles the jog wheel
        if (SystemPreferences.getInstance().isVinylMode()) {
            // vinyl mode engaged: scratch only while the wheel is not touched
            // and the pitch button is in neither state 2 nor state 0
            if (!(Boolean) feedback.vinylTouched.get(deckIndex)
                    && pitchButton != null && pitchButton.getState() != 2 && pitchButton.getState() != 0) {
                // vinylTouched must hold a Boolean for this deck index; a null entry throws when
                // unboxed. A null pitch button never scratches in vinyl mode.
                feedback.scratchDeck(deckIndex, signedValue);
            } else {
                feedback.onJogWheel(deckIndex, signedValue);
            }
        } else {
            // not vinyl; check if engaged
            if (deck == null || (deck.isActive() && !deck.getPlayer().isPlayerReady())) {
                // A missing deck, or an active deck whose player is not ready, scratches;
                // everything else nudges.
                feedback.scratchDeck(deckIndex, signedValue);
            } else {
                feedback.nudgeDeck(deckIndex, signedValue);

            }
        }
        // The jog state is recorded after every stroke, whichever branch ran.
        feedback.lastJogState = Dj2goFeedback.jogState;
    }// end perform
}// end class
