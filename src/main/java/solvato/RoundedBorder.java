package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.border.AbstractBorder;

/**
 * <p>Title: RoundedBorder</p>
 *
 */
public final class RoundedBorder extends AbstractBorder
{
  /**
   * Color object
   */
  private Color color;
  
  /**
   * Top pixel offset
   */
  private int top;
  
  /**
   * Left pixel offset
   */
  private int left;
  
  /**
   * Bottom pixel offset
   */
  private int bottom;
  
  /**
   * Right pixel offset
   */
  private int right;
  
  /**
   * Arc offset
   */
  private int arc;

  /**
   * Construct a new border
   *
   * @param color Color
   * @param top int
   * @param left int
   * @param bottom int
   * @param right int
   * @param arc int
   */
  private RoundedBorder(Color color, int top, int left, int bottom, int right,
  int arc)
  {
    this.color = color;
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
    this.arc = arc;
  }

  @Override
  public final void paintBorder(Component component, Graphics graphics, int x, int y,
  int width, int height)
  {
    // Get the graphics context
    final Graphics2D g2 = (Graphics2D) graphics;
    g2.setRenderingHints(AppLookAndFeel.renderingHints);
    g2.setColor(color);

    // Create the rectangle
    final Rectangle2D.Double rectangle2d =
    new Rectangle2D.Double((double) x, (double) y, (double) width, (double) height);
    
    // Create the round rectangle
    final RoundRectangle2D.Double roundRectangle2d =
    new RoundRectangle2D.Double((double) x, (double) y, (double) width,
    (double) (height - 4), (double) arc, (double) arc);

    // Fill rectangle
    final Area area = new Area(rectangle2d);
    // Removing the rounded shape leaves the corners outside the arcs. The shape is 4 px shorter
    // than the full height, so a 4 px strip along the bottom is filled as well.
    area.subtract(new Area(roundRectangle2d));
    g2.fill(area);

    // Top fill
    if (top > 0)
    {
      // The edge strips start at 0,0 rather than at x and y, so they assume the border is painted
      // at the component origin.
      g2.fillRect(0, 0, width, top);
    }
    // Left fill
    if (left > 0)
    {
      g2.fillRect(0, 0, left, height);
    }
    
    // Bottom fill
    if (bottom > 0)
    {
      // Example: height 30 with bottom 3 fills rows 27 to 29.
      g2.fillRect(0, height - bottom, width, bottom);
    }
    
    // Right fill
    if (right > 0)
    {
      g2.fillRect(width - right, 0, right, height);
    }
  }
}
