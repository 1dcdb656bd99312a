/*
 * Queued by SecondaryResetSelectionListener, it disengages the selector in the right deck's
 * toolbar, reaching the mixer through that listener.
 */
package solvato;

final class SecondaryResetSelectionTask implements Runnable {
    private SecondaryResetSelectionListener listener;

    SecondaryResetSelectionTask(SecondaryResetSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.mixer.getRightDeck().getToolbar().getSelector().setEngaged(false);
    }
}
