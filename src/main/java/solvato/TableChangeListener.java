/*
 * Relays change events from the sorter's underlying model to the sorter's own listeners, choosing
 * for each event how much sorter state to rebuild. Outside sorting, cached state is dropped and
 * the event passed on. Structure or all-row events trigger a full resort, and a single cell
 * changing outside any sort key becomes a translated one-row event. Anything else clears the cache
 * and fires a data-changed event.
 */
package solvato;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Helper class to allow TableSorter to listen to its underlying
 * TableModel but still have its TableModelListeners be notified *after*
 * TableSorter has updated itself.
 */
final class TableChangeListener
implements TableModelListener {


    private TableSorter sortedModel;

    private TableChangeListener(final TableSorter sortableTableModel) {
        this.sortedModel = sortableTableModel;
    }

    public final void tableChanged(final TableModelEvent e) {

        //
        // If we're not in the process of sorting, the TableModelListeners
        // of the TableSorter can be notified immediately.
        //
        if (!this.sortedModel.isSorting()) {
            this.sortedModel.clearCache();
            this.sortedModel.fireTableChanged(e);

            return;
        }

        //
        // The structure or all rows changed: re-sort before notifying.
        //
        if (e.getFirstRow() == -1) {
            this.sortedModel.resortAndRefresh();
            this.sortedModel.fireTableChanged(e);
            return;
        }

        //
        // A single cell of an unsorted column changed: translate the row
        // index so that listeners see the matching row of the sorted view.
        //
        final int modelIndex = e.getColumn();
        // Only columns with a non-zero sort order take part in row ordering, so a change in a
        // column with order 0 cannot move the row. modelToView must already be built before this
        // shortcut is taken.
        if (e.getFirstRow() == e.getLastRow() && modelIndex != -1 && this.sortedModel.getSortOrder(modelIndex) == 0
                && this.sortedModel.modelToView != null) {
            // The event's row is looked up in the array from getViewToModel, and the column and
            // event type are kept. Listeners therefore receive a single-row event whose source is
            // the sorter.
            final int row = this.sortedModel.getViewToModel()[e.getFirstRow()];
            this.sortedModel.fireTableChanged(new TableModelEvent(this.sortedModel, row, row, modelIndex, e.getType()));

            return;
        }
        else {

            //
            // Table cells were updated - the most expensive case.
            //
            this.sortedModel.clearCache();
            // Any other row change may reorder rows, so listeners are told that all data changed
            // rather than given a row range.
            this.sortedModel.fireTableDataChanged();
        }
    }

    // constructor used by TableSorter
    TableChangeListener(final TableSorter sortableTableModel, final byte unused) {
        // The byte argument is ignored; it only gives this constructor a signature distinct from
        // the private one it forwards to.
        this(sortableTableModel);
    }
}
