package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * Metal combo UI that paints the shown value on flat gray.
 */
public final class GrayComboBoxUI
  extends MetalComboBoxUI
{
  public final void installUI(JComponent paramJComponent)
  {
    super.installUI(paramJComponent);
  }
  
  /**
   * Content area fill is off, so the button does not fill in its own background colour.
   */
  protected final JButton createArrowButton()
  {
    JButton localJButton;
    (localJButton = super.createArrowButton()).setBackground(Color.red);
    localJButton.setForeground(Color.blue);
    localJButton.setContentAreaFilled(false);
    return localJButton;
  }
  
  /**
   * Fills with 0xCCCCCC (204,204,204) whatever the selection or focus.
   */
  public final void paintCurrentValueBackground(Graphics paramGraphics, Rectangle paramRectangle, boolean paramBoolean)
  {
    Graphics2D localGraphics2D;
    (localGraphics2D = (Graphics2D)paramGraphics).setColor(new Color(13421772));
    localGraphics2D.fillRect(paramRectangle.x, paramRectangle.y, paramRectangle.width, paramRectangle.height);
  }
  
  /**
   * The gray fill comes first so that the superclass draws the value on top of it.
   */
  public final void paintCurrentValue(Graphics paramGraphics, Rectangle paramRectangle, boolean paramBoolean)
  {
    Graphics2D localGraphics2D;
    (localGraphics2D = (Graphics2D)paramGraphics).setColor(new Color(13421772));
    localGraphics2D.fillRect(paramRectangle.x, paramRectangle.y, paramRectangle.width, paramRectangle.height);
    super.paintCurrentValue(paramGraphics, paramRectangle, paramBoolean);
  }
}
