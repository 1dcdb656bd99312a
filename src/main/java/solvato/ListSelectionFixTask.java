package solvato;

import java.awt.Component;

/**
 * Runnable object that selects a default row in the table when no row is
 * selected.
 *
 */
final class ListSelectionFixTask implements Runnable {

    private AbstractDeckController owner;
    private Component component;

    ListSelectionFixTask(AbstractDeckController owner, Component component) {
        this.component = component;
    }

    @Override
    public final void run() {
        // The component must be a TrackTable, or the cast throws ClassCastException. A negative
        // row means nothing is selected.
        if (((TrackTable) component).getSelectedRow() < 0) {
            ((TrackTable) component).selectDefaultRow();
        }
    }
}
