/*
 * Starts a new logo file chooser task on each click. The owner and button fields are
 * package-visible so that the task can read the dialog, its preferences and the button label.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

final class LogoFileButtonListener implements ActionListener {
  final VideoMixDialog owner;
  final JButton button;

  LogoFileButtonListener(VideoMixDialog owner, JButton button) {
    this.owner = owner;
    this.button = button;
  }

  public final void actionPerformed(ActionEvent e) {
    new LogoFileChooserTask(this).execute();
  }

}
