package solvato;

import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Table model that shows the source's rows reordered by the sort keys. Rows and columns in the
 * source are never moved.
 */
public final class TableSorter extends AbstractTableModel {
	protected TableModel source;
	private JTableHeader header;
	private SortedRow[] sortedRows;
	
	private static final int DESCENDING = -1;
	private static final int NOT_SORTED = 0;
	private static final int ASCENDING = 1;
	
	/**
	 * List order is priority: the first key decides, and later keys only break ties.
	 */
	List sortKeys = new ArrayList();
	
	// returned when a column has no sort key
	static final SortKey NO_SORT_KEY = new SortKey(-1, NOT_SORTED);
	
	private Map comparators = new HashMap();
	
	private static Comparator NATURAL_ORDER = new NaturalComparator();
	private static Comparator STRING_ORDER = new StringComparator2();
	
	private MouseListener headerListener;
	private TableModelListener modelListener;

	/**
	 * Inverse of the sorted order. Built lazily and dropped together with sortedRows.
	 */
	int[] modelToView;
	
	public TableSorter() {
		headerListener = new HeaderClickListener2(this);
		modelListener = new ModelChangeListener(this);
	}
	
	private TableSorter(TableModel model) {
		this();
		setSource(model);
	}
	
	private TableSorter(TableModel model, JTableHeader header) {
		this();
		setHeader(header);
		setSource(model);
	}
	
	final void clearCache() {
		sortedRows = null;
		modelToView = null;
	}

	private TableModel getSource() {
		return source;
	}
	
	/**
	 * Moves the listener from the old model to the new one. The cached order is dropped because
	 * row counts may differ.
	 */
	private void setSource(TableModel tableModel) {
		if (source != null) {
			source.removeTableModelListener(modelListener);
		}
		source = tableModel;
		if (source != null) {
			source.addTableModelListener(modelListener);
		}
		clearCache();
		fireTableStructureChanged();
	}
	
	private JTableHeader getHeader() {
		return header;
	}
	
	private void setHeader(JTableHeader header) {
		if (this.header != null) {
			this.header.removeMouseListener(headerListener);
			TableCellRenderer renderer = this.header.getDefaultRenderer();
			if (renderer instanceof HeaderRenderer2) {
				this.header.setDefaultRenderer(((HeaderRenderer2) renderer).delegate); // in case reused
			}
		}
		this.header = header;
		if (this.header != null) {
			this.header.addMouseListener(headerListener);
			// Wraps the current default renderer, so sort icons are added to the usual header
			// look.
			this.header.setDefaultRenderer(
					new HeaderRenderer2(this, this.header.getDefaultRenderer()));
		}
	}
	
	public final boolean isSorting() { // return if sort keys are used
		return sortKeys.size() != 0;
	}
	
	/**
	 * Searches sort keys for a key with the given column index.
	 * @param column column index
	 * @return the sort key, or NO_SORT_KEY if none
	 */
	final SortKey findSortKey(int column) {
		for (int i = 0; i < sortKeys.size(); i++) {
			SortKey key = (SortKey) sortKeys.get(i);
			
			if (SortKey.columnOf(key) == column) {
				return key;
			}
		}
		
		return NO_SORT_KEY;
	}
	
	/**
	 * Returns the sort key direction of a column.
	 * @param column index of the column
	 * @return ASCENDING, DESCENDING or NOT_SORTED
	 */
	public final int getSortDirection(int column) {
		return SortKey.directionOf(findSortKey(column));
	}
	
	/**
	 * Repaints the header too, when one is set.
	 */
	final void refresh() {
		clearCache();
		fireTableDataChanged();
		if (header != null) {
			header.repaint();
		}
	}
	
	/**
	 * Sets the sort key of a column.
	 * @param column column id
	 * @param direction 1 or -1, 0 removes the key
	 */
	public final void setSortDirection(int column, int direction) {
		// Removing and re-adding puts the key last, so a changed column becomes the lowest
		// priority.
		SortKey sortKey = findSortKey(column);
		
		if (sortKey != NO_SORT_KEY) {
			sortKeys.remove(sortKey);
		}
		
		if (direction != 0) {
			sortKeys.add(new SortKey(column, direction));
		}
		
		refresh(); // update model
	}
	
