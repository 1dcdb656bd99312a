/*
 * Immutable value of four colours fixed at construction; getBackgroundColor returns the fourth
 * constructor argument.
 */
package solvato;

import java.awt.Color;

/**
 * The colours of a bevelled panel: its shadow edge, its face, its highlight edge and its
 * background.
 */
public final class PanelColors {

    private final Color shadowColor;
    private final Color faceColor;
    private final Color highlightColor;
    private final Color backgroundColor;

    /**
     * Argument order is shadow, face, highlight, background; null colours are stored without a
     * check.
     */
    public PanelColors(Color shadowColor, Color faceColor, Color highlightColor, Color backgroundColor) {
        this.shadowColor = shadowColor;
        this.faceColor = faceColor;
        this.highlightColor = highlightColor;
        this.backgroundColor = backgroundColor;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }
}
