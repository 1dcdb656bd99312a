/*
 * Button that paints a red ellipse over the normal button face and limits hit testing to that
 * ellipse.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

import javax.swing.JButton;

final class CircleButton extends JButton {

    private Ellipse2D.Double shape = new java.awt.geom.Ellipse2D.Double();
    private DemoPanel owner;

    CircleButton(DemoPanel owner) {
    }

    @Override
    public final boolean contains(final int x, final int y) {
        return this.shape.contains(x, y);
    }

    @Override
    protected final void paintComponent(final Graphics g) {
        super.paintComponent(g);
        // The ellipse covers the middle half of the button, so a 100x100 button gets the frame
        // (25, 25, 50, 50). Until the first paint the shape is empty, and contains rejects every
        // point.
        this.shape.setFrame(getWidth() / 4, getHeight() / 4, getWidth() / 2, getHeight() / 2);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setColor(Color.red);
        g2d.fill(this.shape);
    }
}
