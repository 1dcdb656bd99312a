package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Dispatches jog wheel strokes according to the MIDI mode and the jog mode of the deck.
 */
final class JogWheelHandler2 extends AbstractMidiReceiver {

    //--- instance variables ---
    private BcdDeckController owner;

    //--- constructor ---
    JogWheelHandler2(BcdDeckController value) {
        owner = value;
    }

    @Override
    public final void perform(MidiStroke value, int deckCode) {
        // midiMode 0 follows the deck's jog mode, 1 and 2 pick limited-time or search handling;
        // others only record the jog state.
        if (BcdDeckController.midiMode == 0) {
            int deckMode = AbstractDeckController.getJogModeForDeck(deckCode);
            SoundPlayerPanel currentDeck = owner.getDeck(deckCode);
            PlayButton playButton = null;
            if (currentDeck != null) {
                playButton = currentDeck.getPlayButton();
            }
            if (deckMode == 2) {
                owner.handleJogStroke(value, deckCode);
            } else if (deckMode == 0) {
                // A missing deck or play button state 1 sends the wheel to pitch; otherwise it
                // moves time.
                if (playButton != null && playButton.getState() != 1) {
                    owner.handleJogTime(deckCode, value);
                } else {
                    owner.handleJogPitch(deckCode, value);
                }
            }
        } else if (BcdDeckController.midiMode == 1) {
            owner.handleJogTimeLimited(deckCode, value);
        } else if (BcdDeckController.midiMode == 2) {
            owner.handleJogSearch(deckCode, value);
        }
        owner.previousJogState = BcdDeckController.jogState;
    }
}
