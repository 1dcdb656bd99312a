package solvato;

/**
 * Table layout of the dialogs: column widths and row heights in a double[][] as TableLayout takes them.
 */
public class CellLayout extends aZb {

    public CellLayout() {
    }

    public CellLayout(double[][] size) {
        super(size);
    }
}
