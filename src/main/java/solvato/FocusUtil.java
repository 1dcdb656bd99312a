/*
 * Static installers that hand a component or a window to the explodingpixels WindowUtils helpers,
 * which hook a repaint to the window's focus change. Call install once per component or installOn
 * once per window.
 */
package solvato;

import java.awt.Window;

import javax.swing.JComponent;

import com.explodingpixels.widgets.WindowUtils;

/**
 * Repaints components when their window gains or loses the focus, so focus-dependent painting
 * follows it.
 */
public final class FocusUtil {

    /**
     * Only static members; no instances are made.
     */
    private FocusUtil() {
    }

    /** Repaints the component when its window's focus changes. */
    public static void install(JComponent component) {
        WindowUtils.installJComponentRepainterOnWindowFocusChanged(component);
    }

    /** Repaints the window when its focus changes. */
    public static void installOn(Window window) {
        WindowUtils.createAndInstallRepaintWindowFocusListener(window);
    }
}
