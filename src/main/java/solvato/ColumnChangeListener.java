/*
 * Keeps the table's search columns in step with its column model. Adding or removing a column
 * makes SearchableTable2 recompute the searchable column indices; moves, margin changes and
 * selection changes are ignored.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

final class ColumnChangeListener implements TableColumnModelListener
{
	private SearchableTable2 table;

	ColumnChangeListener(SearchableTable2 searchableTable2)
	{
		table = searchableTable2;
	}

	public final void columnAdded(TableColumnModelEvent e)
	{
		table.updateSearchColumns();
	}

	public final void columnRemoved(TableColumnModelEvent e)
	{
		table.updateSearchColumns();
	}

	public final void columnMoved(TableColumnModelEvent e)
	{
	}

	public final void columnMarginChanged(ChangeEvent e)
	{
	}

	public final void columnSelectionChanged(ListSelectionEvent e)
	{
	}
}
