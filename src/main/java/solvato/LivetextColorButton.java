/*
 * Paints the icon as usual, then a 4-pixel bar in the current live-text color over the bottom rows
 * of the centered icon.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JButton;

final class LivetextColorButton extends JButton {
  private VideoMixDialog owner;

  LivetextColorButton(VideoMixDialog owner, Icon icon) {
    super(icon);
    this.owner = owner;
  }

  protected final void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.setColor(owner.preferences.getLivetextColor());
    // Example: a 40x30 button with a 24x16 icon gives x = (40-24)/2 = 8 and y = (30-16)/2 + 16 - 4
    // = 19, so a 24x4 bar covers the icon's last four rows.
    g.fillRect((getWidth() - getIcon().getIconWidth()) / 2, (((getHeight() - getIcon().getIconHeight()) / 2 + getIcon().getIconHeight())) - 4, getIcon().getIconWidth(), 4);
  }

}
