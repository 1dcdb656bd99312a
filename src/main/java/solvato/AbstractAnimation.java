/*
 * Wraps a DeckAction's start and finish with hooks and keeps a cancel mark between them. The mark
 * decides whether finish reaches runIfNotInterrupted, which by default calls the Runnable body
 * run.
 */
package solvato;

/**
 * Animation with hooks: onStart when the fade begins, onEnd when it ends either way, and
 * runIfNotInterrupted (by default run) only when it finished without being cancelled. It is a
 * DeckAction, so the auto DJ can run it with a crossfade.
 */
public abstract class AbstractAnimation extends DeckAction implements Runnable {

    private boolean interrupted;

    public AbstractAnimation() {
    }

    @Override
    public void start() {
        interrupted = false;
        super.start();
        onStart();
    }

    @Override
    public void finish() {
        super.finish();
        onEnd();
        if (!interrupted) {
            runIfNotInterrupted();
        }
    }

    @Override
    public void cancel() {
        // Only records the cancel; it ends nothing itself, and a later start clears the mark
        // again.
        interrupted = true;
    }

    public void onStart() {
    }

    public void onEnd() {
    }

    public void runIfNotInterrupted() {
        run();
    }

    public void run() {
    }
}
