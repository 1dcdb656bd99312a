/*
 * Runnable queued by TreeModeLoadHandler that, when run, calls setInteractive(false) on the file
 * archive's track table.
 */
package solvato;

final class DeferredBrowserOffAction implements Runnable {

    private TrackTable table;
    private TreeModeLoadHandler owner;

    DeferredBrowserOffAction(TreeModeLoadHandler handler, TrackTable table) {
        this.table = table;
    }

    @Override
    public final void run() {
        this.table.setInteractive(false);
    }
}
