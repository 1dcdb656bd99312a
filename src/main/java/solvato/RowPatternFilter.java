/*
 * Row filter for a JXTable that keeps a row when the pattern occurs anywhere in some cell's
 * toString text. test and matchesRow apply the same check. The pattern must be set, and the column
 * named by getColumnIndex must be testable. Without allColumns, every model column is searched;
 * with it, only the table's visible columns are searched. matchesSelectedColumns searches the
 * column indices copied at construction instead.
 */
package solvato;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.PatternFilter;

public final class RowPatternFilter extends PatternFilter {
	private JXTable table;
	/**
	 * One logger per instance, named after the class.
	 */
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private boolean allColumns = false;
	private int[] columnIndices;
	private List selectedColumns;
	private boolean enabled;
	
	public RowPatternFilter() {
	}
	
	private RowPatternFilter(JXTable table) {
		this.table = table;
	}
	
	private RowPatternFilter(int[] columnIndices) {
		int length = columnIndices.length;
		this.columnIndices = new int[length];
		// Copied so later changes to the caller's array do not alter the filter.
		System.arraycopy(columnIndices, 0, this.columnIndices, 0, length);
	}
	
	private boolean isAllColumns() {
		return allColumns;
	}
	
	private void setAllColumns(boolean allColumns) {
		this.allColumns = allColumns;
	}
	
	public final boolean test(int rowIndex) {
		// Only the filter's own column is checked for testability, even though all columns are
		// then searched.
		if (pattern != null && adapter.isTestable(getColumnIndex())) {
			if (!allColumns) {
				int columns = adapter.getColumnCount();
				for (int i = 0; i < columns; i++) {
					Object cellValue = getInputValue(rowIndex, i);
					
					if (cellValue != null) {						
						// find() matches a substring: pattern "ab" keeps a cell "xaby".
						if (pattern.matcher(cellValue.toString()).find()) {
							return true;
						}
					}
				}
			} else {
				// getColumns(false) returns only visible columns, and this branch reads table,
				// which only the table constructor sets.
				List columns = table.getColumns(!allColumns);
				
				for (Iterator i = columns.iterator(); i.hasNext();) {
					TableColumn column = (TableColumn) i.next();
					Object cellValue = getInputValue(rowIndex, column.getModelIndex());
					
					if (cellValue != null) {
						if (pattern.matcher(cellValue.toString()).find()) {
							return true;
						}
					}
				}
			}
			
		}
		
		return false;
	}
	
	/**
	 * Checks if the row matches the filter pattern.
	 * @param index int with the row index
	 * @return true if the content of any tested column matches the pattern
	 */
	private boolean matchesRow(int index) {
		if (pattern == null) { // pattern not set
			return false;
		}
		// Same gate as in test, written as early returns.
		if (!adapter.isTestable(getColumnIndex())) {
			return false;
		}
		
		if (!allColumns) {
			final int columns = adapter.getColumnCount();
			
			for (int i = 0; i < columns; i++) {
				Object cellValue = getInputValue(index, i);
				
				if (cellValue != null) {
					if (pattern.matcher(cellValue.toString()).find()) {
						return true;
					}
				}
			}
		} else {
			List columns = table.getColumns(!allColumns);
			
			for (Iterator cellIndex = columns.iterator(); cellIndex.hasNext();) { 
				TableColumn column = (TableColumn) cellIndex.next();
				Object cellValue = getInputValue(index, column.getModelIndex());
				
				if (cellValue != null) {
					if (pattern.matcher(cellValue.toString()).find()) {
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	private boolean matchesSelectedColumns(int index) {
		for (int i : columnIndices) {
			if (adapter.isTestable(i)) {
				Object cellValue = getInputValue(index, i);
				
				if (cellValue != null) {
					if (pattern.matcher(cellValue.toString()).find()) {
						return true;
					}
				}
			} else {
				// The first untestable column ends the search with false, even if a later column
				// would match.
				logger.warning("column " + i + " not testable");
				return false;
			}
		}
		
		return false;
	}
}
