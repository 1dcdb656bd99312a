/*
 * Draws an etched horizontal separator: a line in the theme's slate colour with a white line just
 * below it. The empty border pads 7 pixels above and 5 below.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A panel which draws a separator line.
 *
 */
public final class SeparatorPanel extends JPanel {


    public SeparatorPanel() {
        this.setBorder(BorderFactory.createEmptyBorder(7, 0, 5, 0));
    }


  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.setColor(ThemeManager.lightSlateColor);
    // Both lines run from x=5 to width-10, so a 200 pixel wide panel draws from 5 to 190.
    g.drawLine(5, 1, getWidth() - 10, 1);
    g.setColor(Color.white);
    g.drawLine(5, 2, getWidth() - 10, 2);
  }

}
