/*
 * A SwingX highlight predicate that is asked once per rendered cell. It returns true when the
 * cell's string contains a match for the current pattern, and it reads the pattern, mode and
 * columns on every call, so changes take effect the next time cells are rendered.
 */
package solvato;

import java.awt.Component;
import java.util.Arrays;
import java.util.regex.Pattern;

import javax.swing.JTable;

import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

/**
 * Highlights the table cells whose text matches the search pattern. The mode says where it looks:
 * {@link #NONE} nowhere, {@link #ALL} in every column, {@link #COLUMNS} only in the given (model)
 * columns.
 */
public class SearchHighlightPredicate implements HighlightPredicate {

    /**
     * The modes are negative sentinels, so they can never be mistaken for a column index.
     */
    public static final int NONE = -1;
    public static final int ALL = -2;
    public static final int COLUMNS = -3;

    private final JTable table;
    private Pattern pattern;
    private int mode;
    private Integer[] columns;

    public SearchHighlightPredicate(int mode, JTable table) {
        this.mode = mode;
        this.table = table;
    }

    public final void setPattern(Pattern pattern) {
        this.pattern = pattern;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    /** The model columns searched in COLUMNS mode; null for none. */
    public final void setColumns(Integer... columns) {
        this.columns = columns;
    }

    @Override
    public boolean isHighlighted(Component renderer, ComponentAdapter adapter) {
        if (pattern == null || mode == NONE) {
            return false;
        }
        if (mode == COLUMNS) {
            // Converting the view column to a model column keeps the searched columns fixed when
            // the user reorders them; for example, model column 2 shown at view index 0 still
            // counts for columns {2}.
            int modelColumn = adapter.viewToModel(adapter.column);
            // contains boxes the int model column and compares it by value with the Integer
            // entries; a null columns array means no column matches.
            if (columns == null || !Arrays.asList(columns).contains(modelColumn)) {
                return false;
            }
        }
        String text = adapter.getString();
        // find looks anywhere in the text rather than requiring a whole match, so the pattern mix
        // highlights Remix; a null cell string is never highlighted.
        return text != null && pattern.matcher(text).find();
    }
}
