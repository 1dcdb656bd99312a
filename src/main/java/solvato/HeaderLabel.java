/*
 * JXLabel that adds the look and feel's shared rendering hints before painting when the UIManager
 * flag um.antialiased is true; otherwise it paints like a plain JXLabel. Each constructor passes
 * its arguments straight to the matching JXLabel constructor.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXLabel;

public class HeaderLabel extends JXLabel {

    public HeaderLabel() {
    }
    
    public HeaderLabel(Icon icon) {
        super(icon);
    }

    public HeaderLabel(String text) {
        super(text);
    }

    public HeaderLabel(Icon icon, int horizontalAlignment) {
        super(icon, horizontalAlignment);
    }

    public HeaderLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }

    public HeaderLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }     
    
    private static void initialize() {
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        if (UIManager.getBoolean("um.antialiased")) {
            // The hints are added before super.paintComponent, so the label is drawn with them.
            // addRenderingHints merges them into the existing hints instead of replacing those.
            g2.addRenderingHints(AppLookAndFeel.renderingHints);
        }
        super.paintComponent(g2);
    }
       
}
