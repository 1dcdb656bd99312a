package solvato;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.Border;

/**
 * Draws the interior part of a balloon border.
 */
final class BalloonInnerBorder
  implements Border
{

  private BalloonBorder balloon;

  /**
   * Creates an instance of <code>BalloonInnerBorder</code>.
   */
  public BalloonInnerBorder(final BalloonBorder balloon)
  {
    this.balloon = balloon;
  }

  /**
   * {@inheritDoc}.
   */
  public void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height)
  {
    Graphics2D graphics = (Graphics2D) g;
    graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                              RenderingHints.VALUE_ANTIALIAS_ON);
    // Drawing uses local coordinates from here on; the last line undoes this translation.
    graphics.translate(x, y);
    graphics.setColor(balloon.fillColor);
    // Fills the full rectangle first, so the corners outside the rounded area show the balloon
    // fill and not what lies beneath.
    graphics.fillRect(0, 0, width, height);
    /* fill the rounded area with the component's background */
    graphics.setPaint(c.getBackground());
    // Uses the same arc as the outer balloon so both sets of corners match.
    graphics.fillRoundRect(0, 0, width, height, balloon.cornerRadius, balloon.cornerRadius);
    graphics.translate(-x, -y);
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
    int i = balloon.cornerRadius;
    // Zero insets: this border adds no space and only paints under the existing bounds.
    return new Insets(0, 0, 0, 0);
  }

  /**
   * Returns whether or not the border is opaque.
   * @return the opacity status of the border.
   * @see javax.swing.border.Border#isBorderOpaque()
   */
  public boolean isBorderOpaque()
  {
    // Not opaque, so Swing may paint what lies beneath it first.
    return false;
  }

}

// vim: foldmethod=syntax
