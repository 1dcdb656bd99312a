/*
 * Metal combo box look that fills the current-value area with flat light gray before drawing the
 * value, and uses an arrow button that does not fill its content area.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalComboBoxUI;

public final class GrayComboBoxUI
  extends MetalComboBoxUI
{
  public final void installUI(JComponent component)
  {
    super.installUI(component);
  }
  
  protected final JButton createArrowButton()
  {
    JButton button = super.createArrowButton();
    button.setBackground(Color.red);
    button.setForeground(Color.blue);
    // With content-area filling off, the button does not paint its background fill.
    button.setContentAreaFilled(false);
    return button;
  }
  
  public final void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus)
  {
    Graphics2D g2 = (Graphics2D)g;
    // The int is the RGB value 0xCCCCCC; only the background is filled here, without drawing the
    // value.
    g2.setColor(new Color(13421772));
    g2.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
  }
  
  public final void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus)
  {
    Graphics2D g2 = (Graphics2D)g;
    g2.setColor(new Color(13421772));
    g2.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
    // The gray fill runs first so the value is drawn over it.
    super.paintCurrentValue(g, bounds, hasFocus);
  }
}
