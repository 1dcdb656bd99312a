/*
 * Button UI delegate that draws a red rectangle with a gloss layer behind a JXButton's content.
 * installDefaults stores the button, builds the RectanglePainter and GlossPainter once, stacks
 * them in a CompoundPainter and hands that to the button. paint then recolours that same
 * RectanglePainter from the button model, so it relies on installDefaults having run first.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonUI;

import org.jdesktop.swingx.JXButton;
import org.jdesktop.swingx.painter.AbstractAreaPainter;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.GlossPainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.RectanglePainter;

final class AnimatedButtonUI extends BasicButtonUI {

    private RectanglePainter rectanglePainter = null;
    private CompoundPainter painter;
    private AbstractButton button;
    private Color fillColor = Color.red;
    private AnimatedTextPanel owner;

    AnimatedButtonUI(final AnimatedTextPanel owner) {
    }

    @Override
    protected final void installDefaults(final AbstractButton b) {
        this.button = b;
        // The superclass defaults are applied first, so the opacity, foreground and font set below
        // replace them.
        super.installDefaults(this.button);
        rectanglePainter = new RectanglePainter();
        rectanglePainter.setStyle(AbstractAreaPainter.Style.BOTH);
        rectanglePainter.setRounded(false);
        rectanglePainter.setRoundWidth(38);
        rectanglePainter.setRoundHeight(38);
        rectanglePainter.setBorderWidth(2.0F);
        rectanglePainter.setAntialiasing(true);

        GlossPainter gp = new GlossPainter();
        painter = new CompoundPainter(new Painter[]{rectanglePainter, gp});

        b.setOpaque(false);
        button.setForeground(new Color(0xEEEEEE));

        b.setFont(UIManager.getFont("Label.font").deriveFont(Font.BOLD));
        // Only a JXButton takes the background painter; any other button keeps just these colours
        // and this font.
        if (b instanceof JXButton) {
            JXButton buti = (JXButton) b;
            buti.setBackgroundPainter(painter);

        }

    }

    @Override
    public final void paint(final Graphics g, final JComponent c) {
        super.paint(g, c);
        ButtonModel m = this.button.getModel();
        // A pressed button gets a darker red fill, and in both cases the border is one darker()
        // step below the fill.
        if (m.isPressed()) {
            fillColor = Color.RED.darker();
        } else {
            fillColor = Color.RED;
        }
        rectanglePainter.setFillPaint(fillColor);
        rectanglePainter.setBorderPaint(fillColor.darker());

    }
}
