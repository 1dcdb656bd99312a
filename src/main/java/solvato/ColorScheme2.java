/*
 * Abstract colour source with three getters; ColoredTreeUI reads them when a scheme is set and on
 * every paint.
 */
package solvato;

import java.awt.Color;

/**
 * The colours a ColoredTreeUI paints a tree with: the background, the text, and the band behind a
 * selected row.
 */
public abstract class ColorScheme2 {

    public abstract Color getBackgroundColor();

    public abstract Color getForegroundColor();

    public abstract Color getSelectionColor();
}