	/**
	 * The key's position becomes the icon depth, which shrinks the arrow for lower-priority keys.
	 */
	protected final Icon getSortIcon(int column, int size) {
		SortKey sortKey = findSortKey(column);
		if (sortKey == NO_SORT_KEY) {
			return null;
		}
		return new SortArrowIcon2(SortKey.directionOf(sortKey) == DESCENDING,
				size, sortKeys.indexOf(sortKey));
	}
	
	/**
	 * Removes all sort keys and refreshes the model.
	 */
	void clearSortKeys() {
		sortKeys.clear();
		refresh();
	}
	
	private void setComparator(Class column, Comparator comparator) {
		if (comparator == null) {
			comparators.remove(column);
			return;
		}
		comparators.put(column, comparator);
	}
	
	/**
	 * Looks up by column class. A registered comparator wins, Comparable types use their natural
	 * order, and anything else compares by its toString text.
	 */
	protected final Comparator getComparator(int column) {
		Class columnType = source.getColumnClass(column);
		Comparator comparator = (Comparator) comparators.get(columnType);
		
		if (comparator != null) {
			return comparator;
		}
		
		if (Comparable.class.isAssignableFrom(columnType)) {
			return NATURAL_ORDER;
		} else {
			return STRING_ORDER;
		}
	}
	
	// return sortedRow array
	final SortedRow[] getSortedRows() {
		// Built on first use. Without sort keys the view keeps model order.
		if (sortedRows == null) {
			int rows = source.getRowCount();
			sortedRows = new SortedRow[rows];
			for (int i = 0; i < rows; i++) {
				sortedRows[i] = new SortedRow(this, i);
			}
			if (isSorting()) {
				// Object sorting in Arrays is stable, so rows that compare equal keep their model
				// order.
				Arrays.sort(sortedRows);
			}
		}
		return sortedRows;
	}
	
	// returns a modelrow
	final int getModelRow(int viewRow) {
		return (getSortedRows()[viewRow]).modelRow;
	}
	
	int[] getModelToView() {
		// returns modelToView mapping
		if (modelToView == null) {
			// For example, view rows mapping to model rows [2,0,1] give modelToView [1,2,0].
			int n = getSortedRows().length;
			modelToView = new int[n];
			
			for (int i = 0; i < n; i++) {
				modelToView[getModelRow(i)] = i;
			}
		}
		
		
		return modelToView;
	}
	
	/**
	 * Comes straight from the source, so it can differ from sortedRows until the cache is cleared.
	 */
	public final int getRowCount() {
		if (source == null) {
			return 0;
		} else {
			return source.getRowCount();
		}
	}
	
	public final int getColumnCount() {
		if (source == null) {
			return 0;
		} else {
			return source.getColumnCount();
		}
	}
	
	@Override
	public final String getColumnName(int column) {
		return source.getColumnName(column);
	}
	
	@Override
	public final Class getColumnClass(int column) {
		return source.getColumnClass(column);
	}
	
	@Override
	public final boolean isCellEditable(int row, int column) {
		// The row is a view row and is translated. The column passes through unchanged.
		return source.isCellEditable(getModelRow(row), column);
	}
	
	public final Object getValueAt(int row, int column) {
		return source.getValueAt(getModelRow(row), column);
	}
	
	@Override
	public final void setValueAt(Object aValue, int row, int column) {
		source.setValueAt(aValue, getModelRow(row), column);
	}

	// Other names of the members above, as TableChangeListener, RowComparator and
	// IconCellRenderer call them.

	protected final Comparator getColumnComparator(int column) {
		return getComparator(column);
	}

	public final int getSortOrder(int column) {
		return getSortDirection(column);
	}

	/** Drops the cached order and tells listeners and the header. */
	final void resortAndRefresh() {
		refresh();
	}

	/** The view row of each model row. */
	final int[] getViewToModel() {
		return getModelToView();
	}
}
