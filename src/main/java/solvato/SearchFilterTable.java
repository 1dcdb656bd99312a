/*
 * A JXTable that filters and highlights rows matching a wildcard prefix search. The public
 * constructor puts a single column pattern filter into the pipeline and builds a color
 * highlighter. Search text becomes an anchored regex through toRegex, which is fed either to the
 * filter (filter) or to the highlight predicate (highlight). setSearchMode switches the filter and
 * the predicate between plain, filtered and column-restricted modes. These calls need searchFilter
 * to exist, and highlight also needs a predicate from setSearchMode or resetHighlightPredicate.
 * Private helpers move the row selection with wrap and clamp rules.
 */
package solvato;

import com.jidesoft.swing.TableSearchable;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.regex.Pattern;

import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.Filter;
import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.table.TableColumnExt;

public final class SearchFilterTable extends JXTable {
    private boolean searching;
    private TableSearchable tableSearchable;
    private boolean searchEnabled = true;
    private String searchString = null;
    private ColumnPatternFilter searchFilter;
    private ColorHighlighter highlighter;
    private SearchHighlightPredicate highlightPredicate;
    /**
     * installFilter reads this color once when it builds the highlighter, so changing it later
     * through setHighlightColor does not recolor that highlighter.
     */
    private Color highlightColor = Color.red;
    /**
     * These three values match the literal mode numbers tested in setSearchMode.
     */
    private static int SEARCH_MODE_PLAIN = 0;
    private static int SEARCH_MODE_FILTERED = 1;
    private static int SEARCH_MODE_COLUMNS = 2;
    private static final String EMPTY_SEARCH_PATTERN = "e39cdk3i30dfdfv";

    public SearchFilterTable() {
        setColumnControlVisible(true);
        // The field initializer has already set searchEnabled to true when this body runs, so the
        // public constructor always installs the filter.
        boolean searchEnabled = this.searchEnabled;
        if (searchEnabled) {
            installFilter();
        }
    }

    /**
     * Builds a pipeline holding only the column pattern filter, active from the start. It also
     * builds a highlighter colored with the current highlightColor and then takes it off the
     * table's highlighters.
     */
    private void installFilter() {
        searchFilter = new ColumnPatternFilter(this);
        searchFilter.setActive(true);
        setFilters(new FilterPipeline(new Filter[]{searchFilter}));
        highlighter = new ColorHighlighter();
        highlighter.setForeground(highlightColor);
        setHighlighterEnabled(false);
    }

    // The flag is ignored; the highlighter is always removed
    private void setHighlighterEnabled(boolean enabled) {
        getHighlighters();
        removeHighlighter(highlighter);
    }

    /**
     * This constructor skips installFilter, so searchFilter and highlighter stay null and filter,
     * setSearchMode and highlight cannot run on such an instance.
     */
    private SearchFilterTable(TableModel model) {
        super(model);
    }

    private Color getHighlightColor() {
        return highlightColor;
    }

    private void setHighlightColor(Color highlightColor) {
        this.highlightColor = highlightColor;
    }

    private SearchHighlightPredicate getHighlightPredicate() {
        return highlightPredicate;
    }

    private void setHighlightPredicate(SearchHighlightPredicate highlightPredicate) {
        this.highlightPredicate = highlightPredicate;
    }

    private String getSearchString() {
        return searchString;
    }

    private void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    private TableSearchable getTableSearchable() {
        return null;
    }

    private ColumnPatternFilter getSearchFilter() {
        return searchFilter;
    }

    /**
     * Replaces the whole pipeline, so the previous filter no longer takes part in filtering.
     */
    private void setSearchFilter(ColumnPatternFilter searchFilter) {
        this.searchFilter = searchFilter;
        setFilters(new FilterPipeline(new Filter[]{searchFilter}));
    }

    private ColorHighlighter getHighlighter() {
        return highlighter;
    }

    private void setHighlighter(ColorHighlighter highlighter) {
        this.highlighter = highlighter;
    }

    private boolean isSearchEnabled() {
        return searchEnabled;
    }

