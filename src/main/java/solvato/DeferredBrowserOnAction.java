/*
 * Runnable queued by TreeModeLoadHandler that, when run, calls setBusy(false) on the file
 * archive's track table.
 */
package solvato;

final class DeferredBrowserOnAction implements Runnable {

    private TrackTable table;
    private TreeModeLoadHandler owner;

    DeferredBrowserOnAction(TreeModeLoadHandler handler, TrackTable table) {
        this.table = table;
    }

    @Override
    public final void run() {
        this.table.setBusy(false);
    }
}
