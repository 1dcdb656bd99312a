package solvato;

/**
 * Listener of a fade to deck 2 ({@link MixerWindow#fadeWithSetting}): once the fade has finished,
 * the crossfader is no longer held by it, so the user and the next fade can move it again.
 */
final class DeckBPlaybackAction extends DeckAction {

    private final MixerWindow mixer;

    DeckBPlaybackAction(MixerWindow mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void onFadeFinished() {
        mixer.releaseFade();
    }
}
