/*
 * Handles plain jog-wheel movement for IconIdjReceiver. It turns the stroke into a delta with
 * jogDelta, then uses the vinyl-mode preference, the suspended-timer flag, the touch flag and the
 * deck's play state to choose whether the receiver calls onJogWheel, seekDeck or nudgeDeck.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class JogWheelNormalListener extends MidiStrokeAction {

    private IconIdjReceiver owner;

    JogWheelNormalListener(IconIdjReceiver receiver) {
        this.owner = receiver;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {

        // For example, a value of 60 gives -4 and 64 gives 0.
        int delta = IconIdjReceiver.jogDelta(stroke);

        // The deck may be null. In that case playButton stays null.
        Deck d = owner.getDeck(channel);
        PlayButton playButton = null;
        if (d != null) {
            playButton = d.getPlayButton();
        }

        if (SystemPreferences.getInstance().isVinylMode()) {
            if (AbstractDeckController.isTimersSuspended()) {
                // With timers suspended, touch, a missing deck or play button, or a button state
                // of 0 or 2 sends the delta to onJogWheel. Any other state seeks.
                if (owner.scratchEnabled.get(channel) || playButton == null || playButton.getState() == 2 || playButton.getState() == 0) {
                    owner.onJogWheel(channel, delta);
                } else {
                    owner.seekDeck(channel, delta);
                }
            } else {
                owner.onJogWheel(channel, delta);
            }
        } else {
            // A null deck always seeks. Otherwise nudging wins for an inactive deck, a playing
            // player, or a touched wheel while timers are suspended.
            if (d != null && (!d.isActive() || d.getPlayer().isPlaying() || (AbstractDeckController.isTimersSuspended() && owner.scratchEnabled.get(channel)))) {
                owner.nudgeDeck(channel, delta);
            } else {
                owner.seekDeck(channel, delta);
            }
        }

        owner.lastJogState = IconIdjReceiver.jogState;

    }
}
