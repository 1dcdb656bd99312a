/*
 * Two static getters hand out fixed MacColorUtils constants: the unified toolbar's focused bottom
 * colour and its unfocused border colour. The class holds no state and cannot be instantiated.
 */
package solvato;

import java.awt.Color;

import com.explodingpixels.macwidgets.MacColorUtils;

/**
 * Colours of the top line of tool bars in a focused and in an unfocused window.
 */
public final class FocusColors {

    private FocusColors() {
    }

    public static Color getFocusedColor() {
        return MacColorUtils.OS_X_UNIFIED_TOOLBAR_FOCUSED_BOTTOM_COLOR;
    }

    public static Color getUnfocusedColor() {
        return MacColorUtils.OS_X_UNIFIED_TOOLBAR_UNFOCUSED_BORDER_COLOR;
    }
}
