package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * One worker for each fade direction: startSample creates one fading down and onSampleFinished
 * creates one fading up. Callers cancel the previous worker before starting another.
 */
final class PrimaryFadeWorker extends SwingWorker {
    private boolean fadingDown;
    private SamplerWidget owner;

    PrimaryFadeWorker(SamplerWidget owner, boolean fadingDown) {
        super();
        this.owner = owner;
        this.fadingDown = fadingDown;
    }

    /**
     * Moves the mixer's primary fader in steps of 1000 every 30 ms until it reaches the target,
     * then snaps it exactly onto the target. The target is the owner's playOverVolume when fading
     * down and the saved primaryLevel when fading up. The loop ends early once the worker is
     * cancelled. For example, fading down from 5000 to 1500 sets 4000, 3000, 2000 and then 1500,
     * taking about 120 ms. Both targets are read live from the owner on every pass.
     */
    protected final Object doInBackground()
            throws Exception {
        if (fadingDown) {
            while ((owner.primaryFader.getLevel() > owner.playOverVolume) && (!isCancelled())) {
                if ((owner.primaryFader.getLevel() - owner.playOverVolume) > 1000.0) {
                    owner.primaryFader.setLevel(owner.primaryFader.getLevel() - 1000.0);
                } else {
                    owner.primaryFader.setLevel(owner.playOverVolume);
                }

                // cancel(true) from SamplerWidget.cancelFades interrupts this sleep, so a
                // cancelled fade can end with InterruptedException rather than by the loop test.
                Thread.sleep(30L);
            }
        } else {
            while ((owner.primaryFader.getLevel() < owner.primaryLevel) && (!isCancelled())) {
                if ((owner.primaryLevel - owner.primaryFader.getLevel()) > 1000.0) {
                    owner.primaryFader.setLevel(owner.primaryFader.getLevel() + 1000.0);
                } else {
                    owner.primaryFader.setLevel(owner.primaryLevel);
                }

                Thread.sleep(30L);
            }
        }

        return "Fading done";
    }

    @Override
    protected final void done() {
        // Announces completion as a "done" property change for any listener registered on this
        // worker.
        firePropertyChange("done", false, true);
    }
}
