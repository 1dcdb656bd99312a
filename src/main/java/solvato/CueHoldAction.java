/*
 * Acts on the cue button of the channel's deck, choosing by deck state and by whether the stroke
 * is a press (value at or above the on value) or a release. The pending field links a press on a
 * deck that is neither active nor finishing to a later release: that press starts a hold on the
 * play button and sets pending, and a release while the deck is active clicks cue once and clears
 * it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Handles press and release of the cue button depending on the deck state.
 */
final class CueHoldAction extends MidiStrokeAction {

    CueHoldAction(AbstractDeckController parent) {
        pending = false;
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        SoundPlayerPanel deck = mixer.getDeck(channel);
        NativeAudioPlayer player = (NativeAudioPlayer) deck.getPlayer();
        boolean flag = stroke.getData2() >= mixer.ledOnValue;
        if (deck.isActive() && !deck.isFinishing()) {
            if (flag) {
                // With the controller's unusedFlag set, a press seeks to the value from
                // getDurationMs instead of clicking cue.
                if (mixer.unusedFlag) {
                    long time = player.getDurationMs();
                    deck.getPlayer().seek(time);
                } else {
                    deck.getCueButton().doClick();
                }
                pending = false;
            } else if (pending) {
                deck.getCueButton().doClick();
                pending = false;
            }
        } else if (deck.isFinishing()) {
            if (flag) {
                deck.getCueButton().doClick();
                deck.setFinishing(false);
            }
        } else if (flag) {
            deck.getPlayButton().startHold();
            pending = true;
        }
    }

    private AbstractDeckController mixer;
    private boolean pending;
}
