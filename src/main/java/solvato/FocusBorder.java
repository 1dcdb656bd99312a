/*
 * Matte border that draws only its top and bottom edges and switches between an active and an
 * inactive colour. It starts in the active colour, and a WindowFocusHandler built on this border
 * is registered on the component through ComponentHelper.
 */
package solvato;

import java.awt.Color;
import java.awt.event.WindowFocusListener;

import javax.swing.JComponent;
import javax.swing.border.MatteBorder;

public final class FocusBorder extends MatteBorder {
    private final Color activeColor;
    private final Color inactiveColor;
    private final JComponent component;

    public FocusBorder(int top, int left, int bottom, int right, Color activeColor, Color inactiveColor, JComponent component) {
        // The left and right widths are accepted but replaced by 0.
        super(top, 0, bottom, 0, activeColor);
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.component = component;
        this.setFocused(true);
        ComponentHelper.addWindowFocusListener(this.component, this.createFocusListener());
    }

    /**
     * Replaces MatteBorder's protected colour field and repaints the component, so the new colour
     * shows at once.
     */
    final void setFocused(boolean focused) {
        super.color = focused ? this.activeColor : this.inactiveColor;
        this.component.repaint();
    }

    private WindowFocusListener createFocusListener() {
        return new WindowFocusHandler(this);
    }
}
