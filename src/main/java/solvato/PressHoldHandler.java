/*
 * Drives a deck's transport from one MIDI button, based on whether the deck panel is active,
 * finishing or idle. The pressed flag persists between strokes, so a release acts only after a
 * press that started playback.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PressHoldHandler extends MidiStrokeAction {
    // set once the play button was triggered on an idle deck
    private boolean pressed = false;
    private AbstractDeckController mixer;

    PressHoldHandler(AbstractDeckController aDeckController) {
        mixer = aDeckController;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        int value = stroke.getData2();

        // A value at or above the mixer's ledOnValue counts as a press, and anything lower counts
        // as a release.
        boolean buttonDown = (value >= mixer.ledOnValue);

        SoundPlayerPanel soundPlayer = mixer.getDeck(deck);

        NativeAudioPlayer nativePlayer = (NativeAudioPlayer) soundPlayer
                .getPlayer();

        // While the deck is active, a press seeks to the full duration, and a release clicks cue
        // only if this handler's press started playback.
        if (soundPlayer.isActive() && !soundPlayer.isFinishing()) {
            if (buttonDown) {
                long durationMs = nativePlayer.getDurationMs();
                soundPlayer.getPlayer().seek(durationMs);
                pressed = false;
            } else if (pressed) {
                soundPlayer.getCueButton().doClick();
                pressed = false;
            }
        } else if (soundPlayer.isFinishing()) {
            if (buttonDown) {
                soundPlayer.getCueButton().doClick();
                soundPlayer.setFinishing(false);
            }
        } else {
            // On an idle deck, a press triggers play and sets pressed, so the next release clicks
            // cue.
            if (buttonDown) {
                soundPlayer.getPlayButton().trigger();
                pressed = true;
            }
        }
    }
}
