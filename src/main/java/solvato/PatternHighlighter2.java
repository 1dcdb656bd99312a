/*
 * Decides for JXTable cells whether they are highlighted. A cell is highlighted when its column
 * passes the target-column check and the pattern is found in some column of its row listed in
 * testColumns. testColumns starts null, so nothing is highlighted until setTestColumnIndexes has
 * built it from the table, and until setPattern gives a pattern. The row result is cached in
 * lastRow and lastMatch, and setPattern clears that cache.
 */
package solvato;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;
import org.jdesktop.swingx.table.TableColumnExt;

public final class PatternHighlighter2 implements HighlightPredicate {

    /**
     * The negative mode values never clash with model column indexes, which start at 0.
     */
    private static int ALL_COLUMNS = -1;
    private static int VISIBLE_COLUMNS = -2;
    private static int EXPLICIT_COLUMNS = -3;

    /**
     * Read by setTestColumnIndexes: VISIBLE_COLUMNS and EXPLICIT_COLUMNS change how testColumns is
     * built.
     */
    private int columnMode = ALL_COLUMNS;

    /**
     * Negative means every column passes matchesTargetColumn; VISIBLE_COLUMNS is checked by
     * visibility first, and a value of 0 or more passes only that model column.
     */
    private int targetColumn;

    private int defaultColumn;

    private Pattern pattern;

    private JXTable table;

    private Logger logger = Logger.getLogger(getClass().getName());

    private int unusedIndex;

    private boolean lastMatch = false;

    /**
     * -1 is never a row index, so it marks "no row cached".
     */
    private int lastRow = -1;

    private Integer[] testColumnIndexes;

    /**
     * TableColumn objects whose values are tested for each row; null makes matchesRowCells return
     * false.
     */
    private List testColumns;

    private PatternHighlighter2(final Pattern pattern, final int column) {
        this(pattern, column, ALL_COLUMNS);
    }

    /**
     * The call resolves to the (Pattern, int, int) constructor. columnMode starts as the given
     * mode and targetColumn as ALL_COLUMNS. The pattern starts null, so nothing is
     * highlighted until setPattern is called.
     */
    public PatternHighlighter2(final int columnMode, final JXTable table) {
        this(null, columnMode, -1);
        this.table = table;
    }

    private PatternHighlighter2(final Pattern pattern, final int defaultColumn, final Integer ... testColumnIndexes) {
        this.pattern = pattern;
        this.defaultColumn = defaultColumn;
        this.testColumnIndexes = testColumnIndexes;
    }

    private PatternHighlighter2(final Pattern pattern, final int column, final JXTable table) {
        this(pattern, column, ALL_COLUMNS);
        this.table = table;
    }

    /**
     * The targetColumn argument is not stored: targetColumn always becomes ALL_COLUMNS here, and
     * columnMode takes the second argument, so the public constructor's mode lands in columnMode.
     */
    private PatternHighlighter2(final Pattern pattern, final int defaultColumn, final int targetColumn) {
        this.pattern = pattern;
        this.defaultColumn = defaultColumn;
        this.targetColumn = ALL_COLUMNS;
        this.columnMode = defaultColumn;
    }

    private int getTargetColumn() {
        return targetColumn;
    }

    private Pattern getPattern() {
        return pattern;
    }

    public final void setPattern(final Pattern pattern) {
        this.pattern = pattern;
        // The cache is dropped so the next row is searched with the new pattern, not answered from
        // the old one.
        lastRow = -1;
    }

    private int getDefaultColumn() {
        return defaultColumn;
    }

    private Integer[] getTestColumnIndexes() {
        return testColumnIndexes;
    }

    /**
     * Needs the table to be set. Trace for indexes {2}: in EXPLICIT_COLUMNS mode testColumns
     * becomes a new list holding the column with model index 2. In VISIBLE_COLUMNS mode it starts
     * from the table's visible columns and that column is added after them. In any other mode the
     * column is added to the list already there. With null and no list yet, every column, hidden
     * ones included, is tested.
     */
    public final void setTestColumnIndexes(final Integer[] testColumnIndexes) {
        this.testColumnIndexes = testColumnIndexes;
        System.out.println("testColumns = " + testColumnIndexes);
        if (testColumnIndexes != null) {
            // there are selected columns
            if (columnMode == VISIBLE_COLUMNS) {
                testColumns = table.getColumns(false);
            } else if (columnMode == EXPLICIT_COLUMNS || testColumns == null) {
                testColumns = new ArrayList(testColumnIndexes.length);
            }
            // test only these columns
            List visibleColumns = table.getColumns(true);

            for (Iterator iterator = visibleColumns.iterator(); iterator.hasNext();) {
                TableColumn column = (TableColumn) iterator.next();
                for (final int aTestColumnIndexes : testColumnIndexes) {
                    if (aTestColumnIndexes == column.getModelIndex()) {
                        testColumns.add(column);
                        break;
                    }
                }
            }
        }
        if (testColumns == null) {
            testColumns = table.getColumns(true);
        }
    }

    public final void setColumnMode(final int columnMode) {
        this.columnMode = columnMode;
    }

    /**
     * Returns whether or not the adapter contents are highlighted.
     */
    public final boolean isHighlighted(final Component renderer, final ComponentAdapter adapter) {
        // A cell needs both its column to be a target and a match somewhere in its row.
        boolean rc = matchesTargetColumn(adapter);
        return rc && matchesRowCells(adapter);
    }

    private boolean matchesTargetColumn(final ComponentAdapter adapter) {
        if (pattern == null) {
            return false;
        } else {
            // targetColumn holds a model index, so the view column is converted before comparing.
            int modelCol = adapter.viewToModel(adapter.column);
            if (targetColumn == VISIBLE_COLUMNS) {
                if (table != null) {
                    TableColumnExt colExt = table.getColumnExt(modelCol);
                    return colExt != null && colExt.isVisible();
                } else {
                    logger.warning("can not highlight visible columns because no table definied!");
                    return false;
                }
            }
            // ALL_COLUMNS (-1) is negative, so with it every column passes, for example model
            // column 5.
            return targetColumn < 0 || targetColumn == modelCol;
        }
    }

    private boolean matchesRowCells(final ComponentAdapter adapter) {
        // Only the cell's own column is checked for testability, not the tested columns.
        if (adapter.isTestable(adapter.column)) {
            if (testColumns == null) {
                System.out.println("kein cols vorhanden zum testen!");
                return false;
            }

            // The result is cached by row index alone. Cells of the same row that are asked in
            // sequence reuse lastMatch, even if the data changed in between.
            if (lastRow != adapter.row) {
                lastRow = adapter.row;
                Object value;
                TableColumn column;

                for (final Object testColumn : testColumns) {
                    column = (TableColumn) testColumn;
                    value = adapter.getFilteredValueAt(lastRow, column.getModelIndex());
                    if (value != null) {
                        // A match stops the search at once; otherwise lastMatch keeps the result
                        // of the last column tested, and a null value counts as no match.
                        lastMatch = pattern.matcher(value.toString()).find();
                        if (lastMatch) {
                            break;
                        }
                    } else {
                        lastMatch = false;
                    }
                }
                return lastMatch;
            } else {
                return lastMatch;
            }
        }
        return false;
    }

    /** Same as {@link #setTestColumnIndexes(Integer[])} (SearchableTable2). */
    public final void setColumns(final Integer[] testColumnIndexes) {
        setTestColumnIndexes(testColumnIndexes);
    }

}  // PatternHighlighter2
