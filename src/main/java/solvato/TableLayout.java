package solvato;

/**
 * The table layout of package solvato: the callers in this package use the name unqualified,
 * and it is the served info.clearthought TableLayout (sizes as column and row arrays; the
 * FILL and PREFERRED constants are inherited).
 */
public class TableLayout extends info.clearthought.layout.TableLayout {

    private static final long serialVersionUID = 1L;

    public TableLayout() {
        super();
    }

    /**
     * @param size { column sizes, row sizes }
     */
    public TableLayout(double[][] size) {
        super(size);
    }

    public TableLayout(double[] columns, double[] rows) {
        super(columns, rows);
    }
}
