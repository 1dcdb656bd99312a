/*
 * Runs on the event thread: makes sure the file archive table has a selection, then gives the
 * table focus through the shared FocusCyclePolicy.
 */
package solvato;

final class SelectFirstTask implements Runnable {

    SelectFirstTask(SelectFirstAction selectFirstAction) {
    }

    @Override
    public final void run() {
        FileArchivePanel panel = FileArchivePanel.getInstance();
        TrackTable table = panel.getTableModel();
        // ensureSelection is called only when no row is selected (index below 0) and the table has
        // at least one row.
        if (table.getSelectedRow() < 0 && table.getRowCount() > 0) table.ensureSelection();
        FocusCyclePolicy policy = FocusCyclePolicy.getInstance();
        policy.focusComponent(table);
    }

    private SelectFirstAction parent;
}
