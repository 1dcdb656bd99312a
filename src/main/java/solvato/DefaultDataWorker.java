/*
 * Builds a RowTableModel with the count 55000 for the owner's table on a background thread. Then
 * done, on the event thread, installs the model and ends the loading animation and overlay.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Builds the demo table's model in the background, like ModelLoadWorker but without timing
 * output, then stops the loading display.
 */
final class DefaultDataWorker extends SwingWorker {

    private final DemoFrame owner;

    private RowTableModel model;

    DefaultDataWorker(DemoFrame owner) {
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground() {
        model = new RowTableModel(owner.table, 55000);
        return null;
    }

    @Override
    protected final void done() {
        // model stays null if the RowTableModel constructor threw, so the table keeps its old
        // model while the loading display is still stopped.
        if (model != null) {
            owner.table.setModel(model);
        }
        owner.table.stopLoadingAnimation();
        owner.loadingPane.setLoading(false, null);
    }
}
