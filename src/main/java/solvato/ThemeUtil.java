/*
 * Reads Panel.background from UIManager and compares its HSB brightness with 0.5; a missing colour
 * counts as light.
 */
package solvato;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Tells whether the current look and feel has a dark panel background.
 */
public final class ThemeUtil {

    private ThemeUtil() {
    }

    /** True when the "Panel.background" colour is darker than mid grey. */
    public static boolean isDarkTheme() {
        Color background = UIManager.getColor("Panel.background");
        if (background == null) {
            return false;
        }
        float[] hsb = Color.RGBtoHSB(background.getRed(), background.getGreen(), background.getBlue(), null);
        // Brightness is the largest RGB component over 255, so a grey of 60 gives about 0.24
        // (dark) while 200 gives about 0.78; pure blue gives 1.0 and counts as light.
        return hsb[2] < 0.5f;
    }
}
