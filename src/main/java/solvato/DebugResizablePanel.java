/*
 * Acts as a draggable divider bar inside a parent that uses MigLayout, printing its drag state to
 * standard output. Orientation 1 means a vertical drag with a north-resize cursor, and any other
 * value a horizontal drag with a west-resize cursor. mousePressed records the pointer's screen
 * position, the resized panel's size and the bar's location. Each mouseDragged then measures the
 * pointer's offset from that start and moves the bar by giving it an absolute y constraint in the
 * parent's layout. getDividerPosition and applyDividerSize work from a divider position instead.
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

public final class DebugResizablePanel extends JPanel implements MouseListener, MouseMotionListener
{
    /**
     * 1 selects vertical handling in every branch; every other value is treated as horizontal.
     */
    private int orientation = 1;
    private JPanel parentPanel;
    private JPanel resizedPanel;
    private JPanel neighborPanel;
    private Point startPoint;
    private Dimension startSize;
    private Point startLocation;
    /**
     * Y position last computed by a vertical drag and used as the bar's layout constraint;
     * horizontal drags do not update it.
     */
    private int newPosition;

    private DebugResizablePanel(final int aOrientation, final JPanel aParentPanel, final JPanel anResizedPanel, final JPanel aNeighbouredPanel)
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
        // One filling cell with zero gaps, so content placed by setContent covers the whole bar.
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

    /**
     * Clears the bar's children and puts the given panel into cell 0 0 of the bar's own MigLayout.
     */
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
     * Has to come before mouseDragged, which subtracts startPoint and reads startLocation; Swing
     * delivers the press before the drags of the same gesture.
     */
    public final void mousePressed(MouseEvent e)
    {
        // Screen coordinates from MouseInfo stay fixed while the bar itself moves, unlike
        // coordinates measured relative to the bar.
        startPoint = java.awt.MouseInfo.getPointerInfo().getLocation();
        System.out.println("startP = " + startPoint);
        startSize = resizedPanel.getSize();
        System.out.println("origSize = " + startSize);
        startLocation = this.getLocation();
        System.out.println("loc = " + startLocation);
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
        final Point dragP = java.awt.MouseInfo.getPointerInfo().getLocation();

        if (orientation == 1)
        {
            // Example: press at screen y 300 with the bar at y 200, pointer now at y 340, gives
            // deltaY 40 and newPosition 240.
            final int deltaY = dragP.y - startPoint.y;
            final int newHeight = startSize.height + deltaY;

            resizedDim = new Dimension(resizedPanel.getWidth(), newHeight);
            // The neighbour is given what remains of the parent's height after the resized panel
            // and the bar.
            neighborDim = new Dimension(neighborPanel.getWidth(), parentPanel.getHeight() - newHeight - this.getHeight());
            newPosition = startLocation.y + deltaY;
        }
        else
        {
            final int deltaX = dragP.x - startPoint.x;
            final int newWidth = startSize.width + deltaX;

            resizedDim = new Dimension(newWidth, resizedPanel.getHeight());
            neighborDim = new Dimension(parentPanel.getWidth() - newWidth - this.getWidth(), neighborPanel.getHeight());
        }

        System.out.println("newPos = " + newPosition);
        System.out.println("getLocation() = " + this.getLocation());

        // The cast requires the parent to use MigLayout.
        final MigLayout layout = (MigLayout)parentPanel.getLayout();

        // Replacing the bar's constraint with "y <n>" places it at that y within the parent;
        // revalidate then queues a new layout pass.
        layout.setComponentConstraints(this, "y " + newPosition);

        parentPanel.revalidate();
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
     * takes the rest; for example, a 600-pixel parent, a divider at 250 and a 10-pixel bar give
     * the neighbour 600 - 250 - 10 = 340.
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
