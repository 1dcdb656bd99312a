/*
 * Acts as a draggable divider bar between a resized panel and its neighbour inside a MigLayout
 * parent. Orientation 1 drags vertically with a north-resize cursor, and any other value drags
 * horizontally with a west-resize cursor. mousePressed records the pointer's screen position and
 * the resized panel's size. Each mouseDragged adds the pointer's offset to that start size, gives
 * the result to the resized panel as its preferred size, gives the parent's remaining space to the
 * neighbour, and relays out at once. applyDividerSize does the same sizing from an absolute
 * divider position.
 */
package solvato;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class ResizablePanel extends JPanel implements MouseListener, MouseMotionListener
{
    /**
     * 1 selects vertical handling in every branch; every other value is treated as horizontal.
     */
    private int orientation = 1;
    private JPanel parentPanel;
    private JPanel resizedPanel;
    private JPanel neighborPanel;
    /**
     * Screen point of the press; each drag step measures from here rather than from the previous
     * drag event, so sizes never accumulate rounding from earlier steps.
     */
    private Point dragStart;
    private Dimension startSize;
    private Point startLocation;

    private ResizablePanel(final int aOrientation, final JPanel aParentPanel, final JPanel anResizedPanel, final JPanel aNeighbouredPanel)
    {
        parentPanel = aParentPanel;
        resizedPanel = anResizedPanel;
        orientation = aOrientation;
        neighborPanel = aNeighbouredPanel;

        setBackground(Color.yellow);
        setOpaque(true);
        addMouseListener(this);
        addMouseMotionListener(this);
        setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
        setLayout(new MigLayout("gap 0:0:0,width 100%, height 100%,fill  ", "", ""));
    }

    private void setOrientation(final int aOrientation)
    {
        orientation = aOrientation;
    }

    private int getOrientation()
    {
        return orientation;
    }

    private void setContent(final JPanel aContentPanel)
    {
        removeAll();
        add(aContentPanel, "cell 0 0 , grow");
        add(aContentPanel);
    }

    private JPanel getResizedPanel()
    {
        return resizedPanel;
    }

    private void setResizedPanel(final JPanel aResizedPanel)
    {
        resizedPanel = aResizedPanel;
    }

    public final void mouseClicked(MouseEvent e)
    {}

    /**
     * Has to run before mouseDragged, which subtracts dragStart and reads startSize; Swing
     * delivers the press before the drags of the same gesture.
     */
    public final void mousePressed(MouseEvent e)
    {
        dragStart = java.awt.MouseInfo.getPointerInfo().getLocation();
        startSize = resizedPanel.getSize();
        startLocation = this.getLocation();
    }

    public final void mouseReleased(MouseEvent e)
    {}

    public final void mouseEntered(MouseEvent e)
    {
        if (orientation == 1)
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
        }
        else
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
        }
    }

    public final void mouseExited(MouseEvent e)
    {}

    private void setNeighborPanel(final JPanel aNeighborPanel)
    {
        neighborPanel = aNeighborPanel;
    }

    public final void mouseDragged(MouseEvent e)
    {
        Dimension resizedDim;
        Dimension neighborDim;
        // Screen coordinates from MouseInfo stay fixed while the bar itself moves during the
        // relayout.
        final Point dragP = java.awt.MouseInfo.getPointerInfo().getLocation();

        resizedPanel.setSize(100, 100);

        if (orientation == 1)
        {
            final int deltaY = dragP.y - dragStart.y;
            // Example: start height 200, press at screen y 300, pointer now at 330, gives
            // newHeight 230; with a 600-pixel parent and an 8-pixel bar the neighbour gets 600 -
            // 230 - 8 = 362.
            final int newHeight = startSize.height + deltaY;

            // Using the start size keeps the other dimension at its value from the moment of the
            // press.
            resizedDim = new Dimension(startSize.width, newHeight);
            neighborDim = new Dimension(neighborPanel.getWidth(), parentPanel.getHeight() - newHeight - this.getHeight());
        }
        else
        {
            final int deltaX = dragP.x - dragStart.x;
            final int newWidth = startSize.width + deltaX;

            resizedDim = new Dimension(newWidth, startSize.height);
            neighborDim = new Dimension(parentPanel.getWidth() - newWidth - this.getWidth(), neighborPanel.getHeight());
        }


        if (resizedPanel != null)
        {
            resizedPanel.setPreferredSize(resizedDim);

            // The cast requires the parent to use MigLayout.
            final MigLayout layout = (MigLayout)parentPanel.getLayout();
            if (resizedDim.height < 0) resizedDim.height = 0;

            // An empty constraint string resets the neighbour's constraints, so the preferred size
            // set next decides its size.
            layout.setComponentConstraints(neighborPanel, "");
            neighborPanel.setPreferredSize(neighborDim);
            // Drops the layout's cached state for the parent so the new preferred sizes are read
            // on the next pass.
            layout.invalidateLayout(parentPanel);
        }

        parentPanel.revalidate();
        // revalidate only schedules a pass; doLayout lays the parent out immediately so the bar
        // follows the pointer during the drag.
        parentPanel.doLayout();
    }

    public final void mouseMoved(MouseEvent e)
    {}

    /**
     * Reports the bar's y for orientation 1 and its x otherwise, in the parent's coordinates.
     */
    private int getDividerPosition()
    {
        if (orientation == 1)
        {
            return (int)this.getLocation().getY();
        }
        else
        {
            return (int)this.getLocation().getX();
        }
    }

    /**
     * The resized panel takes the divider position as its height (or width) and the neighbour
     * takes the parent's size minus that position and the bar's thickness; for example, 600 - 250
     * - 8 = 342.
     */
    private void applyDividerSize(final int locationOfDivider)
    {
        Dimension resizedDim;
        Dimension neighborDim;

        if (orientation == 1)
        {
            resizedDim = new Dimension(resizedPanel.getWidth(), locationOfDivider);
            neighborDim = new Dimension(neighborPanel.getWidth(), parentPanel.getHeight() - locationOfDivider - this.getHeight());
        }
        else
        {
            resizedDim = new Dimension(locationOfDivider, resizedPanel.getHeight());
            neighborDim = new Dimension(parentPanel.getWidth() - locationOfDivider - this.getWidth(), neighborPanel.getHeight());
        }

        if (resizedPanel != null)
        {
            resizedPanel.setPreferredSize(resizedDim);
        }

        if (neighborPanel != null)
        {
            neighborPanel.setPreferredSize(neighborDim);
        }

        parentPanel.revalidate();
    }
}
