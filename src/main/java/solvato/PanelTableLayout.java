package solvato;

import info.clearthought.layout.TableLayout;

/** The table layout under the name the config panels use (same as {@link TableLayout}). */
final class PanelTableLayout extends TableLayout {

    private static final long serialVersionUID = 1L;

    /**
     * @param size { column sizes, row sizes }
     */
    PanelTableLayout(double[][] size) {
        super(size);
    }
}
