/*
 * Button delegate that paints a dark bevelled look. Selected or pressed buttons get a two-band
 * vertical gradient with layered edge lines. Unselected buttons get only a faint light line on the
 * left and a dark line on the right, and text is drawn twice for an embossed effect.
 * installDefaults makes the button transparent and, on Windows, turns off its border. The colours
 * are static and shared by every instance, and selectedTextColor is public, so changing it affects
 * all buttons.
 */
package solvato;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class ToggleButtonUI extends BasicButtonUI
{
  private static Color textColor = Color.WHITE;
  public static Color selectedTextColor = Color.WHITE;
  private static Color labelColor = Color.BLACK;

  /**
   * Each integer is a packed 0xRRGGBB value: for example 1315860 is 0x141414, a very dark grey.
   */
  private static Color topGradientStart = new Color(1315860);
  private static Color topGradientEnd = new Color(1973790);
  private static Color bottomGradientStart = new Color(1644825);
  private static Color bottomGradientEnd = new Color(1973790);
  private static Color highlightTop = new Color(197379);
  private static Color shadowBottom = new Color(2697513);

  /**
   * Alpha values of 21 and 125 make these lines translucent, so they blend with whatever shows
   * through the transparent button.
   */
  private static Color innerLight = new Color(255, 255, 255, 21);
  private static Color innerShadow = new Color(0, 0, 0, 125);

  private static final Color edgeDark = new Color(1447446);

  private static final Color edgeMid = new Color(1513239);

  private static final Color edgeLight = new Color(1644825);
  protected Rectangle lastIconBounds;

  protected void installDefaults(AbstractButton b)
  {
    super.installDefaults(b);
    // A fully transparent background together with setOpaque(false) lets the parent show through
    // wherever paint draws nothing.
    b.setBackground(new Color(0, 0, 0, 0));
    b.setOpaque(false);

    if (OperatingSystem.isWindows())
      b.setBorderPainted(false);
  }

  public void paint(Graphics g, JComponent c)
  {
    AbstractButton b = (AbstractButton)c;

    if (b.isSelected()) {
      paintSelected(g, b);
    }
    else {
      g.setColor(innerLight);
      g.drawLine(0, 1, 0, b.getHeight() - 2);
      g.setColor(innerShadow);
      g.drawLine(b.getWidth() - 1, 1, b.getWidth() - 1, b.getHeight() - 2);
    }

    // The custom drawing comes first, so the basic painting of icon, text and focus is layered on
    // top of the gradient.
    super.paint(g, c);
  }

  protected void paintIcon(Graphics g, JComponent c, Rectangle bounds)
  {
    super.paintIcon(g, c, bounds);
    // Kept for subclasses. It holds the rectangle from the most recent paintIcon call and stays
    // null until an icon has been painted.
    lastIconBounds = bounds;
  }

  protected void paintText(Graphics g, AbstractButton b, Rectangle bounds, String text)
  {
    // getTextShiftOffset adds the same pressed-state shift to both copies, so the shadow and the
    // text move together.
    FontMetrics fm = g.getFontMetrics(b.getFont());

    int mnemIndex = b.getDisplayedMnemonicIndex();

    // dark copy one pixel higher, then the text itself on top
    g.setColor(labelColor);
    BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, bounds.x + getTextShiftOffset(), bounds.y + fm.getAscent() + getTextShiftOffset() - 1);

    if (b.isSelected())
      g.setColor(selectedTextColor);
    else {
      g.setColor(textColor);
    }
    BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, bounds.x + getTextShiftOffset(), bounds.y + fm.getAscent() + getTextShiftOffset());
  }

  private static void paintSelected(Graphics g, AbstractButton b)
  {
    // mid splits the height: a height of 24 gives a top band graded from topGradientStart at y=0
    // to topGradientEnd at y=12, then a second band below it.
    int mid = b.getHeight() / 2;
    GradientPaint gp = new GradientPaint(0.0F, 0.0F, topGradientStart, 0.0F, mid, topGradientEnd);
    ((Graphics2D)g).setPaint(gp);
    g.fillRect(0, 0, b.getWidth(), mid);

    gp = new GradientPaint(0.0F, mid + 1, bottomGradientStart, 0.0F, b.getHeight(), bottomGradientEnd);
    ((Graphics2D)g).setPaint(gp);
    g.fillRect(0, mid, b.getWidth(), b.getHeight());

    g.setColor(highlightTop);
    g.drawLine(0, 0, b.getWidth(), 0);
    g.setColor(shadowBottom);
    g.drawLine(0, b.getHeight() - 1, b.getWidth(), b.getHeight() - 1);

    // Three vertical lines on each side and three horizontal lines at y=1 to y=3, going from dark
    // to mid to light, form an inset bevel along the top and sides.
    g.setColor(edgeDark);
    g.drawLine(0, 1, 0, b.getHeight() - 2);

    g.drawLine(0, 1, b.getWidth(), 1);
    g.drawLine(b.getWidth() - 1, 1, b.getWidth() - 1, b.getHeight() - 2);
    g.setColor(edgeMid);
    g.drawLine(1, 1, 1, b.getHeight() - 2);

    g.drawLine(0, 2, b.getWidth(), 2);
    g.drawLine(b.getWidth() - 2, 1, b.getWidth() - 2, b.getHeight() - 2);

    g.setColor(edgeLight);
    g.drawLine(2, 1, 2, b.getHeight() - 2);
    g.drawLine(0, 3, b.getWidth(), 3);
    g.drawLine(b.getWidth() - 3, 1, b.getWidth() - 3, b.getHeight() - 2);
  }

  protected void paintButtonPressed(Graphics g, AbstractButton b)
  {
    // Pressing draws the same look as selection, so an unselected button appears selected while it
    // is held down.
    paintSelected(g, b);
  }
}
