/*
 * Fixed tree colours: one background colour, a white foreground, and the background colour again
 * for selection.
 */
package solvato;

import java.awt.Color;

public final class TreeColorScheme extends ColorScheme2 {
    private Color background;
    private Color foreground;

    @Override
    public final Color getBackgroundColor() {
        return background;
    }

    @Override
    public final Color getForegroundColor() {
        return foreground;
    }

    /**
     * Returning the background here means selected rows are drawn in the same colour as unselected
     * ones.
     */
    @Override
    public final Color getSelectionColor() {
        return background;
    }

    public TreeColorScheme() {
        background = new Color(12303291);
        foreground = Color.white;
    }
}
