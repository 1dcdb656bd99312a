/*
 * Extends the SwingX table with type-ahead search, regex filtering and match highlighting, macOS
 * header styling, row navigation helpers and a light or dark theme. Every constructor ends in
 * configure, which installs the JIDE searchable, the theme, the mouse handler and the font
 * listener. State is shared with helper classes: ElementSearchable sets suppressEdit to block
 * editing while it handles keys, and MouseHandler sets pressPoint so changeSelection holds the
 * selection during a press. ColumnModelHandler triggers updateSearchColumns, and FontChangeHandler
 * sets row heights. Filtering and highlighting need enableFiltering to create the filter,
 * highlighter and predicate before search, highlightMatches, applySearchMode or setSearchType have
 * any effect.
 */
package solvato;

import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.swing.TableSearchable;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.plaf.TableHeaderUI;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.TextPainter;
import org.jdesktop.swingx.table.ColumnControlButton;
import org.jdesktop.swingx.table.TableColumnExt;

public class SearchableTable extends org.jdesktop.swingx.JXTable {

    private boolean hasSearchState;
    private boolean searchEnabled = true;
    private boolean searching = false;
    private boolean filterEnabled;
    private boolean striped = false;
    /**
     * Start of the current mouse press, set and cleared by MouseHandler; while it is null,
     * changeSelection applies every change.
     */
    private Point pressPoint = null;
    /**
     * Null until installSearchable runs; configure installs it because searchEnabled starts true.
     */
    protected TableSearchable searchable;
    private SearchType searchType = SearchType.SEARCH_TYPE_FILTER;

    /**
     * View row whose top edge paintComponent marks with a red line; 0 or less draws nothing, so
     * row 0 cannot be marked.
     */
    private int markedRow;

    // defaults
    private static CellRendererPane rendererPane = new CellRendererPane();
    private static Color gridColor = java.awt.Color.red;
    /**
     * These public static colours are read each time applyTheme(false) runs, so changing them
     * affects every table themed afterwards.
     */
    public static Color altBackground = new Color(0xf4f7fb);
    public static Color background = java.awt.Color.white;
    public static boolean autoFocus = true;
    /** Whether the first rows are drawn highlighted; cleared once rows further down are drawn. */
    public static boolean highlightRows = true;
    /** The accent colour the track table sets for highlighted rows. */
    public static Color accentColor = new Color(222, 125, 30);
    private static final Color lineColorA = new Color(0x7daaea);
    private static final Color lineColorB = new Color(0xe0e0e0);
    private static Color altColor = new Color(0xc0c0c0);
    private static final Color plainVerticalLine = new Color(0xd9d9d9);
    private static final Color activeVerticalLine = new Color(0x346dbe);
    private static final Color plainVerticalLineAlt = new Color(0xd9d9d9);
    private static final Color activeVerticalLineAlt = new Color(0xacacac);
    private static final String EMPTY_PATTERN = "e39cdk3i30dfdfv";
    private static TextPainter centerTextPainter;

