package solvato;

/**
 * Table layout of the controller settings panels, sized by a double[][] of columns and rows.
 */
public class CellGridLayout extends aZb {

    public CellGridLayout() {
    }

    public CellGridLayout(double[][] size) {
        super(size);
    }
}
