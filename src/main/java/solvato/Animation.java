/*
 * Chains default callbacks so a Fader can drive animations that know the fade steps by different
 * names. Each main callback calls the next name down, ending in empty methods. Overriding a name
 * in the middle cuts the chain there: an implementation that overrides applyFade, for example, no
 * longer reaches onFade or setFaderPosition through update.
 */
package solvato;

/**
 * Target of a Fader: told when the fade starts, of each step as a fraction from 0 to 1, and when
 * it finishes or is cancelled. Every callback is optional. Some animations take the steps under
 * other names (notifyStart, applyFade, onFade, onFinished, onCancel); the main callbacks pass on to them.
 */
public interface Animation {

    /** The start of the fade: notifyStart, and onPress for the animations that take it there. */
    default void start() {
        // notifyStart runs before onPress, so reset has already happened by the time the press is
        // reported.
        notifyStart();
        onPress();
    }

    default void update(float fraction) {
        applyFade(fraction);
    }

    /**
     * The end of the fade: onFinished, and for the animations that end there, stopPlayback (the
     * brake's fade) and onRelease (the spins).
     */
    default void finish() {
        // At the end, onFinished (and so run) comes first, then stopPlayback, then onRelease; all
        // three run on every finish.
        onFinished();
        stopPlayback();
        onRelease();
    }

    default void cancel() {
        onCancel();
    }

    default void notifyStart() {
        reset();
    }

    default void applyFade(float fraction) {
        onFade(fraction);
    }

    /** A step of the fade, for the animations that take it under this name. */
    default void onFade(float fraction) {
        setFaderPosition(fraction);
    }

    default void onFinished() {
        run();
    }

    default void onCancel() {
        release();
    }

    /*
     * The same steps under the names the crossfader buttons use: reset when the fade starts,
     * setFaderPosition at each step, run when it has finished, release when it was cancelled.
     */

    default void reset() {
    }

    default void setFaderPosition(float position) {
    }

    default void run() {
    }

    default void release() {
    }

    /** Press and release of the control that drives the animation. */
    default void onPress() {
    }

    default void onRelease() {
    }

    /** Stops the playback the animation drives. */
    default void stopPlayback() {
    }
}
