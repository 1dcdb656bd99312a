/*
 * Paints a vertical two-colour gradient whose colours depend on whether the painted component's
 * window is active. On the first paint that finds a window ancestor, the painter registers itself
 * as that window's focus listener. Later focus gains and losses mark it dirty and repaint the
 * component, so the next paint picks the other colour pair.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.SwingUtilities;

import org.jdesktop.swingx.painter.AbstractPainter;

public final class FocusGradientPainter extends AbstractPainter implements WindowFocusListener {
    private Color activeTopColor = new Color(0xC7C7C7);
    private Color activeBottomColor = new Color(0xADADAD);
    private Color inactiveTopColor = new Color(0xE9E9E9);
    private Color inactiveBottomColor = new Color(0xD1D1D1);
    private static Color focusColor = new Color(0x686868);
    private boolean listening = false;
    private Component component;
    
    public FocusGradientPainter() {
        // Newer macOS releases get a lighter palette, and other systems keep the field defaults.
        if(OperatingSystem.isMacLionOrLater()) {
            this.activeTopColor = new Color(0xDDDDDD);
            this.activeBottomColor = new Color(0xB6B5B6);
            this.inactiveTopColor = new Color(0xF4F4F4);
            this.inactiveBottomColor = new Color(0xE9E9E9);
            this.focusColor = new Color(0x686868);
        }
        else {
            this.activeTopColor = new Color(0xc7c7c7);
            this.activeBottomColor = new Color(0xadadad);
            this.inactiveTopColor = new Color(0xe9e9e9);
            this.inactiveBottomColor = new Color(0xd1d1d1);
        }
        // Caching is off because the output depends on window focus, not only on size and
        // settings.
        this.setCacheable(false);
    }
    
    protected final void doPaint(Graphics2D g, Object object, int width, int height) {
        // Registration happens at most once, and if the component has no window yet, the next
        // paint tries again.
        if(object != null && !this.listening) {
            this.component = (Component)object;
            Window windowAncestor = SwingUtilities.getWindowAncestor(this.component);
            if(windowAncestor != null) {
                windowAncestor.addWindowFocusListener(this);
                this.listening = true;
            }
        }
        boolean isWindowActive = ComponentHelper.isWindowActive((Component)object);
        Color color = isWindowActive ? this.activeTopColor : this.inactiveTopColor;
        Color color2 = isWindowActive ? this.activeBottomColor : this.inactiveBottomColor;
        // The gradient runs from y = 1 to the full height; for a 100-pixel panel the top colour at
        // y = 1 blends into the bottom colour at y = 100.
        GradientPaint gradientPaint = new GradientPaint(0.0f, 1.0f, color, 0.0f, (float)height, color2);
        g.setPaint(gradientPaint);
        g.fillRect(0, 0, width, height);
    }
    
    public final void windowGainedFocus(WindowEvent event) {
        this.setDirty(true);
        this.component.repaint();
    }
    
    public final void windowLostFocus(WindowEvent event) {
        this.setDirty(true);
        this.component.repaint();
    }
}
