/*
 * Rounded-rectangle border drawn by a RectanglePainter. Its fill and outline colors come from the
 * nearest opaque container's background. It listens to the owner's "ancestor" changes through
 * PropertyChangeRelay, and to the found container's "background" changes so it can recolor. The
 * outer insets (margin, default 20) are the border's insets. The inner insets (padding, default
 * 10) are the painter's insets.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.UIManager;

import org.jdesktop.swingx.painter.RectanglePainter;

public class RoundedBorder2 extends InsetsBorder implements PropertyChangeListener
{
    protected Container owner;
    /**
     * The owner itself or its first opaque ancestor; null until findOpaqueParent finds one.
     */
    private Container opaqueParent;

    protected RectanglePainter painter;

    private Insets padding;
    private Insets margin;

    public RoundedBorder2(Container c, Insets padding, Insets margin)
    {
        this.owner = c;
        this.padding = padding;
        this.margin = margin;
        owner.addPropertyChangeListener("ancestor", new PropertyChangeRelay(this));
        painter = new RectanglePainter();
        painter.setBorderWidth(1f);
        painter.setRounded(true);
        painter.setRoundWidth(6);
        painter.setRoundHeight(6);
        // With the defaults, the rectangle is drawn 10 px inside the component edges while the
        // content starts 20 px in.
        painter.setInsets(this.getInnerInsets());
    }

    public RoundedBorder2(Container c)
    {
        this(c, null, null);
    }

    @Override
    Insets getInnerInsets()
    {
        if (padding != null)
        {
            return padding;
        }
        // A new Insets is returned on each call, so callers can change it without affecting the
        // default.
        return new Insets(10, 10, 10, 10);
    }

    @Override
    Insets getOuterInsets()
    {
        if (this.margin != null)
        {
            return margin;
        }
        return new Insets(20, 20, 20, 20);
    }

    /**
     * Walks up from the owner to the first opaque container, if one exists, then listens to its
     * background and recolors at once. If none is found, the colors stay as they were.
     */
    protected final void findOpaqueParent()
    {
        if (owner.isOpaque())
        {
            opaqueParent = this.owner;
        }
        else
        {
            Container previous = this.owner;
            Container parent = null;
            while (opaqueParent == null && (parent = previous.getParent()) != null)
            {
                if (parent.isOpaque())
                {
                    opaqueParent = previous.getParent();
                }
                else
                {
                    previous = previous.getParent();
                }
            }
        }
        if (opaqueParent != null)
        {
            opaqueParent.addPropertyChangeListener("background", this);
            updateColors();
        }
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        Graphics2D g2 = (Graphics2D) g;

        // Painted at the origin with the component's full width and height; the painter's insets
        // pull the rectangle in.
        painter.paint(g2, c, width, height);
    }

    @Override
    public Insets getBorderInsets(Component c)
    {
        return getOuterInsets();
    }

    @Override
    public boolean isBorderOpaque()
    {
        return true;
    }

    public Insets getBorderInsets(Component c, Insets insets)
    {
        return super.getBorderInsets(c, insets);
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        updateColors();
    }

    /**
     * The base color is the opaque container's background, or Panel.background without one. The
     * fill is the base adjusted by 0.95, and the outline is the fill adjusted by 0.85, so the
     * outline follows the fill rather than the base.
     */
    private void updateColors()
    {
        Color fun = UIManager.getColor("Panel.background");
        if (opaqueParent != null)
        {
            fun = opaqueParent.getBackground();
        }
        painter.setFillPaint(ColorUtil.adjustColor(fun, 0.95f));
        painter.setBorderPaint(ColorUtil.adjustColor((Color) painter.getFillPaint(), 0.85f));
    }
}
