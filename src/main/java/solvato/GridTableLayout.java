package solvato;

/**
 * Table layout sized by a double[][] of columns and rows.
 */
public class GridTableLayout extends aZb {

    public GridTableLayout() {
    }

    public GridTableLayout(double[][] size) {
        super(size);
    }
}
