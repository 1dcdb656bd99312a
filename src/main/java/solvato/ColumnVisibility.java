/*
 * Eager singleton whose only operation forwards the table and model indexes to
 * PresetLoader.getInstance().hideColumns; it holds no state of its own.
 */
package solvato;

import javax.swing.JTable;

/**
 * Hides table columns on request while keeping the layout the user stored for the table (the
 * {@link GuiProperties} of {@link PresetLoader}).
 */
public final class ColumnVisibility {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final ColumnVisibility INSTANCE = new ColumnVisibility();

    private ColumnVisibility() {
    }

    public static ColumnVisibility getInstance() {
        return INSTANCE;
    }

    /**
     * Hides the columns with these model indexes in the table (see
     * {@link GuiProperties#hideColumns(JTable, int[])}).
     */
    public void applyHiddenColumns(JTable table, int[] modelColumns) {
        PresetLoader.getInstance().hideColumns(table, modelColumns);
    }
}
