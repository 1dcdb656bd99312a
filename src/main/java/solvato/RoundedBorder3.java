/*
 * Border that uses a SwingX RectanglePainter to paint a 2-pixel white rounded rectangle with
 * 12-pixel corners and a transparent fill over the full area it is given. Its reported insets are
 * negative, so it claims less room than the component's bounds rather than more.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import org.jdesktop.swingx.painter.RectanglePainter;

public final class RoundedBorder3 extends InsetsBorder
{
	private Container container;
	private RectanglePainter borderPainter;

	public RoundedBorder3(Container c)
    {
        this.borderPainter = new RectanglePainter();
		borderPainter.setBorderWidth(2F);
		borderPainter.setRounded(true);
		borderPainter.setRoundWidth(12);
		borderPainter.setRoundHeight(12);
		// Inner insets are zero, so the rectangle covers the whole painted area.
		borderPainter.setInsets(getInnerInsets());
        borderPainter.setFillPaint(new Color(255, 255, 255, 0));
        borderPainter.setBorderPaint(Color.white);
    }

	public final void setBorderColor(Color c)
    {
	borderPainter.setBorderPaint(c);
    }

	@Override
	final Insets getInnerInsets()
    {
	return new Insets(0, 0, 0, 0);
    }

	@Override
	final Insets getOuterInsets()
    {
	// getBorderInsets returns these, so the border reports -3 at top and bottom and -6 at left and
	// right.
	return new Insets(-3, -6, -3, -6);
    }

	@Override
	public final void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
    {
		Graphics2D g2d = (Graphics2D)g;
		// x and y are not applied; the painter draws from the graphics origin over w by h.
		borderPainter.paint(g2d, c, w, h);
    }

	@Override
	public final Insets getBorderInsets(Component c)
    {
		return getOuterInsets();
    }

	@Override
	public final Insets getBorderInsets(Component c, Insets i)
    {
		return super.getBorderInsets(c, i);
    }
}
