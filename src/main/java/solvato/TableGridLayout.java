package solvato;

/**
 * Table layout of the controller option panels, sized by a double[][] of columns and rows.
 */
public class TableGridLayout extends aZb {

    public TableGridLayout() {
    }

    public TableGridLayout(double[][] size) {
        super(size);
    }
}
