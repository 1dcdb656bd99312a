package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.swingx.painter.AbstractLayoutPainter.HorizontalAlignment;
import org.jdesktop.swingx.painter.RectanglePainter;
import org.jdesktop.swingx.painter.TextPainter;

/**
 * This class is used to dynamically paint a text field that can
 * display the value of a component, e.g. a slider position.
 *
 */
public final class ValueTooltip extends JPanel implements ChangeListener
{
    // singleton instance
    static private ValueTooltip instance = null;

    // X offset of the tooltip
    static final private int X_OFFSET   = 7;

    // Y offset of the tooltip
    static final private int Y_OFFSET   = 3;

    /**
     * Draws the value text centred inside the tooltip rectangle, light text on the dark
     * background.
     */
    private TextPainter textPainter;
    private RectanglePainter backgroundPainter;

    // alpha composite used for painting
    private AlphaComposite composite = AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 0.9f );

    /**
     * Hides the tooltip once values stop changing.
     */
    private javax.swing.Timer hideTimer;

    // tooltip rectangle
    Rectangle bounds;

    /**
     * Creates the shared instance lazily under the class lock. The constructor is public, so other
     * instances remain possible.
     */
    public static synchronized ValueTooltip getInstance()
    {
        if (instance == null)
        {
            instance = new ValueTooltip();
        }

        return instance;
    }

    /**
     * Construct a new tooltip for components.
     */
    public ValueTooltip()
    {
        // Delay 0 is overridden by the initial delay of 500 ms without repeats. Each restart()
        // pushes the single firing back, so the tooltip hides 500 ms after the last value change.
        hideTimer = new javax.swing.Timer( 0, new HideTimerListener( this ));
        hideTimer.setRepeats( false );
        hideTimer.setInitialDelay( 500 );

        textPainter = new TextPainter();
        textPainter.setFont( UIManager.getFont( "ToolTip.font" ));
        textPainter.setFillPaint( new Color( 0xeeeeee ));
        textPainter.setHorizontalAlignment( HorizontalAlignment.CENTER );
        textPainter.setAntialiasing( true );

        backgroundPainter = new RectanglePainter();
        backgroundPainter.setRounded(true);
        backgroundPainter.setRoundWidth(4);
        backgroundPainter.setRoundHeight(4);
        backgroundPainter.setFillPaint( new Color( 0x444444 ));
        backgroundPainter.setBorderWidth( 1f );
        backgroundPainter.setAntialiasing( true );

        // The size is set through super because the overridden setSize ignores every call while
        // bounds is null.
        setEnabled(false);
        setOpaque(false);
        super.setSize(0, 0);
    }

    /**
     * Accepts only a size equal to the current tooltip bounds and ignores all others, so layout
     * managers cannot resize the tooltip. While bounds is null, every call is ignored.
     */
    public void setSize(int w, int h)
    {
        if(this.bounds != null && w == this.bounds.width && h == this.bounds.height)
            super.setSize(w, h);
    }

    /**
     * Same rule as setSize(int, int): only a size matching the current bounds is applied.
     */
    public void setSize(Dimension preferredSize)
    {
        if(this.bounds != null && preferredSize.width == this.bounds.width && preferredSize.height == this.bounds.height)
            super.setSize(preferredSize);
    }

    /**
     * Hide the tooltip.
     */
    void hideTooltip()
    {
        // Clearing bounds makes paintComponent draw nothing. The component stays visible and keeps
        // its size.
        if (null != this.bounds)
        {
            this.bounds = null;

            // flush display
            this.repaint();
        }
    }

    /**
     * Called for components added through register(). Text is shown only for a showing
     * ShortcutValue with a non-empty value string, but the hide timer restarts for any Component
     * source.
     */
    public void stateChanged(ChangeEvent e) {
        if (e.getSource() instanceof Component) {

            Component comp = (Component) e.getSource();

            String value;
            if (comp instanceof ShortcutValue && comp.isShowing() && (value = ((ShortcutValue) comp).getValueString()) != null && value.length() > 0) {

                this.textPainter.setText( value );

                if( !this.isVisible() )
                {
                    // ensure display
                    this.setVisible(true);
                }

                // save current dimension
                Rectangle oldBounds = this.bounds;

                // component position
                Point location = comp.getLocation();
                Point absolutePos = new Point( location.x, location.y );

                // determine the absolute screen position of this component
                Component parent = comp;
                // Only offsets of JPanel ancestors are added; other containers in the chain
                // contribute nothing.
                while ((parent = parent.getParent()) != null)
                {
                    if (parent instanceof JPanel)
                    {
                        absolutePos.x += parent.getX();
                        absolutePos.y += parent.getY();
                    }
                }

                // compute text length in advance
                Graphics2D g2d = (Graphics2D) comp.getGraphics();
                // getGraphics() needs a displayable component; the isShowing() check above ensures
                // it.
                FontRenderContext frc = g2d.getFontRenderContext();
                Rectangle2D bounds = comp.getFont().getStringBounds(this.textPainter.getText(), frc);

                // centering of the bounds
                Point offset = IconSet.centerOffset(comp.getWidth(), comp.getHeight(), (int) bounds.getWidth(), (int) bounds.getHeight());

                // compute real screen position
                offset.x += (absolutePos.x - X_OFFSET);
                // The tooltip sits directly below the component: an absolute y of 100 and a
                // component height of 20 give y = 120.
                offset.y = absolutePos.y + comp.getHeight();

                // compute final bounds
                this.bounds = new Rectangle(offset.x, offset.y, (int) bounds.getWidth() + 14, (int) bounds.getHeight() + 6 );

                // fast bounds update
                applyBounds( this.bounds );

                // repaint the tooltip
                repaint();

            }

            // Restarting the timer keeps the tooltip visible while the value keeps changing.
            hideTimer.restart();
        }
    }

    /**
     * Paints only while bounds is set. The drawing starts at this panel's origin, with the width
     * and height of the bounds.
     */
    protected void paintComponent( Graphics g )
    {
        Graphics2D g2d = (Graphics2D) g;

        if( null != this.bounds )
        {
            // set global alpha
            g2d.setComposite( this.composite );

            // paint background
            backgroundPainter.paint( g2d, null, this.bounds.width, this.bounds.height );

            // paint text
            textPainter.paint( g2d, null, this.bounds.width, this.bounds.height );

            // release resources
            g2d.dispose();
        }
    }

    /**
     * Unregister the given component from this manager.
     */
    public void unregister(JComponent comp) {
        // Only JSlider components that implement ShortcutValue can be unregistered; anything else
        // is just reported on standard output.
        if (comp instanceof ShortcutValue) {
            if (comp instanceof JSlider) {
                ((JSlider) comp).removeChangeListener(this);
            } else
                System.out.println("ValuePainterManager: Can not register " + comp.getClass().getName());
        } else {
            System.out.println("ValuePainterManager: " + comp.getClass().getName() + " does not implement UMSwingComponent");
        }
    }

    /**
     * Register the given component to this manager.
     */
    public void register(JComponent comp) {
        // Only JSlider components that implement ShortcutValue get this tooltip as change
        // listener; anything else is just reported on standard output.
        if (comp instanceof ShortcutValue) {
            if (comp instanceof JSlider) {
                ((JSlider) comp).addChangeListener(this);
            } else
                System.out.println("ValuePainterManager: Can not register " + comp.getClass().getName());
        } else {
            System.out.println("ValuePainterManager: " + comp.getClass().getName() + " does not implement UMSwingComponent");
        }
    }

    /**
     * Display the given component.
     */
    private void showTooltip( Component comp )
    {
        // Uses the same checks and placement as stateChanged. A text of 40x12 gives a tooltip of
        // 54x18, with 14 and 6 pixels of padding added.
        String value;
        if (comp instanceof ShortcutValue && comp.isShowing() && (value = ((ShortcutValue) comp).getValueString()) != null && value.length() > 0)
        {
            this.textPainter.setText( value );

            if( !this.isVisible() )
            {
                // ensure display
                setVisible( true );
            }

            // save current dimension
            Rectangle oldBounds = this.bounds;

            // component position
            Point location = comp.getLocation();
            Point absolutePos = new Point( location.x, location.y );

            // determine the absolute screen position of this component
            Component parent = comp;
            while ((parent = parent.getParent()) != null)
            {
                if (parent instanceof JPanel)
                {
                    absolutePos.x += parent.getX();
                    absolutePos.y += parent.getY();
                }
            }

            // compute text length in advance
            Graphics2D g2d = (Graphics2D) comp.getGraphics();
            FontRenderContext frc = g2d.getFontRenderContext();
            Rectangle2D bounds = comp.getFont().getStringBounds(this.textPainter.getText(), frc);

            // centering of the bounds
            Point offset = IconSet.centerOffset(comp.getWidth(), comp.getHeight(), (int) bounds.getWidth(), (int) bounds.getHeight());

            // compute real screen position
            offset.x += (absolutePos.x - X_OFFSET);
            offset.y = absolutePos.y + comp.getHeight();

            // compute final bounds
            this.bounds = new Rectangle(offset.x, offset.y, (int) bounds.getWidth() + 14, (int) bounds.getHeight() + 6 );

            // fast bounds update
            applyBounds( this.bounds );

            // flush display
            repaint();
        }
    }

    /**
     * Apply dimension without using the layout-manager and reduced flush area because no
     * layout update is required.
     */
    private void applyBounds( Rectangle r )
    {
        // update size
        setSize( r.width, r.height );

        // update location
        setLocation( r.x, r.y );
    }

    private static void doNothing()
    {
        // placeholder
    }

    /**
     * Compute Bounds.
     */
    private void updateBounds( Component comp )
    {
        // component position
        Point location = comp.getLocation();
        Point absolutePos = new Point(location.x, location.y);

        // determine the absolute screen position of this component
        Component parent = comp;
        while ((parent = parent.getParent()) != null)
        {
            if (parent instanceof JPanel)
            {
                absolutePos.x += parent.getX();
                absolutePos.y += parent.getY();
            }
        }

        // compute text length in advance
        Graphics2D g2d = (Graphics2D) comp.getGraphics();
        FontRenderContext frc = g2d.getFontRenderContext();
        Rectangle2D bounds = comp.getFont().getStringBounds(this.textPainter.getText(), frc);

        // centering of the bounds
        Point offset = IconSet.centerOffset(comp.getWidth(), comp.getHeight(), (int) bounds.getWidth(), (int) bounds.getHeight());

        // compute real screen position
        offset.x += (absolutePos.x - X_OFFSET);
        offset.y = absolutePos.y + comp.getHeight();

        // compute final bounds
        this.bounds = new Rectangle(offset.x, offset.y, (int) bounds.getWidth() + 14, (int) bounds.getHeight() + 6 );
    }

    /**
     * Compute absolute position.
     */
    private static Point getAbsoluteLocation(Point location, Component comp)
    {
        // Adds the positions of JPanel ancestors to the given location; positions of other
        // containers are ignored.
        Point absolutePos = new Point(location.x, location.y);

        // determine the absolute screen position of this component
        Component parent = comp;
        while ((parent = parent.getParent()) != null)
        {
            if (parent instanceof JPanel)
            {
                absolutePos.x += parent.getX();
                absolutePos.y += parent.getY();
            }
        }

        return absolutePos;
    }
}
