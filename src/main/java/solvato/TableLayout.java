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

    /**
     * Sets row {@code row} to a fixed size of {@code pixels}. The middle console keeps its
     * offsets from the skin in otherwise empty rows, so the offset is that row's height.
     */
    public void setOffset(int row, int pixels) {
        setRow(row, pixels);
    }

    /**
     * Sets row {@code row} to {@code size}; the middle console places its panels below rows
     * whose heights come from the skin.
     */
    public void setPosition(int row, double size) {
        setRow(row, size);
    }

    /**
     * The number of cells along a one-row layout: its columns.
     */
    public int getRowCount() {
        return getNumColumn();
    }

    /**
     * Sets the size of cell {@code index} along a one-row layout; an index at the end appends
     * a cell there.
     */
    public void setRowSize(int index, double size) {
        if (index < getNumColumn()) {
            setColumn(index, size);
        } else {
            insertColumn(getNumColumn(), size);
        }
    }

    /** Sets the gap between columns and between rows to {@code gap} pixels. */
    public void setGap(int gap) {
        setHGap(gap);
        setVGap(gap);
    }

    public void setHorizontalGap(int gap) {
        setHGap(gap);
    }

    public void setVerticalGap(int gap) {
        setVGap(gap);
    }

    /** The gap between columns (short name used by some panels). */
    public void a(int gap) {
        setHGap(gap);
    }

    /** The gap between rows (short name used by some panels). */
    public void b(int gap) {
        setVGap(gap);
    }
}
