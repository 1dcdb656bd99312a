package solvato;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JColorChooser;
import javax.swing.JLabel;

import org.jdesktop.swingx.painter.TextPainter;

/**
 * <em> ColorButton </em>class
 * @see javax.swing.JLabel
 * @see java.awt.event.MouseListener
 * @see org.jdesktop.swingx.painter.TextPainter
 */
public final class ColorButton extends JLabel implements MouseListener {

    /* -----------------------------------------------------------------
     * Private constants and fields
     */
    /**
     * Support for the color picker dialog.
     */
    private static JColorChooser colorChooser;
    /**
     * TextPainter used in this class
     */
    private TextPainter textPainter;

    /* -----------------------------------------------------------------
     * Constructor stuff
     */
    /**
     * Default Constructor
     */
    public ColorButton() {
        // The private constructor ignores its text, so a new button starts with no text.
        this(null);
    }

    /**
     * Constructor
     * @param text unused
     */
    private ColorButton(String text) {
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(this);
        // The button must not be opaque because paintComponent skips super and only fills the
        // rounded rectangle; the parent shows through the corners and the 1 pixel margin.
        setOpaque(false);
    }

    /**
     * Set the text on the text painter, if there is one.
     * @param text the text to be printed on the button
     */
    @Override
    public final void setText(String text) {
        // The text goes only to the painter and never to JLabel. With no painter it is dropped,
        // and nothing is drawn.
        if (textPainter != null) textPainter.setText(text);
    }

    /**
     * Set the color.
     * @param c button color
     */
    public final void setColor(Color c) {
        // The color is stored as the background, so getColor, paintComponent and the chooser all
        // read the same value.
        setBackground(c);
    }

    /**
     * Get the color.
     * @return button color
     */
    public final Color getColor() {
        return getBackground();
    }

    /**
     * Called to paint component graphics.
     * @param g the <code>Graphics</code> object to paint on
     */
    @Override
    public final void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setColor(getBackground());
        // Inset by 1 pixel on every side, with a small 2 pixel corner arc.
        g2d.fillRoundRect(1, 1, getWidth() - 2, getHeight() - 2, 2, 2);
        if (textPainter != null) textPainter.paint(g2d, null, getWidth(), getHeight());
    }

    /**
     * Implementation of MouseListener interface
     * @param e MouseEvent MouseEvent
     */
    public final void mouseClicked(MouseEvent e) {
    }

    /**
     * Implementation of MouseListener interface
     * @param e MouseEvent to process
     */
    public final void mousePressed(MouseEvent e) {
        Color c;

        // showDialog is modal and blocks until it closes. It opens on mouse press, not on click,
        // and returns null on cancel, so the old color is kept.
        c = JColorChooser.showDialog(getTopLevelAncestor(), "", getBackground());
        if (c != null) setBackground(c);
    }

    /**
     * Implementation of MouseListener interface
     * @param e MouseEvent to process
     */
    public final void mouseReleased(MouseEvent e) {
    }

    /**
     * Implementation of MouseListener interface
     * @param e MouseEvent to process
     */
    public final void mouseEntered(MouseEvent e) {
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /**
     * Implementation of MouseListener interface
     * @param e MouseEvent to process
     */
    public final void mouseExited(MouseEvent e) {
    }
}
