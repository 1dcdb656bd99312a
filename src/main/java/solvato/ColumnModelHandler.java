/*
 * Keeps a SearchableTable's search columns in step with its column model. Adding or removing a
 * column recomputes the view indices the searchable checks, while moves, margin changes and
 * selection changes are ignored.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

final class ColumnModelHandler implements TableColumnModelListener {

    private SearchableTable table;

    ColumnModelHandler(SearchableTable tab) {
        this.table = tab;
    }

    @Override
    public final void columnAdded(TableColumnModelEvent event) {

        table.updateSearchColumns();
    }

    @Override
    public final void columnRemoved(TableColumnModelEvent event) {

        table.updateSearchColumns();
    }

    /**
     * A move leaves the set of visible view indices unchanged, so the search columns need no
     * recompute.
     */
    @Override
    public final void columnMoved(TableColumnModelEvent event) {
    }

    @Override
    public final void columnMarginChanged(ChangeEvent event) {
    }

    @Override
    public final void columnSelectionChanged(ListSelectionEvent event) {
    }
}
