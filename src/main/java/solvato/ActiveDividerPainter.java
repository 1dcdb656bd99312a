/*
 * Paints the dividers of a DividerSplitPane. A divider gets a dark teal fill and a small grip mark
 * only when it is the pane's active divider, the pane is not in continuous layout, and the divider
 * is visible; any other divider is left unpainted. The owner is fixed at construction and asked on
 * every paint, so the active divider can change between repaints without replacing the painter.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics2D;

import org.jdesktop.swingx.JXMultiSplitPane.DividerPainter;
import org.jdesktop.swingx.MultiSplitLayout.Divider;

//===== ActiveDividerPainter
final
class ActiveDividerPainter
extends DividerPainter
{

    /**
     * Pane whose active divider and layout mode decide whether anything is drawn.
     */
    private DividerSplitPane owner;

    ActiveDividerPainter(DividerSplitPane splitPane)
    {
        owner = splitPane;
    }


    private void paintActiveDivider(Graphics2D g, Divider divider, int width, int height)
    {
        if(divider == owner.activeDivider() && !owner.isContinuousLayout() && divider.isVisible())
        {
            if(divider.isVertical())
            {
                g.setColor(Theme.darkTealColor);
                g.fillRect(0, 0, width, height);
                g.setColor(Theme.darkTealColor.brighter().brighter());
                g.fillRect(width / 2, height / 2 - 10, 1, 5);
            } else
            {
                g.setColor(Theme.darkTealColor);
                g.fillRect(0, 0, width, height);
                g.setColor(Theme.darkTealColor.brighter().brighter());
                g.setColor(Color.red);
                g.fillRect(width / 2 - 10, height / 2, 5, 1);
            }
        }
    }


    /**
     * The grip mark sits off-centre along the divider. When isVertical() is true and the divider
     * is 6 by 100, it is a 1x5 strip at x=3, y=40 to 44. Otherwise it is a 5x1 strip starting 10
     * pixels left of the horizontal centre.
     */
    protected final void doPaint(Graphics2D g, Divider divider, int width, int height)
    {
        if (divider == this.owner.activeDivider() && !this.owner.isContinuousLayout() && divider.isVisible())
        {
            if (divider.isVertical())
            {
                g.setColor(Theme.darkTealColor);
                g.fillRect(0, 0, width, height);
                g.setColor(Theme.darkTealColor.brighter().brighter());
                g.fillRect(width / 2, height / 2 - 10, 1, 5);
            } else
            {
                g.setColor(Theme.darkTealColor);
                g.fillRect(0, 0, width, height);
                g.setColor(Theme.darkTealColor.brighter().brighter());
                g.setColor(Color.red);
                g.fillRect(width / 2 - 10, height / 2, 5, 1);
            }
        }
    }

}
