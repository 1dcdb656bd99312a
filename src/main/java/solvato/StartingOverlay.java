/*
 * Paints a translucent layer the size of a frame with a "Starting..." message on top, and provides
 * a helper that shifts a point by the positions of a component's JPanel ancestors.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class StartingOverlay extends JComponent {
  private JFrame frame;

  private StartingOverlay(JFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void paintComponent(Graphics g)
  {
    Graphics2D g2d = (Graphics2D)g;
    super.paintComponent(g);
    // Alpha 0.45 lets the frame show through the fill. The fill uses the graphics' current colour,
    // because setColor comes after it.
    g2d.setComposite(AlphaComposite.getInstance(3, 0.45F));
    g2d.fillRect(0, 0, this.frame.getWidth(), this.frame.getHeight());

    g2d.setFont(ThemeManager.getInstance().labelFont.deriveFont(1, 25.0F));
    g2d.setColor(ThemeManager.solidBlackColor);
    g2d.drawString("Starting...", 130, 180);
  }

  /**
   * Adds each JPanel ancestor's x and y to a copy of the point and skips other containers. A point
   * (5, 5) under one JPanel at (10, 20) becomes (15, 25), and the argument itself is left
   * unchanged.
   */
  private static Point translatePoint(Point point, Component component) {
    Point result = new Point(point.x, point.y);
    Container parent = null;
    for (parent = component.getParent(); parent != null; parent = parent.getParent()) {
      if ((parent instanceof JPanel)) {
        result.x += parent.getX();
        result.y += parent.getY();
      }
    }
    return result;
  }
}
