package solvato;

/**
 * Listener of a fade to deck 1 ({@link MixerWindow#fadeWithSetting}): once the fade has finished,
 * the crossfader is no longer held by it, so the user and the next fade can move it again.
 */
final class DeckAPlaybackAction extends DeckAction {

    private final MixerWindow mixer;

    DeckAPlaybackAction(MixerWindow mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void onFadeFinished() {
        mixer.releaseFade();
    }
}
