package solvato;

import info.clearthought.layout.TableLayout;

/**
 * Table layout taking the double[][] size table ({columns}, {rows}); the short names are the ones
 * its users call.
 */
public class aZb extends TableLayout {

    public aZb() {
    }

    public aZb(double[][] size) {
        super(size);
    }

    /** The number of rows. */
    public final int b() {
        return getNumRow();
    }

    /** Sets the vertical gap between rows. */
    public final void b(int gap) {
        setVGap(gap);
    }

    /** Sets the gap between columns and between rows. */
    public final void setGap(int gap) {
        setHGap(gap);
        setVGap(gap);
    }

    public final void setHorizontalGap(int gap) {
        setHGap(gap);
    }

    /** Inserts a column (0) or row (1) of the given size at the index. */
    public final void a(int z, int index, double size) {
        insertCr(z, index, size);
    }
}
