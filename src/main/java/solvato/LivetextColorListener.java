/*
 * Opens a modal color chooser over the owner dialog, titled with the button's tooltip and preset
 * to the current live-text color, and stores the chosen color.
 */
package solvato;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;

final class LivetextColorListener implements ActionListener {
  private VideoMixDialog owner;
  private JButton button;

  LivetextColorListener(VideoMixDialog owner, JButton button) {
    this.owner = owner;
    this.button = button;
  }

  public final void actionPerformed(ActionEvent e) {
    Color color = JColorChooser.showDialog(owner, button.getToolTipText(), owner.preferences.getLivetextColor());
    // showDialog returns null when the chooser is cancelled, so cancelling leaves the stored color
    // as it was.
    if (color != null)
      owner.preferences.setLivetextColor(color);
  }

}
