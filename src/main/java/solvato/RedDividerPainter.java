/*
 * Paints every JXMultiSplitPane divider as a solid red rectangle over its full width and height,
 * whichever divider it is.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics2D;

import org.jdesktop.swingx.JXMultiSplitPane;

public final class RedDividerPainter extends JXMultiSplitPane.DividerPainter
{

    private static void fillRed(java.awt.Graphics2D g, int width, int height)
    {
        g.setColor(Color.red);
        g.fillRect(0, 0, width, height);
    }

    @Override
    protected final void doPaint(Graphics2D g, org.jdesktop.swingx.MultiSplitLayout.Divider componentUnderDivider,
            int dividerWidth, int dividerHeight)
    {
        fillRed(g, dividerWidth, dividerHeight);
    }
}
