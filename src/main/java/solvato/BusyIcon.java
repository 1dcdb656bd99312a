package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.Timer;

import org.jdesktop.swingx.painter.BusyPainter;

/**
 * Animated busy indicator drawn by a BusyPainter. It can follow the size of a target component.
 */
public final class BusyIcon extends ImageIcon implements ActionListener, ComponentListener
{
    /** The busy indicators frame */
    private int frame;

    /** The size of the icon */
    private Dimension size;

    /** Specifies whether the size depends on the associated component */
    private boolean autoSize;

    /** The Swingx painter object */
    private BusyPainter busyPainter;

    /** The animation timer */
    private Timer animationTimer;

    /** The associated target component */
    Component target;

    /**
     * Creates a busy icon instance without an associated component.
     */
    public BusyIcon()
    {
        // With no target the icon keeps its fixed 16x16 size and does not auto size.
        this(null);
    }

    /**
     * Creates a busy icon instance which is associated with the specified component.
     * @param target The target component, or null
     */
    public BusyIcon(Component target)
    {
        frame = 0;
        size = new Dimension(16, 16);
        autoSize = false;
        this.target = target;

        if (target != null)
        {
            setAutoSize(true);
            // Listens to the target so componentResized can adapt the icon size.
            target.addComponentListener(this);
        }

        busyPainter = new BusyPainter(15);
        busyPainter.setAntialiasing(true);
        busyPainter.setPoints(12);
        busyPainter.setPaintCentered(true);
        busyPainter.setPointShape(new Rectangle2D.Double(0.0, 0.0, 5.0, 1.2));
        busyPainter.setBaseColor(new Color(0x000000));
        busyPainter.setHighlightColor(new Color(0xaaaaaa));

        // Fires every 67 ms, about 15 frames per second, on the Swing event thread. It runs only
        // between start and stop.
        animationTimer = new Timer(67, this);
    }

    /**
     * @return the size
     */
    private Dimension getSize() {
        return size;
    }

    /**
     * @param size the size to set
     */
    public void setSize(Dimension size) {
        this.size = size;
    }

    /**
     * Indicates whether the size of the icon depends on the associated component.
     * @return True if the icon depends on the associated component
     */
    private boolean isAutoSize() {
        return autoSize;
    }

    /**
      * Enables the instance's auto size property; the argument is ignored.
      * @param autoSize Unused
      */
    private void setAutoSize(boolean autoSize) {
        this.autoSize = true;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        // Cycles through frames 0..7.
        frame = (frame + 1) % 8;
        busyPainter.setFrame(frame);

        notifyObserver();
    }

    /* (non-Javadoc)
     * @see javax.swing.ImageIcon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        super.paintIcon(c, g, x, y);
        Graphics2D g2 = (Graphics2D) g;
        g2.translate(x, y);        
        // The height is passed for both sides, so the painted area is square.
        busyPainter.paint(g2, (JComponent) c, this.getIconHeight(), this.getIconHeight());
        g2.translate(-x, -y);
    }

    /**
     * Notify the associated image observer that the icon has been updated.
     */
    private void notifyObserver()
    {
        ImageObserver obs = getImageObserver();
        if (obs != null) {
            // A null image with ALLBITS tells the observer to repaint the target.
            obs.imageUpdate(null, ImageObserver.ALLBITS, 0, 0, getIconWidth(), getIconHeight());
        }
    } 
    
    /* (non-Javadoc)
     * @see javax.swing.ImageIcon#getIconWidth()
     */
    @Override
    public int getIconWidth()
    {
        return size.width;
    }

    /* (non-Javadoc)
     * @see javax.swing.ImageIcon#getIconHeight()
     */
    @Override
    public int getIconHeight()
    {
        return size.height;
    }

    private void setBaseColor(Color baseColor) {
        busyPainter.setBaseColor(baseColor);
    }

    private void setHeight(int height) {
        this.size.height = height;
    }

    private void setHighlightColor(Color highlightColor) {
        busyPainter.setHighlightColor(highlightColor);
    }

    private void setWidth(int width) {
        this.size.width = width;
    }        
    
    public void start()
    {
        animationTimer.start();
    }
    
    public void stop()
    {
        animationTimer.stop();
    }

    /* (non-Javadoc)
     * @see java.awt.event.ComponentListener#componentHidden(java.awt.event.ComponentEvent)
     */
    public void componentHidden(ComponentEvent e)
    {
        
    }

    /* (non-Javadoc)
     * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
     */
    public void componentMoved(ComponentEvent e)
    {
        
    }

    /* (non-Javadoc)
     * @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)
     */
    public void componentResized(ComponentEvent e)
    {
        // Adapt the icon size to the size of the target component
        if(autoSize && target!=null)
        {
            Dimension size = new Dimension();
            
            if(target instanceof JButton)
            {
                Insets padding = ((JButton)target).getInsets();
                size.width = target.getWidth() - (padding.right + padding.left);
                size.height = target.getHeight() - (padding.bottom + padding.top);
            }
            else
            {
                size = target.getSize();
            }
            
            // Both sides take the height. For example, a 100x30 button with insets of 5 on each
            // side gives 20x20.
            this.setSize(new Dimension(size.height, size.height));
        }
    }

    /* (non-Javadoc)
     * @see java.awt.event.ComponentListener#componentShown(java.awt.event.ComponentEvent)
     */
    public void componentShown(ComponentEvent e)
    {
        
    }

    /**
     * Attaches an image observer to this instance. In this way the icon can be updated when positioned inside a
     * JLabel or JButton.
     */
    public void attachObserver()
    {
        // The observer repaints the target, so it is attached only when a target exists.
        if(target !=null) {
            this.setImageObserver(new BusyIconObserver(this));
        }
    }   
   
}
