/*
 * Paints a button as a centred TriangleIcon at a fixed 16 by 16 size, with a translucent rounded
 * highlight and a changed triangle colour while the mouse is over it. The constructor picks the
 * triangle's direction from the down flag and builds the rollover composite from the given alpha.
 * paint sets the icon's colour on every call, so the icon keeps the colour of the most recent
 * paint.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

public final class IconButtonUI extends BasicButtonUI {

  private boolean armed;
  private TriangleIcon icon;
  private Dimension size;
  private Color color;
  private Color rolloverColor;

  public IconButtonUI(boolean down, Dimension size, Color color, Color rolloverColor, float rolloverAlpha) {
    this.color = color;
    this.rolloverColor = rolloverColor;

    this.icon = new TriangleIcon(down ? 2 : 0, size, color);
    // An alpha of 1, as ComboArrowButton passes, makes the rollover highlight fully opaque.
    rolloverComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, rolloverAlpha);
  }

  private TriangleIcon getIcon() {
    return this.icon;
  }

  @Override
  public final void installUI(JComponent jc) {
    super.installUI(jc);
    jc.setOpaque(false);
  }

  @Override
  public final Dimension getMinimumSize(JComponent c) {
    // Minimum, preferred and maximum sizes all report 16 by 16, whatever size the icon has.
    return new Dimension(16, 16);
  }

  @Override
  public final Dimension getPreferredSize(JComponent c) {
    return getMinimumSize(c);
  }

  @Override
  public final Dimension getMaximumSize(JComponent c) {
    return getMinimumSize(c);
  }

  @Override
  public final void paint(Graphics g, JComponent c) {
    JButton b = (JButton)c;
    Graphics2D g2d = (Graphics2D)g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    Dimension d = getMinimumSize(c);

    if (b.getModel().isRollover()) {
      g2d.setColor(this.color);
      g2d.setComposite(this.rolloverComposite);
      // The highlight uses the fixed 16 by 16 size from the top-left corner, one pixel short in
      // height and with 6-pixel corner arcs, in the base colour.
      g2d.fillRoundRect(0, 0, d.width, d.height - 1, 6, 6);
      this.icon.setColor(this.rolloverColor);
    } else {
      this.icon.setColor(this.color);
    }

    // Centred on the real button size. Example: a 16 by 16 button with an icon reporting 12 by 8
    // gives x 8 - 6 = 2 and y 8 - 4 = 4.
    int x = b.getWidth() / 2 - this.icon.getIconWidth() / 2;
    int y = b.getHeight() / 2 - this.icon.getIconHeight() / 2;
    this.icon.paintIcon(c, g2d, x, y);
  }

  @Override
  protected final void paintIcon(Graphics g, JComponent c, Rectangle r) {
    this.icon.paintIcon(c, g, r.x, r.y);
  }

  /**
   * Although it is declared last, its null initializer runs before the constructor body, so the
   * constructor's composite is kept.
   */
  private AlphaComposite rolloverComposite = null;
}
