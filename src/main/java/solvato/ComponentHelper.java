/*
 * Static window-focus helpers that delegate to WindowUtils from the explodingpixels widgets
 * library; an instance only holds a MainPanel2 reference.
 */
package solvato;

import java.awt.Component;
import java.awt.event.WindowFocusListener;

import javax.swing.JComponent;

import com.explodingpixels.widgets.WindowUtils;

/**
 * Window focus helpers for painters and borders that look different in an inactive window. An
 * instance is handed to the native color chooser on behalf of its panel.
 */
public final class ComponentHelper {

    private MainPanel2 panel;

    public ComponentHelper(MainPanel2 panel) {
        this.panel = panel;
    }

    /** Whether the window holding the component has the focus. */
    public static boolean isWindowActive(Component component) {
        return WindowUtils.isParentWindowFocused(component);
    }

    /**
     * Adds the listener to the window holding the component, now or once the component is placed
     * in one.
     */
    public static void addWindowFocusListener(JComponent component, WindowFocusListener listener) {
        // WindowUtils takes the listener first and the component second, the reverse of this
        // method's parameters.
        WindowUtils.installWindowFocusListener(listener, component);
    }
}
