/*
 * Copies the check box's selected state into the show-logo preference each time the box fires an
 * action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class LogoVisibilityListener implements ActionListener {
  private VideoMixDialog owner;
  private JCheckBox checkBox;

  LogoVisibilityListener(VideoMixDialog owner, JCheckBox checkBox) {
    this.owner = owner;
    this.checkBox = checkBox;
  }

  public final void actionPerformed(ActionEvent e) {
    owner.preferences.setShowLogo(checkBox.isSelected());
  }

}
