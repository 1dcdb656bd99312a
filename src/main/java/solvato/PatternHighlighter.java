/*
 * Builds a SearchHighlightPredicate for one table and mode, with its pattern already set.
 */
package solvato;

import java.util.regex.Pattern;

import javax.swing.JTable;

/**
 * The search panel's highlight: the cells matching the pattern, in the columns the mode says (see
 * {@link SearchHighlightPredicate}).
 */
public final class PatternHighlighter extends SearchHighlightPredicate {

    public PatternHighlighter(Pattern pattern, int mode, JTable table) {
        super(mode, table);
        // Any call on this object can come only after super, so the pattern is set second.
        setPattern(pattern);
    }
}