    static {
        centerTextPainter = new TextPainter();
        centerTextPainter.setFillPaint(java.awt.Color.red);
        centerTextPainter.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.CENTER);
    }

    /**
     * Filled by putRenderer, keyed by the value class.
     */
    private HashMap renderers = new java.util.HashMap(1);

    public static final javax.swing.border.Border emptyBorder = javax.swing.BorderFactory.
            createEmptyBorder(0, 4, 0, 4);

    /**
     * Starts from the look and feel key; setBackground and setAlternateBackground both overwrite
     * it, so the order of those calls matters.
     */
    Color alternateBackground = javax.swing.UIManager.getColor(
            "Table.alternateBackground.2");
    private ProxyTable proxy;

    private ColumnPatternFilter patternFilter;
    private ColorHighlighter highlighter;
    private PatternHighlighter2 searchPredicate;
    private Color highlightColor = java.awt.Color.red;
    private static int MODE_CURRENT = 0;
    private static int MODE_VISIBLE = 1;
    private static int MODE_SELECTED = 2;

    protected Logger logger = Logger.getLogger(
            getClass().getName());
    private String searchLabel = null;
    /**
     * Any value above 0 makes hasMarkedRow true; only the constructors taking an int set it.
     */
    private int mode = 0;
    /**
     * Package-private so ElementSearchable can veto editing while it handles a key; isCellEditable
     * reads it.
     */
    boolean suppressEdit = false;

    /**
     * Called last by every constructor, so the superclass has already installed its UI, header and
     * listeners when these steps run.
     */
    private void configure() {

        setColumnControlVisible(true);

        JComponent columnControl = getColumnControl();
        if (columnControl != null && columnControl instanceof ColumnControlButton) {
            ColumnControlButton columnControlButton = (ColumnControlButton) columnControl;
            columnControlButton.putClientProperty(
                    "Quaqua.Button.style", "tableHeader");
        }

        if (searchEnabled) {
            installSearchable();
        }

        JTableHeader tableHeader = getTableHeader();
        // On macOS the Aqua header UI is loaded by reflection, first under one class name and then
        // under the other. If both fail, the exceptions are swallowed and the default header UI
        // stays.
        if (OperatingSystem.isMac()) {
            try {
                Class clazz = Class.forName(
                        "apple.laf.AquaTableHeaderUI");
                if (clazz != null) {
                    Constructor constructor = clazz.getConstructor();
                    if (constructor != null) {

                        Object object = constructor.newInstance();
                        if (object != null && object instanceof TableHeaderUI) {
                            TableHeaderUI ui = (TableHeaderUI) object;
                            tableHeader.setUI(ui);
                        }
                    }
                }
            } catch (Exception e) { //ignore
                try {
                    Class clazz = Class.forName(
                            "com.apple.laf.AquaTableHeaderUI");
                    if (clazz != null) {
                        Constructor constructor = clazz.getConstructor();
                        if (constructor != null) {

                            Object object = constructor.newInstance();
                            if (object != null && object instanceof TableHeaderUI) {
                                TableHeaderUI ui = (TableHeaderUI) object;
                                tableHeader.setUI(ui);
                            }
                        }
                    }
                } catch (Exception ignore) {
                    //ignore
                }
            }
        }

        // Zero intercell spacing with only vertical grid lines shown; the grid colour set here is
        // then replaced by applyTheme(false).
        setOpaque(false);
        setGridColor(gridColor);
        setIntercellSpacing(new java.awt.Dimension(0, 0));
        setShowGrid(false, true);
        setRolloverEnabled(false);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        applyTheme(false);
        // Runs after the superclass has registered its listeners, so MouseHandler can be placed
        // ahead of them.
        reorderMouseListeners();
        addPropertyChangeListener("font",
                new FontChangeHandler(this));
    }

    private void installSearchable() {
        // The column model listener is added only on the first install, so enabling search again
        // does not register a second one.
        if (searchable == null) {
            getColumnModel().addColumnModelListener(new ColumnModelHandler(
                    this));
        }
        // The table is both the owner, which supplies suppressEdit and the searching text, and the
        // component being searched.
        searchable = new ElementSearchable(this, this);
        searchable.setCaseSensitive(false);
        searchable.setWildcardEnabled(true);
        if (searchLabel != null) {
            searchable.setSearchLabel(searchLabel);
        }
        searchable.setRepeats(true);
        searchable.setSearchingDelay(5);
        // Must follow the assignment above, because updateSearchColumns writes into the new
        // searchable.
        updateSearchColumns();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // True only while ElementSearchable processes a key other than F2.
        if (suppressEdit) {
            return false;
        }
        if (super.isCellEditable(row, column)) {
            return true;
        }
        return false;
    }

    protected final void updateSearchColumns() {
        // getColumns() returns only visible columns, so hidden ones are never searched; each entry
        // becomes that column's view index.
        List<TableColumn> columns = getColumns();
        int[] searchColumnIndices = new int[columns.size()];
        int i = 0;
        for (TableColumn column : columns) {
            int modelIndex = ((TableColumnExt) column).getModelIndex();
            searchColumnIndices[i] = convertColumnIndexToView(modelIndex);
            i++;
        }
        searchable.setSearchColumnIndices(searchColumnIndices);
    }

    /**
     * Passing true selects the dark palette and false the light one built from the static colours,
     * and selection colours always come from the look and feel. setBackground must run before
     * setAlternateBackground, because it overwrites the alternate colour.
     */
    public final void applyTheme(boolean striped) {
        this.striped = striped;

        if (striped) {
            setBackground(new Color(0x2c2c2c));
            setAlternateBackground(new Color(0x2e2e2e));
            setForeground(new Color(230, 230, 230));
            setGridColor(new Color(77, 77, 77));
            setSelectionBackground(UIManager.getColor("Table.selectionBackground"));
            setSelectionForeground(UIManager.getColor("Table.selectionForeground"));
        } else {
            setBackground(background);
            setAlternateBackground(altBackground);
            setForeground(java.awt.Color.black);
            setGridColor(plainVerticalLine);
            setSelectionBackground(UIManager.getColor("Table.selectionBackground"));
            setSelectionForeground(UIManager.getColor("Table.selectionForeground"));
        }
    }

    @Override
    public void setBackground(Color aColor) {
        super.setBackground(aColor);
        // Replaces any alternate background set earlier, so callers set that colour afterwards.
        alternateBackground = ColorPair.blendColors(getBackground(),
                getBackground());
    }

    /**
     * Every current mouse listener is removed and re-added after MouseHandler, while motion
     * listeners are only appended to.
     */
    private void reorderMouseListeners() {
        MouseListener[] mouseListeners = getMouseListeners();
        for (MouseListener listener : mouseListeners) {
            removeMouseListener(listener);
        }
        MouseHandler mouseHandler = new MouseHandler(this);

        // the own handler is registered first so it sees events before the previous listeners
        addMouseMotionListener(mouseHandler);
        addMouseListener(mouseHandler);
        for (MouseListener listener : mouseListeners) {
            addMouseListener(listener);
        }
    }

    public final void setPressPoint(Point pressPoint) {
        this.pressPoint = pressPoint;
    }

    /**
     * Each constructor ends in configure, so search, theme and listeners are ready when
     * construction returns.
     */
    public SearchableTable(int mode) {
        super();
        this.mode = mode;
        configure();
    }

    public SearchableTable(TableModel tablemodel) {
        super(tablemodel);
        configure();
    }

    public SearchableTable(TableModel tablemodel, int mode) {
        super(tablemodel);
        this.mode = mode;
        configure();
    }

    public SearchableTable() {
        super();
        configure();
    }

    public final Color getAlternateBackground() {
        return alternateBackground;
    }

    public void setAlternateBackground(Color alternateBackground) {
        this.alternateBackground = alternateBackground;
    }

    /**
     * @return the markedRow
     */
    private int getMarkedRow() {
        return markedRow;
    }

    /**
     * @return the highlightColor
     */
    private Color getHighlightColor() {
        return highlightColor;
    }

    /**
     * @param highlightColor the highlightColor to set
     */
    private void setHighlightColor(Color highlightColor) {
        this.highlightColor = highlightColor;
    }

    /**
     * @return the searchPredicate
     */
    private PatternHighlighter2 getSearchPredicate() {
        return searchPredicate;
    }

    /**
     * @param searchPredicate the searchPredicate to set
     */
    private void setSearchPredicate(PatternHighlighter2 searchPredicate) {
        this.searchPredicate = searchPredicate;
    }

    /**
     * @return the searchLabel
     */
    private String getSearchLabel() {
        return searchLabel;
    }

    /**
     * @param searchLabel the searchLabel to set
     */
    private void setSearchLabel(String searchLabel) {
        this.searchLabel = searchLabel;
    }

    /**
     * @return the searchable
     */
    public final TableSearchable getTableSearchable() {
        return searchable;
    }

    /**
     * @return the patternFilter
     */
    private ColumnPatternFilter getPatternFilter() {
        return patternFilter;
    }

    /**
     * @return the highlighter
     */
    private ColorHighlighter getHighlighter() {
        return highlighter;
    }

    /**
     * @param highlighter the highlighter to set
     */
    private void setHighlighter(ColorHighlighter highlighter) {
        this.highlighter = highlighter;
    }

    /**
     * @return the striped
     */
    private boolean isStriped() {
        return striped;
    }

    /**
     * @return the searchEnabled
     */
    public final boolean isSearchEnabled() {
        return searchEnabled;
    }

    /**
     * @return the searching
     */
    private boolean isSearching() {
        return searching;
    }

    /**
     * @param searching the searching to set
     */
    private void setSearching(boolean searching) {
        this.searching = searching;
    }

    /**
     * @return the filterEnabled
     */
    private boolean isFilterEnabled() {
        return filterEnabled;
    }

    /**
     * Does nothing until enableFiltering has run. After that, for example, the text ab becomes the
     * case-insensitive regex ^\Qab\E.* for the filter.
     */
    public final void search(String searchText) {
        if (patternFilter != null && this.filterEnabled) {
            patternFilter.setPattern(toRegex(searchText), Pattern.CASE_INSENSITIVE |
                    Pattern.UNICODE_CASE);
        }
    }

    /**
     * Turns a wildcard search into a prefix regex. Only '*' is a wildcard, standing for ".*"; every
     * other character is matched literally. "ab*c" matches "abXc" and "abcde".
     */
    private static String toRegex(String searchText) {
        String wildcardText = Pattern.quote(searchText).replace("*", "\\E.*\\Q");
        return "^" + wildcardText + ".*";
    }

    /**
     * Tells the model's listeners that all data changed, so the view rereads every cell.
     */
    public final void refreshData() {
        AbstractTableModel tableModel = getTableModel();
        tableModel.fireTableDataChanged();
    }

    /**
     * Unfocused rows get an empty one-pixel bottom border, so every row keeps the same insets
     * whether or not a line is drawn. When vertical lines are shown, a right-hand line is added,
     * coloured by focus and isVisible.
     */
    private void applyBorder(JComponent panel, boolean focusedRow, boolean isVisible) {

        javax.swing.border.Border newBorder;
        if (focusedRow) {
            newBorder = javax.swing.BorderFactory.createMatteBorder(
                    0, 0, 1, 0, isVisible ? lineColorA : lineColorB);
        } else {
            newBorder = javax.swing.BorderFactory.createEmptyBorder(0, 0, 1, 0);
        }

        if (getShowVerticalLines()) {
            Color verticalLineColor = null;
            if (isVisible) {
                verticalLineColor = focusedRow ? activeVerticalLine : plainVerticalLine;
            } else {
                verticalLineColor = focusedRow ? activeVerticalLineAlt : plainVerticalLineAlt;
            }
            newBorder = javax.swing.BorderFactory.createCompoundBorder(
                    newBorder, javax.swing.BorderFactory.createMatteBorder(
                    0, 0, 0, 1, verticalLineColor));
        }
        panel.setBorder(newBorder);
    }

    private TableColumnExt getColumnByName(String identifier) {
        return getColumnExt(identifier);
    }

    /**
     * Searches hidden columns too and returns the first column with that model index, or null.
     */
    public final TableColumnExt getColumnByModelIndex(int modelIndex) {

        for (TableColumn column : getColumns(true)) {
            if (column.getModelIndex() == modelIndex) {
                return (TableColumnExt) column;
            }
        }
        return null;
    }

    /**
     * Returns null when the model index is out of range or maps to a column that is not currently
     * visible.
     */
    private TableColumnExt getVisibleColumn(int modelIndex) {

        int allColumns = this.getColumnCount(true);
        int visibleColumns = this.getColumnCount(false);

        if (modelIndex < allColumns) {

            int viewIndex = this.convertColumnIndexToView(modelIndex);

            System.out.println("MODEL-INDEX IST: " + modelIndex
                    + " getColumnCount(SEARCH_ALL): " + allColumns);
            System.out.println("VIEW-INDEX IST: " + viewIndex
                    + " getColumnCount(NUR VISIBLE): " + visibleColumns);

            if (viewIndex >= 0 && viewIndex < visibleColumns) {
                return this.getColumnExt(viewIndex);
            }
        }
        return null;
    }

    /**
     * Returns the row after selectedRow. Past the end, cycle wraps to 0; otherwise keepSelection
     * stays on the last row; otherwise the result is -1. With 5 rows, nextRow(4, false, true)
     * gives 4 and nextRow(4, true, false) gives 0. A start of -1 with neither flag stays -1.
     */
    public final int nextRow(int selectedRow, boolean cycle, boolean keepSelection) {

        if (keepSelection == false && selectedRow == -1 && cycle == false) {
            selectedRow = -1;
            return selectedRow;
        }

        selectedRow++;

        int rowCount = getRowCount();

        if (selectedRow > rowCount - 1) {
            if (cycle) {
                selectedRow = 0;
            } else if (keepSelection) {
                selectedRow = rowCount - 1;
            } else {
                selectedRow = -1;
            }
        }
        return selectedRow;
    }

    /**
     * Stepping before row 0 wraps to the last row when cycle is set and otherwise stays at 0. On
     * an empty table with cycle set, the result is -1.
     */
    public final int previousRow(int selectedRow, boolean cycle) {

        selectedRow--;

        if (selectedRow < 0) {
            if (cycle) {
                selectedRow = getRowCount() - 1;
            } else {
                selectedRow = 0;
            }
        }

        return selectedRow;
    }

    public final int getSelectedModelColumn() {
        int column = this.convertColumnIndexToModel(this.getSelectedColumn());
        return column;
    }

    /**
     * Yields -1 when the conversion fails, through the overridden convertRowIndexToModel.
     */
    public final int getSelectedModelRow() {
        int row = this.convertRowIndexToModel(this.getSelectedRow());
        return row;
    }

    @Override
    public int getSelectedRow() {
        return this.hasMarkedRow() ? super.getSelectedRow() : super.getSelectedRow();
    }

    private boolean hasMarkedRow() {
        return (mode > 0 ? true : false);
    }

    @Override
    public int convertRowIndexToModel(int viewRowIndex) {
        try {
            return super.convertRowIndexToModel(viewRowIndex);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The model must extend AbstractTableModel, or the cast throws; refreshData relies on this.
     */
    protected AbstractTableModel getTableModel() {
        return (AbstractTableModel) this.getModel();
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        // Returning null turns off tool tips for every cell.
        return null;
    }

    @Override
    public Object getValueAt(int row, int column) {
        return super.getValueAt(row, column);
    }

    /**
     * Needs searchPredicate and highlighter, which enableFiltering creates. The text is turned
     * into the same case-insensitive prefix regex that search uses.
     */
    public final void highlightMatches(String pattern) {
        Pattern patternToUse;
        if (!pattern.equals("")) {
            patternToUse = Pattern.compile(toRegex(pattern), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        } else {
            // An empty text would become ^\Q\E.*, which matches every cell, so the fixed
            // EMPTY_PATTERN is compiled instead.
            pattern = EMPTY_PATTERN;
            patternToUse = Pattern.compile(EMPTY_PATTERN, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        }

        searchPredicate.setPattern(patternToUse);
        // The predicate is set on the highlighter again after each pattern change, and repaint
        // redraws the cells with it.
        highlighter.setHighlightPredicate(searchPredicate);
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        // The graphics are shifted to the row's y, the line is drawn at 0, and the graphics are
        // shifted back so later painting is not offset.
        if (this.markedRow > 0) {
            g2d.setColor(java.awt.Color.red);
            java.awt.Rectangle r = getCellRect(this.markedRow, 0, true);
            g2d.translate(0, r.y);
            g2d.drawLine(0, 0, this.getWidth(), 0);
            g2d.translate(0, -r.y);
        }
    }

    private void markSortedColumn() {
        final TableColumn sortedColumn = getSortedColumn();
        if (sortedColumn != null) {
            // The sorted column is stored by model index, and the header needs its view index.
            updateSortHeader(convertColumnIndexToView(sortedColumn.
                    getModelIndex()));
        }
    }

    private void removeRowAt(int row) {
        // Only DefaultTableModel supports removal; any other model prints a message and keeps its
        // rows.
        if (!(this.getModel() instanceof DefaultTableModel)) {
            System.out.println("method only works for DefaultTableModel");
            return;
        }

        int[] selectedRows = this.getSelectedRows();
        ((DefaultTableModel) this.getModel()).removeRow(row);
        this.selectRow(selectedRows[0]);
    }

    public final void selectRow(int row) {
        // Clamps the row into range: with 10 rows, 12 becomes 9 and -3 becomes 0. The current
        // selected column is kept, and focus is requested when autoFocus is set.
        if (row < 0) {
            row = 0;
        } else if (row >= getRowCount()) {
            row = getRowCount() - 1;
        }
        this.changeSelection(row, getSelectedColumn(), false, false);
        if (autoFocus) {
            this.requestFocus(true);
        }
    }

    /**
     * Selects the row as {@link #selectRow(int)} does; with visible the selected row is also
     * scrolled into view (the MIDI browse steps).
     */
    public final void selectRow(int row, boolean visible) {
        selectRow(row);
        if (visible) {
            // The selection is read back because changeSelection may skip the change during a
            // mouse press.
            int selected = getSelectedRow();
            if (selected >= 0) {
                scrollRectToVisible(getCellRect(selected, 0, true));
            }
        }
    }

    @Override
    public void changeSelection(int row, int column, boolean toggle, boolean extend) {
        // While a press is active, only the pressed row may be selected, and rows reached while
        // dragging are ignored. Rows at or past the row count are ignored at all times.
        int pressRow = -1;
        if (pressPoint != null) {
            pressRow = rowAtPoint(pressPoint);
        }
        //no change selection before drag decision (would delete selection)
        if (pressPoint == null || row == pressRow) {
            if (row < getRowCount()) {
                super.changeSelection(row, column, toggle, extend);
            }
        }
    }

    /**
     * remove all selected rows (DefaultTableModel only)
     */
    public final void removeSelectedRows() {
        if (!(this.getModel() instanceof DefaultTableModel)) {
            System.out.println("method only works for DefaultTableModel");
            return;
        }

        // Each removal shifts later rows up by one, so the n-th removal subtracts n.
        // The selected rows are converted to model rows and sorted ascending: model rows {2, 5, 7}
        // are removed as rows 2, 4 and 5. Afterwards the first previously selected index, or the
        // last row if that index is now past the end, is selected again.
        int[] selectedRows = this.getSelectedRows();
        if (selectedRows.length == 0) {
            return;
        }
        int[] modelRows = new int[selectedRows.length];
        for (int i = 0; i < selectedRows.length; i++) {
            modelRows[i] = convertRowIndexToModel(selectedRows[i]);
        }
        Arrays.sort(modelRows);
        int index = 0;
        for (Integer row : modelRows) {
            ((DefaultTableModel) this.getModel()).removeRow(row
                    - index);
            index++;
        }
        // For example, with 3 rows left and a first selected index of 4, row 2 is selected; an
        // emptied table gives -1, and nothing is selected.
        int reselect = Math.min(selectedRows[0], getRowCount() - 1);
        if (reselect >= 0) {
            this.setRowSelectionInterval(reselect, reselect);
        }

    }

    @Override
    public int[] getSelectedRows() {
        return super.getSelectedRows();
    }

    public void selectFirstRow() {
        selectRow(0);
    }

    public void selectLastRow() {
        this.selectRow(getRowCount() - 1);
    }

    public final void selectNextRow() {
        moveSelectionDown(true);
    }

    public final void moveSelectionDown(boolean cycle) {

        // With no selection, -1 steps to row 0. From the last row, cycle wraps to 0 and otherwise
        // stays on the last row.
        int selectedRow = getSelectedRow();
        selectedRow++;
        if (selectedRow >= getRowCount()) {
            if (cycle == false) {
                selectedRow = getRowCount() - 1;
            } else {
                selectedRow = 0;
            }
        } else if (selectedRow < 0) {
            if (cycle) {
                selectedRow = getRowCount() - 1;
            } else {
                selectedRow = 0;
            }
        }
        // Clearing first leaves only the newly chosen row selected.
        clearSelection();
        selectRow(selectedRow);
    }

    public final void selectPreviousRow() {
        moveSelectionUp(true);
    }

    public final void moveSelectionUp(boolean cycle) {

        // From row 0, cycle wraps to the last row and otherwise stays at 0. With no selection, -1
        // becomes -2, and cycle likewise picks the last row.
        int selectedRow = getSelectedRow();
        selectedRow--;
        if (selectedRow >= getRowCount()) {
            if (cycle == false) {
                selectedRow = getRowCount() - 1;
            } else {
                selectedRow = 0;
            }
        } else if (selectedRow < 0) {
            if (cycle) {
                selectedRow = getRowCount() - 1;
            } else {
                selectedRow = 0;
            }
        }
        clearSelection();
        selectRow(selectedRow);
    }

    public final void selectRowIfVisible(int row, boolean keepSelection) {
        ListSelectionModel selectionModel = getSelectionModel();
        if (row < getRowCount()) {
            // Toggle true flips the row's selection instead of replacing it, so an already
            // selected row is deselected; rows at or past the row count are ignored.
            changeSelection(row, getSelectedColumn(), true, false);
            if (autoFocus) {
                this.requestFocus(true);
            }
        }
    }

    /**
     * Cells of the target class then render through ModelRenderer, which reads model rows two
     * further down.
     */
    private void installRenderer(Class target) {
        super.setDefaultRenderer(target,
                new ModelRenderer(this));
    }

    public final void setMarkedRow(int row) {
        this.markedRow = row;
        // Repaints so paintComponent draws the line at the new row immediately.
        this.repaint();
    }

    public final void putRenderer(Class target,
            DefaultTableCellRenderer cellRenderer) {
        renderers.put(target, cellRenderer);
    }

    public final void refreshDisplay(boolean applyNewStyle) {

        this.repaint();
    }

    private void installFilter(ColumnPatternFilter patternFilter) {
        this.patternFilter = patternFilter;
        // Each call wraps the filter in a new FilterPipeline, which then decides which rows the
        // table shows.
        this.setFilters(new FilterPipeline(this.patternFilter));
    }

    private void replaceFilter(ColumnPatternFilter patternFilter) {
        this.patternFilter = patternFilter;
        this.setFilters(new FilterPipeline(this.patternFilter));
    }

    /**
     * Sets which columns filtering and highlighting test: mode 0 tests all columns, mode 1 only
     * visible columns, and mode 2 the given columns; each case also passes a matching column mode
     * to the predicate. patternFilter must already exist, so enableFiltering has to run first.
     * Mode 2 with a null array keeps the earlier settings, while calling it with no columns passes
     * an empty array, not null. Other mode values change nothing.
     */
    public final void applySearchMode(final int searchMode,
            final Integer... searchColumns) {
        if (searchPredicate == null) {
            initPredicate();
        }

        switch (searchMode) {
            case 0:
                patternFilter.setVisibleOnly(false);
                patternFilter.setColumnIndexes(null);
                searchPredicate.setColumnMode(-1);
                searchPredicate.setTestColumnIndexes((Integer[]) null);
                break;
            case 1:
                patternFilter.setVisibleOnly(true);
                patternFilter.setColumnIndexes(null);
                searchPredicate.setColumnMode(-2);
                searchPredicate.setTestColumnIndexes((Integer[]) null);
                break;
            case 2:
                if (searchColumns != null) {
                    patternFilter.setVisibleOnly(false);
                    patternFilter.setColumnIndexes(searchColumns);
                    searchPredicate.setColumnMode(-3);
                    searchPredicate.setTestColumnIndexes(searchColumns);
                }
            default:
                break;
        }
    }

    private void initPredicate() {
        // Column mode -2 is the same value that applySearchMode case 1 sets.
        searchPredicate = new PatternHighlighter2(-2, this);
    }

    @Override
    public void setSortOrder(int valueForColumnIdentifier,
            SortOrder sortOrder) {
        super.setSortOrder(valueForColumnIdentifier, sortOrder);

        // The Aqua header shows sort state through client properties, so they are refreshed after
        // sorting on macOS only.
        if (OperatingSystem.isMac()) {
            this.updateSortHeader(valueForColumnIdentifier);
        }
    }

    private void updateSortHeader(int valueForIdentifier) {
        // Takes a view column index, which is also the index used to read its sort order.
        JTableHeader tableHeader = this.getTableHeader();
        tableHeader.
                putClientProperty("JTableHeader.selectedColumn",
                        valueForIdentifier);
        tableHeader.
                putClientProperty("JTableHeader.sortDirection",
                        getSortOrder(valueForIdentifier).isAscending() ? "ascending"
                        : "decending");
    }

    public final void enableFiltering(boolean setEnabled) {
        // Turns filtering on and builds a filter limited to visible columns, a highlighter
        // coloured with highlightColor and a fresh predicate. Each call replaces the filter,
        // highlighter and predicate from any earlier call.
        this.filterEnabled = true;
        this.patternFilter = new ColumnPatternFilter(this);
        this.patternFilter.setVisibleOnly(true);
        System.out.println("setFilters (Table)");
        setFilters(new FilterPipeline(this.patternFilter));
        this.highlighter = new ColorHighlighter();
        this.highlighter.setForeground(this.highlightColor);
        initPredicate();
    }

    private void initFiltering() {
        this.patternFilter = new ColumnPatternFilter(this);
        this.patternFilter.setVisibleOnly(true);
        System.out.println("setFilters (Table)");
        this.setFilters(new FilterPipeline(this.patternFilter));
        this.highlighter = new ColorHighlighter();
        this.highlighter.setForeground(this.highlightColor);
    }

    private void toggleHighlighters(boolean setOn) {
        this.getHighlighters();
        // Adds the current highlighter for highlighter-type search and removes it for filter-type
        // search.
        if (setOn) {
            addHighlighter(this.highlighter);
        } else {
            removeHighlighter(this.highlighter);
        }
    }

    public final void setSearchEnabled(boolean searchIsEnabled) {
        this.searchEnabled = searchIsEnabled;
        // Turning search on disables auto-start editing, so typed keys go to the searchable.
        // Turning it off uninstalls the searchable and lets keys start editing again. The field is
        // not cleared, so enabling again skips adding a second column model listener.
        if (this.searchEnabled) {
            installSearchable();
            setAutoStartEditOnKeyStroke(false);
        } else {
            if (searchable != null) {
                SearchableUtils.uninstallSearchable(searchable);
            }
            setAutoStartEditOnKeyStroke(true);
        }
    }

    @Override
    public void toggleSortOrder(int valueForIdentifier) {
        super.toggleSortOrder(valueForIdentifier);

        if (OperatingSystem.isMac()) {
            this.updateSortHeader(valueForIdentifier);
        }
    }

    // falls back to the look and feel's alternate background if none is set
    @Override
    public void updateUI() {
        super.updateUI();
        Color newBg = javax.swing.UIManager.getColor(
                "Table.alternateBackground.2");
        // A colour already set, for example by applyTheme, survives look and feel changes.
        if (this.alternateBackground == null) {
            this.alternateBackground = newBg;
        }
    }

    private void initAlternateBackground() {
        Color newBg = javax.swing.UIManager.getColor(
                "Table.alternateBackground.2");
        if (this.alternateBackground == null) {
            this.alternateBackground = newBg;
        }
    }

    private void applyFilterOn(boolean setOn) {
        // Switching off clears the pattern instead of removing the filter pipeline.
        if (setOn) {
            this.setFilters(new FilterPipeline(this.patternFilter));
        } else {
            this.patternFilter.setPattern("", Pattern.CASE_INSENSITIVE
                    | Pattern.UNICODE_CASE);
        }
    }

    public final void setSearchType(SearchType searchType) {

        this.searchType = searchType;
        // The type is always stored, but the highlighter is switched only when filtering is
        // enabled; otherwise the stored type has no visible effect yet.
        if (filterEnabled) {
            switch (searchType) {
                case SEARCH_TYPE_FILTER:
                    toggleHighlighters(false);
                    break;
                case SEARCH_TYPE_HIGHLIGHTER:
                    toggleHighlighters(true);
                    break;
            }
        }
    }

    public final SearchType getSearchType() {
        return this.searchType;
    }

    /** The grid colour a table starts with. */
    public static Color getDefaultGridColor() {
        return gridColor;
    }
}
