package solvato;

import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * <em>DualBorder</em> class
 * @see javax.swing.border.CompoundBorder
 */
public final class DualBorder extends CompoundBorder {

    /**
     * Constructor
     */
    public DualBorder() {
        // Both borders stay null, so this border paints nothing and has zero insets.
        super();
    }

    /**
     * Consiatenation constructor.
     * @param outsideBorder the outside border
     * @param insideBorder the inside border
     */
    public DualBorder(Border outsideBorder, Border insideBorder) {
        // The outside border is painted outermost, and the total insets are the sum of both
        // borders.
        super(outsideBorder, insideBorder);
    }
}
