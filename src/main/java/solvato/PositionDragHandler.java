package solvato;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.util.OS;

/**
 * A handler for moving a control with the mouse. It uses Ctrl+Alt-drag
 * (Meta+Alt on Mac) to move a component to a new position by directly
 * dragging the mouse in the pixel coordinates.
 */
public final class PositionDragHandler implements MouseListener, MouseMotionListener
{
    private Point pressPoint;
    private Component target;
    private boolean armed = false;
    private boolean wasEnabled;
    private double scale = 1.0;
	private Point location;

    /**
     * Handle event from the component by relocating it with CTRL+ALT or
     * Meta+Alt for Mac. Upon mouseRelease the component will
     * report its current position to the user.
     * 
     * @param control
     */
    public PositionDragHandler(Component control)
    {
        target = control;
    }

    public final void install()
    {
        if (target != null)
        {
        	SwingUtils.prependMouseListener(target,this);
            target.addMouseMotionListener(this);
        }
    }

    /**
     * Invoked when the mouse button has been clicked (pressed and released) on a
     * component.
     */
    public final void mouseClicked( MouseEvent e)
    {
    }

    /**
     * Invoked when a mouse button has been pressed on a component.
     */
    public final void mousePressed( MouseEvent e)
    {
        // The modifier state is read only on press; armed then governs the following drags and the
        // release.
        if(OS.isMacOSX())
        {
            armed = e.isMetaDown() && e.isAltDown(); // Meta + Alt
        }
        else
        {
            armed = e.isControlDown() && e.isAltDown(); // CTRL + Alt
        }

        if (!armed)
        {
            return;
        }
        e.consume();
        // The target is disabled while it is being dragged and restored to its previous state on
        // release.
        wasEnabled = target.isEnabled();
        target.setEnabled(false);
        // Press point in target coordinates, subtracted on drag so the grabbed spot stays under
        // the cursor.
        pressPoint = e.getPoint();
    }

    /**
     * Invoked when a mouse button has been released on a component.
     */
    public final void mouseReleased( MouseEvent e)
    {
        if (!armed)
            return;
        e.consume();
        
        Component parent = null;
        Window window = null;

        Object source = e.getSource();
        if(source instanceof Component)
        {
            parent = (Component) e.getSource();
            window = SwingUtilities.getWindowAncestor(parent);
        }
        else
        {
            // Falls back to the first frame; this needs at least one frame to exist.
            window = JFrame.getFrames()[0];
        }

        // Reports the final location in parent coordinates, for use when placing skin elements.
        JOptionPane.showMessageDialog(window, "Position: x/y = "+target.getLocation().x+"/"+target.getLocation().y, "Skinning Authoring", JOptionPane.INFORMATION_MESSAGE);
        
        target.setEnabled(wasEnabled);
    }

    /**
     * Invoked when the mouse enters a component.
     */
    public final void mouseEntered( MouseEvent e)
    {
    }

    /**
     * Invoked when the mouse exits a component.
     */
    public final void mouseExited( MouseEvent e)
    {
    }

    /**
     * Invoked when a mouse button is pressed on a component and then dragged.
     * Mouse drag events will continue to be delivered to the component where the
     * first originated until the mouse button is released (regardless of whether
     * the mouse position is within the bounds of the component).
     */
    public final void mouseDragged( MouseEvent e)
    {
        if (!armed)
            return;

        // translate from the source coordinates into the parent coordinates
        Point p = e.getPoint();
        
        location = SwingUtilities.convertPoint(target, p, target.getParent());
        
        // Example: the target at (100,50) grabbed at (5,5), with the mouse at (15,5) in the
        // target, gives parent point (115,55) and a new location of (110,50).
        location.x = (int) ((location.x - pressPoint.x) * scale);
        location.y = (int) ((location.y - pressPoint.y) * scale);
        
        target.setLocation(location);
    }

    /**
     * Invoked when the mouse cursor has been moved onto a component but no
     * buttons have been pushed.
     */
    public final void mouseMoved( MouseEvent e)
    {
    }
}
