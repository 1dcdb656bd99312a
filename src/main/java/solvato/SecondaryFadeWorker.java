package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Same stepped fade as PrimaryFadeWorker, applied to the mixer's secondary fader and returning it
 * to secondaryLevel. startSample starts one of these to fade down, and onSampleFinished starts one
 * to fade back up. Callers cancel the previous worker before starting another.
 */
final class SecondaryFadeWorker extends SwingWorker {
    private boolean fadingDown;
    private SamplerWidget owner;

    SecondaryFadeWorker(SamplerWidget owner, boolean fadingDown) {
        super();
        this.owner = owner;
        this.fadingDown = fadingDown;
    }

    /**
     * Moves the secondary fader in steps of 1000 every 30 ms until it reaches the target, then
     * snaps it exactly onto the target. The target is playOverVolume when fading down and the
     * saved secondaryLevel when fading up. For example, fading up from 2000 to 4500 sets 3000,
     * 4000 and then 4500. The targets are read live from the owner on every pass.
     */
    protected final Object doInBackground()
            throws Exception {

        if (fadingDown) {
            while ((owner.secondaryFader.getLevel() > owner.playOverVolume) && (!isCancelled())) {
                if ((owner.secondaryFader.getLevel() - owner.playOverVolume) > 1000.0) {
                    owner.secondaryFader.setLevel(owner.secondaryFader.getLevel() - 1000.0);
                } else {
                    owner.secondaryFader.setLevel(owner.playOverVolume);
                }

                // cancel(true) from SamplerWidget.cancelFades interrupts this sleep, so a
                // cancelled fade can end with InterruptedException.
                Thread.sleep(30L);
            }
        } else {
            while ((owner.secondaryFader.getLevel() < owner.secondaryLevel) && (!isCancelled())) {
                if ((owner.secondaryLevel - owner.secondaryFader.getLevel()) > 1000.0) {
                    owner.secondaryFader.setLevel(owner.secondaryFader.getLevel() + 1000.0);
                } else {
                    owner.secondaryFader.setLevel(owner.secondaryLevel);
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
