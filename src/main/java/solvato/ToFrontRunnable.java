/*
 * Deferred task, queued by SkinApplier, that brings the setup dialog's frame to the front.
 */
package solvato;

final class ToFrontRunnable implements Runnable {

    private SkinApplier applier;

    ToFrontRunnable(SkinApplier applier) {
    }

    @Override
    public final void run() {
        SetupDialog.getInstance().getFrame().toFront();
    }
}
