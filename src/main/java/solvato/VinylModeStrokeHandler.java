/*
 * Turns a jog wheel stroke into a centered offset and passes it to scheduleDeckUpdate, onJogWheel
 * or nudgeDeck on the deck receiver. With vinyl mode on, onJogWheel takes it unless timers are
 * suspended and the deck qualifies for a scheduled update. With vinyl mode off, a missing deck or
 * an active, unsuspended one is scheduled, and any other deck is nudged.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class VinylModeStrokeHandler extends MidiStrokeAction {
    private DeckMidiReceiver manager;

    VinylModeStrokeHandler(DeckMidiReceiver manager) {
        this.manager = manager;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckIndex) {
        int centeredOffset = this.manager.toCenteredOffset(midiStroke);
        SoundPlayerPanel soundPlayerPanel = this.manager.getDeck(deckIndex);
        PlayButton playButton = null;
        // The play button stays null when no deck exists for the index, and the suspended-timer
        // check below tests for that null.
        if (soundPlayerPanel != null) {
            playButton = soundPlayerPanel.getPlayButton();
        }
        if (SystemPreferences.getInstance().isVinylMode()) {
            if (AbstractDeckController.isTimersSuspended()) {
                // Only a deck whose vinyl state is false and whose play button state is neither 0
                // nor 2 gets a scheduled update.
                if (!this.manager.vinylStates.get(deckIndex) && playButton != null && playButton.getState() != 2 && playButton.getState() != 0) {
                    this.manager.scheduleDeckUpdate(deckIndex, centeredOffset);
                } else {
                    this.manager.onJogWheel(deckIndex, centeredOffset);
                }
            } else {
                this.manager.onJogWheel(deckIndex, centeredOffset);
            }
        } else if (soundPlayerPanel == null || (soundPlayerPanel.isActive() && !soundPlayerPanel.getPlayer().isSuspended())) {
            this.manager.scheduleDeckUpdate(deckIndex, centeredOffset);
        } else {
            this.manager.nudgeDeck(deckIndex, centeredOffset);
        }
        // lastAction is reset to ACTION_NONE after every stroke, whichever branch ran.
        this.manager.lastAction = DeckMidiReceiver.ACTION_NONE;
    }
}
