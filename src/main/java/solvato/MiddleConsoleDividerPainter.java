/*
 * Paints the dividers of the middle console's JXMultiSplitPane as solid rectangles in
 * ThemeManager.darkTealColor, filling each divider's full width and height; a divider whose
 * visible flag is false is skipped and its area is left unpainted.
 */
package solvato;

import java.awt.Graphics2D;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout;

final class MiddleConsoleDividerPainter
    extends JXMultiSplitPane.DividerPainter {
    private MiddleConsolePanel owner;

    MiddleConsoleDividerPainter(MiddleConsolePanel owner) {
        super();
    }

    private static void paintDivider(Graphics2D g, MultiSplitLayout.Divider div, int w, int h) {
        
        if (!div.isVisible()) {
            return;
        }
        g.setColor(ThemeManager.darkTealColor);
        
        g.fillRect(0, 0, w, h);
    }

    @Override
    protected final void doPaint(Graphics2D g, MultiSplitLayout.Divider node, int w, int h) {
        paintDivider(g, node, w, h);
    }                    
    
    
}
