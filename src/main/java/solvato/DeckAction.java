/*
 * Adapts the Animation calls to named fade hooks. start, update and finish forward through
 * onFadeStart, advance and onFadeEnd to onFadeStarted, applyFade and onFadeFinished. A subclass
 * can override at either level, but overriding a middle method without calling super cuts off the
 * hook below it.
 */
package solvato;

/**
 * A task run with a crossfade of the auto DJ: the crossfader section tells it when the fade
 * starts, of each step, and when it has finished (ended or been stopped).
 */
public abstract class DeckAction implements Animation {

    /** The fade has started. */
    public void onFadeStarted() {
    }

    /** The fade has finished. */
    public void onFadeFinished() {
    }

    /** The fade has started (the transitions take the start under this name). */
    public void onFadeStart() {
        onFadeStarted();
    }

    /** The fade has finished (the transitions take the end under this name). */
    public void onFadeEnd() {
        onFadeFinished();
    }

    /**
     * A step of the fade, as a fraction from 0 to 1. The transitions take the steps here; by
     * default a step goes on as {@link Animation#update(float)} passes it (applyFade).
     */
    public void advance(float fraction) {
        applyFade(fraction);
    }

    @Override
    public void update(float fraction) {
        // Every step passes through advance, so an override of advance sees each step the
        // animation gives.
        advance(fraction);
    }

    @Override
    public void start() {
        onFadeStart();
    }

    @Override
    public void finish() {
        onFadeEnd();
    }
}
