/*
 * Border that fills its area with a single Paint and reserves no insets. paintBorder fills from
 * 0,0 at the given width and height and ignores the x and y it is passed.
 */
package solvato;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;

import javax.swing.border.Border;

public final class PaintBorder
implements Border
{

  private Paint paint;

  private PaintBorder(final Paint paint)
  {
    super();
    this.paint = paint;
  }

  public void paintBorder(final Component component, final Graphics graphics, final int x, final int y, final int width, final int height)
  {
    final Graphics2D g = (Graphics2D) graphics;

    g.setPaint(paint);
    g.fillRect(0, 0, width, height);
  }

  public Insets getBorderInsets(final Component component)
  {
    return new Insets(0, 0, 0, 0);
  }

  public boolean isBorderOpaque()
  {
    return false;
  }

}

// vim: foldmethod=syntax
