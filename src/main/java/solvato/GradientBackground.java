/*
 * Paints a top-to-bottom two-colour gradient over the whole area. On every paint it picks one of
 * three colour pairs from the painted object's focus and the state of its window.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics2D;

/**
 * Vertical gradient background. Each ColorPair holds the top and the bottom colour: the first is
 * used while the component has the focus, the second while only its window has it, the third
 * while the window is inactive.
 */
public final class GradientBackground implements Background {

    private ColorPair focused;
    private ColorPair unfocused;
    private ColorPair windowInactive;

    public GradientBackground(ColorPair focused, ColorPair unfocused, ColorPair windowInactive) {
        this.focused = focused;
        this.unfocused = unfocused;
        this.windowInactive = windowInactive;
    }

    /**
     * The inactive pair is the default: it holds when the object is not a Component or its window
     * is not active. Only inside an active window does the component's own focus choose between
     * the focused and unfocused pairs.
     */
    public void paint(Graphics2D g, Object object, int width, int height) {
        ColorPair colors = windowInactive;
        if (object instanceof Component) {
            Component component = (Component) object;
            if (ComponentHelper.isWindowActive(component)) {
                colors = component.hasFocus() ? focused : unfocused;
            }
        }
        // The paint runs from y 0 to y height at a fixed x, so it is vertical; with height 20, row
        // 0 has the first colour and row 20 the second. Both pair members must be Colors, or the
        // cast throws ClassCastException.
        g.setPaint(new GradientPaint(0, 0, (Color) colors.getFirst(), 0, height, (Color) colors.getSecond()));
        g.fillRect(0, 0, width, height);
    }
}
