/*
 * Routes a jog-wheel stroke to a HerculesMidiController handler, chosen by the static midiMode,
 * the vinyl-mode preference and the target deck's state. The deck index is the perform value,
 * except while vinylModeActive2 is set, when the jogwheel is switched off and -1 is used instead.
 * Every call ends by copying the static jogState into lastJogState.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class DeckStrokeRouter extends MidiStrokeAction {
    private HerculesMidiController mixer;

    DeckStrokeRouter(HerculesMidiController mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke stroke, int value) {
        int jogValue = this.mixer.getSignedJogValue(stroke);
        int targetDeck = value;
        if (this.mixer.vinylModeActive2) {
            this.mixer.jogwheelEnabled = false;
            targetDeck = -1;
        }
        // Dispatch the jog value according to the current MIDI mode
        if (HerculesMidiController.midiMode == 0) {
            SoundPlayerPanel panel = this.mixer.getDeck(targetDeck);
            PlayButton playButton = null;
            if (panel != null) {
                playButton = panel.getPlayButton();
            }
            // In vinyl mode, handleDeckAction runs only while timers are suspended, the deck flag
            // is clear and a play button exists in a state other than 2 or 0. A null panel always
            // reaches onJogWheel.
            if (SystemPreferences.getInstance().isVinylMode()) {
                if (AbstractDeckController.isTimersSuspended()) {
                    if (!this.mixer.deckFlags.get(targetDeck) && playButton != null && playButton.getState() != 2 && playButton.getState() != 0) {
                        this.mixer.handleDeckAction(targetDeck, jogValue);
                    } else {
                        this.mixer.onJogWheel(targetDeck, jogValue);
                    }
                } else {
                    this.mixer.onJogWheel(targetDeck, jogValue);
                }
            } else if (panel == null || (panel.isActive() && !panel.getPlayer().isPaused())) {
                this.mixer.handleDeckAction(targetDeck, jogValue);
            } else {
                this.mixer.nudgeDeck(targetDeck, jogValue);
            }
        } else if (HerculesMidiController.midiMode == 1) {
            AbstractDeckController.setTimersSuspended(false);
            this.mixer.handleModeOneAction(targetDeck, jogValue);
            AbstractDeckController.setTimersSuspended(true);
        } else if (HerculesMidiController.midiMode == 2) {
            AbstractDeckController.setTimersSuspended(false);
            this.mixer.handleModeTwoAction(targetDeck, jogValue);
            AbstractDeckController.setTimersSuspended(true);
        }
        this.mixer.lastJogState = HerculesMidiController.jogState;
    }
}
