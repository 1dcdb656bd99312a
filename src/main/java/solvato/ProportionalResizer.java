package solvato;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;

/**
 * Resizes target by the container's width ratio on both axes, so target keeps its own aspect
 * ratio.
 */
public final class ProportionalResizer implements ComponentListener
{
    private Container container;
    private JComponent target;
    private Dimension originalContainerSize;
    private Dimension originalTargetSize;

    /**
     * Use to resize a child <code>JComponent</code> based on the size of a
     * <code>Container</code>.
     * @param container The container that the <code>ProportionalResizer</code> 
     * will listen to for any size changes and use to resize the child too.
     * @param target The <code>JComponent</code> to be resized.
     */
    private ProportionalResizer(Container container,JComponent target)
    {
        this.container = container;
        this.target = target;
        // Registers itself, so creating the resizer is enough to activate it.
        container.addComponentListener(this);
    }

    /**
     * Invoked when the component's size changes.
     */
    public final void componentResized( ComponentEvent e)
    {
        Dimension size = container.getSize();
        size.width -= 30;
        size.height -= 30;
        int iw = container.getWidth();
        int ow = target.getWidth();
        // The first resize event records the baseline sizes, so that event yields a ratio of 1.
        if (originalContainerSize == null) 
        {
            originalContainerSize = container.getSize();
        }

        if (originalTargetSize == null) 
        {
            originalTargetSize = target.getSize();
        }

        // Example: baseline container width 800, now 1000, gives a ratio of 1.25, so a 200x100
        // target becomes 250x125.
        double ratio1 = container.getWidth() / originalContainerSize.getWidth();
        int width1 = (int) (originalTargetSize.getWidth() * ratio1);
        int height1 = (int) (originalTargetSize.getHeight() * ratio1);
        target.setSize( width1, height1);
    }

    /**
     * Invoked when the component's position changes.
     */
    public final void componentMoved( ComponentEvent e)
    {
    }

    /**
     * Invoked when the component has been made visible.
     */
    public final void componentShown( ComponentEvent e)
    {
    }

    /**
     * Invoked when the component has been made invisible.
     */
    public final void componentHidden( ComponentEvent e)
    {
    }
}
