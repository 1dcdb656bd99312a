/*
 * Gathers stateless helpers: one centres a box inside another, the other reads a "w,h" text into a
 * Dimension.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Small geometry helpers for placing text and reading stored sizes.
 */
public final class TooltipLayout {

    private TooltipLayout() {
    }

    /**
     * Offset of a box of the inner size centred in one of the outer size, for example 10,20 for a
     * 30x50 box in a 50x90 one.
     */
    public static Point centerOffset(int outerWidth, int outerHeight, int innerWidth, int innerHeight) {
        // Integer division drops the remainder, and an inner box larger than the outer one gives a
        // negative offset; for example, 60 wide inside 50 gives -5.
        return new Point((outerWidth - innerWidth) / 2, (outerHeight - innerHeight) / 2);
    }

    /** Reads a "w,h" size, for example "200,-1"; null when the text is no such pair. */
    public static Dimension parseDimension(String text) {
        if (text == null) {
            return null;
        }
        // Text such as "1,2,3" or "12" has the wrong number of parts; "200," also fails, because
        // split drops the trailing empty part and leaves one.
        String[] parts = text.trim().split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            // Each part is trimmed, so " 200 , 5 " parses; a non-number such as "a,5" throws and
            // is returned as null.
            return new Dimension(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
