/*
 * Only calls setActive(true) on the selection keeper of the panel's table model. Run it after the
 * reload: an earlier run would turn selection keeping back on during the reload.
 */
package solvato;

/**
 * Runs after the file archive view was reloaded: the table keeps its selection again across the
 * next reloads (it was switched off for the reload, see FileArchivePanel.refreshAfterChange).
 */
final class RestoreSelectionTask implements Runnable {

    private final FileArchivePanel owner;

    RestoreSelectionTask(FileArchivePanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getTableModel().getSelectionKeeper().setActive(true);
    }
}
