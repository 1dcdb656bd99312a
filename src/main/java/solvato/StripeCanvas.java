/*
 * Opaque red panel whose painting is handed to StripeScrollFrame.paintStripes after the standard
 * background fill.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

final
class StripeCanvas
        extends JPanel {
    private StripeScrollFrame owner;

    public StripeCanvas(StripeScrollFrame owner) {
        super();
        this.owner = owner;
        // Paint messages from the operating system are ignored; the frame's timer drives painting
        // through paintImmediately instead.
        this.setIgnoreRepaint(true);
        this.setOpaque(true);
        this.setBackground(Color.RED);
    }

    @Override
    protected final void paintComponent(Graphics g) {
        super.paintComponent(g);
        owner.paintStripes(g);
    }

    private
    void paintOwner(Graphics g) {
        owner.paintStripes(g);
    }

    /**
     * update goes straight to paint without a separate clearing step.
     */
    @Override
    public final void update(Graphics g) {
        paint(g);
    }

    private static
    void noOp() {
    }

    private static
    void noOpAlt() {
    }
}
