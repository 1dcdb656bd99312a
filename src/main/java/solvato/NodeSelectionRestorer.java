package solvato;

/**
 * A Runnable for the FileArchive that restores the selected
 * row after the groups were refreshed.
 */
final class NodeSelectionRestorer implements Runnable {

    private int selection;

    NodeSelectionRestorer(ShowGroupsItemListener l, int selection) {
        this.selection = selection;
    }

    @Override
    public final void run() {
        // Selects the same row index as before the refresh, not necessarily the same file.
        AppContext.getInstance().getTableModel().selectRow(selection);
    }
}
