/*
 * Listens to the table's model. On a full-model update it records the items table.getRows()
 * returns, then, after the current event, reselects every view row whose track from getTrackAt
 * equals one of them. setActive switches this behaviour off and on without removing the listener.
 */
package solvato;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Keeps the file archive table's selection across reloads of its model: when the whole model
 * changes, the tracks that were selected are selected again. The archive panel turns it off while
 * it reloads after a change (the rows may be gone) and on again once the view is committed
 * (FileArchivePanel.refreshAfterChange, RestoreSelectionTask).
 */
final class TableSelectionKeeper implements TableModelListener {

    private final TrackTable table;
    private boolean active = true;

    TableSelectionKeeper(TrackTable table) {
        this.table = table;
        // Model listeners are told in reverse order of adding: this one runs before the table
        // clears its selection for the change.
        table.getModel().addTableModelListener(this);
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public final void tableChanged(TableModelEvent e) {
        // Only a change of all rows loses the selection.
        if (!active || e.getType() != TableModelEvent.UPDATE || e.getLastRow() != Integer.MAX_VALUE) {
            return;
        }
        // Copied now, so the deferred run compares against the selection as it stood when the
        // event arrived.
        final List selected = new ArrayList(Arrays.asList(table.getRows()));
        if (selected.isEmpty()) {
            return;
        }
        // invokeLater runs the reselection after the current event has been fully handled by the
        // table and its other listeners.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                PlaylistTableModel2 model = (PlaylistTableModel2) table.getModel();
                for (int row = 0; row < table.getRowCount(); row++) {
                    // convertRowIndexToModel maps through any sorter or filter, so a track is
                    // found even when the view order differs from the model; List.contains matches
                    // by equals.
                    if (selected.contains(model.getTrackAt(table.convertRowIndexToModel(row)))) {
                        // This adds to the selection instead of replacing it, so every matching
                        // row ends up selected.
                        table.addRowSelectionInterval(row, row);
                    }
                }
            }
        });
    }
}