    /**
     * The pattern comes from toRegex, so the text 'ab*' filters to values starting with 'ab'.
     */
    private void filter(String text) {
        // 66 = CASE_INSENSITIVE | UNICODE_CASE
        searchFilter.setPattern(toRegex(text), 66);
    }

    /**
     * The model must be an AbstractTableModel, or the cast throws. Firing a data change tells
     * every model listener that all rows may have changed.
     */
    private void refresh() {
        ((AbstractTableModel) getModel()).fireTableDataChanged();
    }

    private TableColumnExt getColumnExtByName(String name) {
        return getColumnExt(name);
    }

    /**
     * Searches hidden columns too, because of getColumns(true), and returns the first column with
     * the given model index, or null when none matches.
     */
    private TableColumnExt findColumnByModelIndex(int modelIndex) {
        for (TableColumn column : getColumns(true)) {
            if (column.getModelIndex() == modelIndex) {
                return (TableColumnExt) column;
            }
        }
        return null;
    }

    /**
     * Returns a column only while it is visible. A hidden column gets a negative view index, which
     * the range check rejects. Example: model index 3 of 5 columns, with column 3 hidden, yields
     * null. Both indices and both counts are also printed to standard output.
     */
    private TableColumnExt getVisibleColumnByModelIndex(int modelIndex) {
        int allColumnCount = getColumnCount(true);
        int visibleColumnCount = getColumnCount(false);
        if (modelIndex < allColumnCount) {
            int viewIndex = convertColumnIndexToView(modelIndex);
            System.out.println(new StringBuilder("MODEL-INDEX IST: ").append(modelIndex).append(" getColumnCount(SEARCH_ALL): ")
                    .append(allColumnCount).toString());
            System.out.println(new StringBuilder("VIEW-INDEX IST: ").append(viewIndex)
                    .append(" getColumnCount(NUR VISIBLE): ").append(visibleColumnCount).toString());
            if (viewIndex >= 0 && viewIndex < visibleColumnCount) {
                return getColumnExt(viewIndex);
            }
        }
        return null;
    }

    /**
     * Trace with 5 rows and row 4: next is 5, past the last index 4. With wrap it becomes 0,
     * otherwise with clamp it becomes 4, otherwise -1. With row -1 and neither flag set, the
     * method returns -1 at once; with either flag, -1 steps to row 0.
     */
    private int nextRowIndex(int row, boolean wrap, boolean clamp) {
        if (!clamp && row == -1 && !wrap) {
            return -1;
        }
        int next = row + 1;
        int rowCount = getRowCount();
        if (next > rowCount - 1) {
            if (wrap) {
                next = 0;
            } else if (clamp) {
                next = rowCount - 1;
            } else {
                next = -1;
            }
        }
        return next;
    }

    /**
     * Row 0 gives -1, which becomes the last row when wrapping and 0 otherwise. With no rows and
     * wrap set, the result is -1.
     */
    private int previousRowIndex(int row, boolean wrap) {
        int previous;
        if ((previous = row - 1) < 0) {
            if (wrap) {
                previous = getRowCount() - 1;
            } else {
                previous = 0;
            }
        }
        return previous;
    }

    private int getSelectedModelColumn() {
        return convertColumnIndexToModel(getSelectedColumn());
    }

    /**
     * With no selection, getSelectedRow is -1. The override below turns any exception from
     * converting it into -1.
     */
    private int getSelectedModelRow() {
        return convertRowIndexToModel(getSelectedRow());
    }

    @Override
    public final int convertRowIndexToModel(int row) {
        // Any exception from the conversion yields -1.
        try {
            return super.convertRowIndexToModel(row);
        } catch (Exception e) {
            return -1;
        }
    }

    private AbstractTableModel getTableModel() {
        return (AbstractTableModel) getModel();
    }

    /**
     * Returning null means no cell shows a tooltip.
     */
    @Override
    public final String getToolTipText(MouseEvent event) {
        return null;
    }

    // Turns a wildcard search text into a prefix regex
    private static String toRegex(String text) {
        // Example: 'ab*c' becomes '^ab.*c.*'. Only '*' is translated, and other characters such as
        // '.' keep their regex meaning.
        String regex = text.replace("*", ".*");
        return new StringBuilder("^").append(regex).append(".*").toString();
    }

