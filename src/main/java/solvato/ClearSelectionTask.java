/*
 * Reloads the shared BrowserPanel instance, running on the thread that ClearSelectionAction starts
 * for it.
 */
package solvato;

final class ClearSelectionTask implements Runnable {

    ClearSelectionTask(ClearSelectionAction clearSelectionAction) {
    }

    @Override
    public final void run() {
        BrowserPanel panel = BrowserPanel.getInstance();
        panel.reload();
    }

    private ClearSelectionAction parent;
}
