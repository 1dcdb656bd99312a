/*
 * Static helper with no state that sets a TableColumn's min, preferred and max width together.
 */
package solvato;

import javax.swing.table.TableColumn;

/**
 * Sets the width limits of a table column in one call.
 */
final class ColumnWidthHelper {

    private ColumnWidthHelper() {
    }

    /**
     * Sets the minimum, preferred and maximum width; a null column is left alone.
     */
    static void setWidths(TableColumn column, int min, int preferred, int max) {
        if (column == null) {
            return;
        }
        column.setMinWidth(min);
        // Max is raised to at least min, so a min of 60 with a max of 40 sets both limits to 60.
        column.setMaxWidth(Math.max(max, min));
        column.setPreferredWidth(preferred);
    }
}