    /**
     * highlightPredicate must already exist, which setSearchMode or resetHighlightPredicate
     * ensures. Empty text compiles the fixed literal instead of the toRegex result, which for ''
     * would be '^.*'.
     */
    private void highlight(String text) {
        Pattern pattern;
        if (!text.equals("")) {
            pattern = Pattern.compile(toRegex(text), 66);
        } else {
            pattern = Pattern.compile("e39cdk3i30dfdfv", 66);
        }
        highlightPredicate.setPattern(pattern);
        highlighter.setHighlightPredicate(highlightPredicate);
    }

    /**
     * Modes 0, 1 and 2 are the values of SEARCH_MODE_PLAIN, SEARCH_MODE_FILTERED and
     * SEARCH_MODE_COLUMNS. Each mode sets the filter's active flag and columns together with the
     * predicate's mode and columns. Any other value only creates a missing predicate. The columns
     * varargs are passed on only in mode 2, and the other modes set columns to null.
     */
    private void setSearchMode(int mode, Integer... columns) {
        if (highlightPredicate == null) {
            // The predicate is created lazily with -2, the same predicate mode that mode 1 sets.
            highlightPredicate = new SearchHighlightPredicate(-2, this);
        }
        if (mode == 0) {
            searchFilter.setActive(false);
            searchFilter.setColumns(null);
            highlightPredicate.setMode(-1);
            highlightPredicate.setColumns((Integer[]) null);
            return;
        }
        if (mode == 1) {
            searchFilter.setActive(true);
            searchFilter.setColumns(null);
            highlightPredicate.setMode(-2);
            highlightPredicate.setColumns((Integer[]) null);
            return;
        }
        if (mode == 2) {
            searchFilter.setActive(false);
            searchFilter.setColumns(columns);
            highlightPredicate.setMode(-3);
            highlightPredicate.setColumns(columns);
        }
    }

    private void resetHighlightPredicate() {
        highlightPredicate = new SearchHighlightPredicate(-2, this);
    }

    private void selectFirstRow() {
        selectRow(0);
    }

    /**
     * changeSelection is called with toggle true and extend false, which flips the cell at this
     * row and the selected column, so calling this on an already selected row deselects it. Rows
     * at or past getRowCount are ignored.
     */
    private void selectRow(int row) {
        if (row < getRowCount()) {
            changeSelection(row, getSelectedColumn(), true, false);
            requestFocus(true);
        }
    }

    private void selectLastRow() {
        selectRow(getRowCount() - 1);
    }

    private void selectNextRow() {
        selectNextRow(true);
    }

    /**
     * Moves to the row below the selection and wraps past the end to row 0. With no selection,
     * getSelectedRow is -1, so row 0 is chosen. The selection is cleared first because selectRow
     * toggles, so the target row must start out unselected.
     */
    private void selectNextRow(boolean wrap) {
        int row;
        if ((row = getSelectedRow() + 1) >= getRowCount()) {
            row = 0;
        } else if (row < 0) {
            row = getRowCount() - 1;
        }
        clearSelection();
        selectRow(row);
    }

    private void selectPreviousRow() {
        selectPreviousRow(true);
    }

    /**
     * Moves to the row above the selection. From row 0, or with no selection (-1 - 1 = -2), the
     * negative index becomes the last row. Clearing first keeps the toggling in selectRow from
     * deselecting the target.
     */
    private void selectPreviousRow(boolean wrap) {
        int row;
        if ((row = getSelectedRow() - 1) >= getRowCount()) {
            row = 0;
        } else if (row < 0) {
            row = getRowCount() - 1;
        }
        clearSelection();
        selectRow(row);
    }

    /**
     * Selecting goes through the toggling changeSelection. Deselecting removes only this row's
     * interval from the selection model and leaves other selected rows in place.
     */
    private void setRowSelected(int row, boolean selected) {
        ListSelectionModel selectionModel = getSelectionModel();
        if (row < getRowCount()) {
            if (selected) {
                changeSelection(row, getSelectedColumn(), true, false);
            } else {
                selectionModel.removeSelectionInterval(row, row);
            }
            requestFocus(true);
        }
    }

    private void updateView(boolean ignored) {
        repaint();
    }
}
