package solvato;

import java.awt.Component;

/**
 * Runnable object that selects a default row in the track table when no row
 * is selected.
 *
 */
final class TableSelectionFixTask implements Runnable {

    private AbstractDeckController owner;
    private Component component;

    TableSelectionFixTask(AbstractDeckController owner, Component component) {
        this.component = component;
    }

    @Override
    public final void run() {
        // The component must be an AbstractTrackTable, or the cast throws ClassCastException. A
        // negative row means nothing is selected.
        if (((AbstractTrackTable) component).getSelectedRow() < 0) {
            ((AbstractTrackTable) component).selectDefaultRow();
        }
    }
}
