package solvato;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;
import org.jdesktop.jxlayer.plaf.ext.LockableUI;
import org.jdesktop.swingx.painter.AlphaPainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.RectanglePainter;

/**
 * Enhances Lockable UI so that it draws a black translucent layer over the target component when locked.
 * In addition the background color must be specified in association with the alpha (transparency) of the black layer
 * to simulate a matching background for example the background of the application GUI.
 * By using this technique the embedded components get a disabled look when locked.
 */
public class LockableLayerUI extends LockableUI
{
    /** The drawn rectangle that simulates the background of the component */
    private RectanglePainter backgroundPainter;

    /** The alpha for which all components that are drawn on top of this component will have a disabled look */
    private AlphaPainter lockPainter;

    /** An alternative delegate if the implementation of this class doesn't satisfy */
    private AbstractLayerUI delegate = null;

    /**
     * Returns the delegate.
     * @return AbstractLayerUI
     */
    private AbstractLayerUI getDelegate()
    {
        return delegate;
    }

    /**
     * Sets the delegate.
     * @param delegate The delegate to set
     */
    private void setDelegate(AbstractLayerUI delegate)
    {
        this.delegate = delegate;
    }

    /**
     * Create a new instance of LockableLayerUI.
     */
    public LockableLayerUI()
    {
        backgroundPainter = new RectanglePainter();
        
        backgroundPainter.setFillPaint(Color.black);
        backgroundPainter.setBorderPaint(Color.black);
        // With zero border width only the fill shows, which is the colour of the lock overlay.
        backgroundPainter.setBorderWidth(0);
            
        lockPainter = new AlphaPainter();
        // The alpha applies to the wrapped rectangle, which makes it a translucent overlay.
        lockPainter.setPainters(new Painter[]{backgroundPainter});
        // Half transparent by default, and setAlpha can change this.
        lockPainter.setAlpha(0.5f);
        // Not cached, so changes to the colour or alpha appear on the next paint.
        lockPainter.setCacheable(false);
    }

    /**
     * Sets the background color for this component.
     * @param backgroundColor The backgroundColor to set
     */
    public void setBackgroundColor(Color backgroundColor)
    {
        // This colour shows through at the current alpha over the locked content.
        backgroundPainter.setFillPaint(backgroundColor);
    }

    /**
     * Returns the background color for this component.
     * @return Paint
     */
    private Paint getBackgroundColor()
    {
        return backgroundPainter.getFillPaint();
    }

    /*
     * (non-Javadoc)
     * @see org.jdesktop.jxlayer.plaf.AbstractLayerUI#paintLayer(java.awt.Graphics2D,
     *      org.jdesktop.jxlayer.JXLayer)
     */
    @Override
    protected void paintLayer(Graphics2D g2, JXLayer l)
    {
        // this paints the layer as is
        super.paintLayer(g2, l);

        // if there is a delegate set, paint using it
        if (delegate != null) {
            // Painted after the base layer and before the lock overlay, so a locked layer also
            // covers the delegate's output.
            delegate.paint(g2, l);
        }

        // paint the locking layer if required
        if (isLocked()) {
            // The overlay covers the whole layer.
            lockPainter.paint(g2, l, l.getWidth(), l.getHeight());
        }
    }

    /**
     * Sets the alpha (visibility) of the background rectangle.
     * By using a low alpha value all contained components will obtain a disabled look.
     * @param alpha A value between zero (totally transparent) to one (totally opaque).
     */
    public void setAlpha(float alpha)
    {
        lockPainter.setAlpha(alpha);
        // Marks the layer dirty so the new alpha is repainted.
        setDirty(true);
    }

    /**
     * Returns the alpha (visibility) of the background rectangle.
     * @return float
     */
    private float getAlpha()
    {
        return lockPainter.getAlpha();
    }

    /**
     * Returns the backgroundPainter.
     * @return RectanglePainter
     */
    private RectanglePainter getBackgroundPainter()
    {
        return backgroundPainter;
    }

    /**
     * Returns the lockPainter.
     * @return AlphaPainter
     */
    private AlphaPainter getLockPainter()
    {
        return lockPainter;
    }
}
