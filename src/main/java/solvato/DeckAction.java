package solvato;

/**
 * A task run with a crossfade of the auto DJ: the crossfader section tells it when the fade
 * starts and when it has finished (ended or been stopped).
 */
public abstract class DeckAction implements Animation {

    /** The fade has started. */
    public void onFadeStarted() {
    }

    /** The fade has finished. */
    public void onFadeFinished() {
    }

    @Override
    public void start() {
        onFadeStarted();
    }

    @Override
    public void finish() {
        onFadeFinished();
    }
}
