package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.border.Border;

import org.jdesktop.swingx.graphics.GraphicsUtilities;
import org.jdesktop.swingx.graphics.ShadowRenderer;

/**
 * A balloon-shaped border with an arrow on its top edge.
 */
public final class BalloonBorder
implements Border
{

  /** The radius of the corners. Default is 10. */
  int cornerRadius = 10;

  /** The padding around the bordered component. Default is 4. */
  private int padding = 4;

  /** The stroke to use for drawing the outline of the border. */
  private BasicStroke stroke;

  /** The stroke width. */
  private int strokeWidth = 1;

  /** The width of the arrow. Default is 24. */
  private int arrowWidth = 24;

  /** The height of the arrow. Default is 12. */
  private int arrowHeight = 12;

  /** The inner arrow shape. */
  private Polygon innerArrow;

  /** The outer arrow shape. */
  private Polygon outerArrow;

  /** The color to outline the component with. The highlight color is
   * also used to render the arrow.
   */
  private Color highlightColor = null;

  /** The background gradient paint. */
  private Paint gradient = null;

  /** The gradient background start color. */
  private Color gradientStart = new Color(0x555555);

  /** The fill color. */
  Color fillColor = new Color(0x00000000);

  /** The component to render a border for. */
  Component component;

  /** The shadow image. */
  BufferedImage shadowImage;

  /** The shadow size. Default is 20.*/
  int shadowSize = 20;

  /** The size of the gradient. */
  private int gradientHeight = 50;

  /**
   * Creates an instance of <code>BalloonBorder</code>.
   */
  public BalloonBorder(final Component component)
  {
    super();

    this.component = component;

    this.stroke = new BasicStroke(strokeWidth,
                                  BasicStroke.CAP_SQUARE,
                                  BasicStroke.JOIN_MITER);

    // The inner arrow is narrowed by the stroke on both sides and lowered by one stroke. With the
    // defaults it is 22 wide and 11 high inside the 24 by 12 outer arrow, so the outline shows
    // around it.
    final int aw = arrowWidth - (strokeWidth << 1);
    final int ah = arrowHeight - strokeWidth;
    this.innerArrow = new Polygon();
    this.innerArrow.addPoint(0, ah);
    this.innerArrow.addPoint(aw/2, 0);
    this.innerArrow.addPoint(aw, ah);

    this.outerArrow = new Polygon();
    // Apex at the top middle and base at arrowHeight; with the defaults the points are (0,12),
    // (12,0) and (24,12).
    this.outerArrow.addPoint(0, arrowHeight);
    this.outerArrow.addPoint(arrowWidth/2, 0);
    this.outerArrow.addPoint(arrowWidth, arrowHeight);

    // Runs from gradientStart at y 0 to fillColor at gradientHeight and stays fillColor below
    // that. The gradient and both arrows are built only here, so later calls to the setters,
    // including setGradientHeight, do not change them.
    this.gradient = new GradientPaint(0, 0, gradientStart,
                                      0, gradientHeight, fillColor, false);

    // White at alpha 50 of 255, used for both the outline and the outer arrow.
    this.highlightColor = new Color(255, 255, 255, 50);

    // The shadow image is rebuilt at the component's size on every resize.
    component.addComponentListener(new BalloonResizeListener(this));
  }

  /**
   * Installs a BalloonInnerBorder that reads this balloon's fillColor and cornerRadius, not this
   * border itself.
   */
  public void applyTo(JComponent component)
  {
    component.setBorder(new BalloonInnerBorder(this));
  }

  /**
   * Returns the cornerRadius property.
   * @return the radius
   */
  private int getCornerRadius()
  {
    return this.cornerRadius;
  }

  /**
   * Sets the cornerRadius property.
   * @param radius the cornerRadius to set
   */
  private void setCornerRadius(final int radius)
  {
    this.cornerRadius = radius;
  }

  /**
   * Returns the padding property.
   * @return the padding
   */
  private int getPadding()
  {
    return this.padding;
  }

  /**
   * Sets the padding property.
   * @param padding the padding to set
   */
  private void setPadding(final int padding)
  {
    this.padding = padding;
  }

  /**
   * Returns the stroke property.
   * @return the stroke
   */
  private BasicStroke getStroke()
  {
    return this.stroke;
  }

  /**
   * Sets the stroke property.
   * @param stroke the stroke to set
   */
  private void setStroke(final BasicStroke stroke)
  {
    this.stroke = stroke;
  }

  /**
   * Returns the strokeWidth property.
   * @return the strokeWidth
   */
  private int getStrokeWidth()
  {
    return this.strokeWidth;
  }

  /**
   * Sets the strokeWidth property.
   * @param strokeWidth the strokeWidth to set
   */
  private void setStrokeWidth(final int strokeWidth)
  {
    this.strokeWidth = strokeWidth;
  }

  /**
   * Returns the arrowWidth property.
   * @return the arrowWidth
   */
  private int getArrowWidth()
  {
    return this.arrowWidth;
  }

  private int getGradientHeight()
  {
    return gradientHeight;
  }

  public void setGradientHeight(int gradientHeight)
  {
    this.gradientHeight = gradientHeight;
  }

  /**
   * Sets the arrowWidth property.
   * @param arrowWidth the arrowWidth to set
   */
  private void setArrowWidth(final int arrowWidth)
  {
    this.arrowWidth = arrowWidth;
  }

  /**
   * Returns the arrowHeight property.
   * @return the arrowHeight
   */
  private int getArrowHeight()
  {
    return this.arrowHeight;
  }

  /**
   * Sets the arrowHeight property.
   * @param arrowHeight the arrowHeight to set
   */
  private void setArrowHeight(final int arrowHeight)
  {
    this.arrowHeight = arrowHeight;
  }

  /**
   * Returns the innerArrow property.
   * @return the innerArrow
   */
  private Polygon getInnerArrow()
  {
    return this.innerArrow;
  }

  /**
   * Sets the innerArrow property.
   * @param innerArrow the innerArrow to set
   */
  private void setInnerArrow(final Polygon innerArrow)
  {
    this.innerArrow = innerArrow;
  }

  /**
   * Returns the outerArrow property.
   * @return the outerArrow
   */
  private Polygon getOuterArrow()
  {
    return this.outerArrow;
  }

  /**
   * Sets the outerArrow property.
   * @param outerArrow the outerArrow to set
   */
  private void setOuterArrow(final Polygon outerArrow)
  {
    this.outerArrow = outerArrow;
  }

  /**
   * Returns the highlightColor property.
   * @return the highlightColor
   */
  private Color getHighlightColor()
  {
    return this.highlightColor;
  }

  /**
   * Sets the highlightColor property.
   * @param highlightColor the highlightColor to set
   */
  private void setHighlightColor(final Color highlightColor)
  {
    this.highlightColor = highlightColor;
  }

  /**
   * Returns the gradientStart property.
   * @return the gradientStart
   */
  private Color getGradientStart()
  {
    return this.gradientStart;
  }

  /**
   * Sets the gradientStart property.
   * @param gradientStart the gradientStart to set
   */
  private void setGradientStart(final Color gradientStart)
  {
    this.gradientStart = gradientStart;
  }

  /**
   * Returns the fillColor property.
   * @return the fillColor
   */
  private Color getFillColor()
  {
    return this.fillColor;
  }

  /**
   * Sets the fillColor property.
   * @param fillColor the fillColor to set
   */
  private void setFillColor(final Color fillColor)
  {
    this.fillColor = fillColor;
  }

  /**
   * Returns the component property.
   * @return the component
   */
  private Component getComponent()
  {
    return this.component;
  }

  /**
   * Sets the component property.
   * @param component the component to set
   */
  private void setComponent(final Component component)
  {
    this.component = component;
  }

  /**
   * Returns the shadowImage property.
   * @return the shadowImage
   */
  private BufferedImage getShadowImage()
  {
    return this.shadowImage;
  }

  /**
   * Sets the shadowImage property.
   * @param shadowImage the shadowImage to set
   */
  private void setShadowImage(final BufferedImage shadowImage)
  {
    this.shadowImage = shadowImage;
  }

  /**
   * Returns the shadowSize property.
   * @return the shadowSize
   */
  private int getShadowSize()
  {
    return this.shadowSize;
  }

  /**
   * Sets the shadowSize property.
   * @param shadowSize the shadowSize to set
   */
  private void setShadowSize(final int shadowSize)
  {
    this.shadowSize = shadowSize;
  }

  /**
   * Builds a translucent image the size of the component and blurs it with ShadowRenderer at
   * shadowSize, opacity 1.0 and red.
   */
  void updateShadow()
  {
    this.shadowImage = GraphicsUtilities.createCompatibleTranslucentImage(
                              component.getWidth(), component.getHeight());

    Graphics2D g2 = shadowImage.createGraphics();
    g2.setColor(Color.WHITE);

    g2.dispose();

    ShadowRenderer renderer = new ShadowRenderer(shadowSize, 1.0f, Color.red);
    shadowImage = renderer.createShadow(shadowImage);
  }

  /**
   * Paints the border for the specified component
   * with the specified position and size.
   * @param component the component for which this border is being painted.
   * @param graphics the paint graphics
   * @param x the x position of the painted border.
   * @param y the y position of the painted border.
   * @param width the width of the painted border.
   * @param height the height of the painted border.
   * @see javax.swing.border.Border#paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int)
   */
  public void paintBorder(final Component component, final Graphics graphics, final int x, final int y, int width, final int height)
  {
    Graphics2D g = (Graphics2D) graphics;

    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                       RenderingHints.VALUE_ANTIALIAS_ON);

    int tx = x + 0;
    int ty = y + 0;

    g.translate(x, y);

    /* Fill in background */
    g.setPaint(gradient);
    // cornerRadius is passed as the arc width and height. The gradient band starts below the
    // arrow; with the defaults it covers y 12 to 62.
    g.fillRoundRect(0, arrowHeight, width, gradientHeight, cornerRadius, cornerRadius);
    g.setColor(fillColor);
    // Starts cornerRadius above the end of the band so its rounded top corners overlap the
    // gradient and leave no gap. With the defaults it spans y 52 to height - 10, the same bottom
    // as the outline.
    g.fillRoundRect(0, arrowHeight + gradientHeight - cornerRadius, width, height - arrowHeight - gradientHeight,
                    cornerRadius, cornerRadius);

    /* Draw rounded rectangle */
    g.setColor(highlightColor);
    g.setStroke(stroke);
    // Width less the stroke keeps the right edge of the outline inside the area. The bottom leaves
    // a cornerRadius strip free, which the extra 10 px of bottom inset allows for.
    g.drawRoundRect(0, arrowHeight, width-strokeWidth,
                    height - arrowHeight - cornerRadius, cornerRadius, cornerRadius);

    /* Draw arrow */
    tx += width/2 - arrowWidth/2;
    ty += strokeWidth;

    // Centres the arrow on the top edge; for width 200 the arrow starts at x 88.
    g.translate(width/2 - arrowWidth/2, strokeWidth);

    /* Paint outer arrow */
    g.setColor(highlightColor);
    g.fillPolygon(outerArrow);

    tx++;
    ty++;
    // The 1 px shift centres the 22 px inner arrow in the 24 px outer one when strokeWidth is 1.
    // Its base then reaches y 13, over the outline under the arrow, so the arrow opens into the
    // balloon.
    g.translate(1, 1);

    /* Paint inner arrow */
    g.setPaint(gradient);
    g.fillPolygon(this.innerArrow);

    // Restores the caller's origin; tx equals x + width/2 - arrowWidth/2 + 1. The rendering hint,
    // stroke and paint are not restored.
    g.translate(-tx, -ty);
  }

  /**
   * Returns the insets of this <code>Border</code>.
   * @param c the component for which this border insets
   * value applies.
   * @return the <code>Insets</code> object.
   * @see javax.swing.border.Border#getBorderInsets(java.awt.Component)
   */
  public Insets getBorderInsets(final Component c)
  {
    // The top leaves room for the arrow and the bottom for the strip below the outline. The
    // defaults give 16, 4, 14 and 4.
    return new Insets(padding + arrowHeight, padding, padding + 10, padding);
  }

  /**
   * Returns whether or not the border is opaque.
   * @return the opacity status of the border.
   * @see javax.swing.border.Border#isBorderOpaque()
   */
  public boolean isBorderOpaque()
  {
    return true;
  }

}

// vim: foldmethod=marker
