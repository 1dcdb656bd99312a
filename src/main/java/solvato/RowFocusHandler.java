package solvato;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * <em> RowFocusHandler </em>class
 * @see java.awt.event.FocusAdapter
 */
final class RowFocusHandler extends FocusAdapter {

    /* -----------------------------------------------------------------
     * Private constants and fields
     */
    /**
     * Table
     */
    private SearchableTable table;

    /**
     * Constructor to set the table
     * @param table SearchableTable to be handle
     */
    RowFocusHandler(final SearchableTable table) {
        super();
        this.table = table;
    }

    /**
     * Called when table components get focus.
     * @param fe a FocusEvent
     */
    @Override
    public final void focusGained(FocusEvent fe) {
        // The first row is selected only when nothing is selected and the table has rows. An
        // existing selection is kept, and an empty table is left untouched.
        if (table.getSelectedRowCount() <= 0 && table.getRowCount() > 0) {
            table.selectFirstRow();
        }

        // Repaint on both gaining and losing focus so that rendering which depends on focus
        // updates.
        table.repaint();
    }

    /**
     * Called when table components lose focus.
     * @param fe a FocusEvent
     */
    @Override
    public final void focusLost(FocusEvent fe) {
        table.repaint();
    }
}
