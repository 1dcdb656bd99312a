/*
 * Writes the live-text alignment into the owner dialog's preferences each time one of the two
 * toggle buttons fires, reading their selected states at event time rather than from the event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

final class LivetextAlignmentListener implements ActionListener {
  private VideoMixDialog owner;
  private JToggleButton leftButton;
  private JToggleButton centerButton;

  LivetextAlignmentListener(VideoMixDialog owner, JToggleButton leftButton, JToggleButton centerButton) {
    this.owner = owner;
    this.leftButton = leftButton;
    this.centerButton = centerButton;
  }

  public final void actionPerformed(ActionEvent e) {
    // Left is checked first, so it wins if both are selected; with neither selected, 0 is stored,
    // so clearing both toggles still writes a value.
    if (leftButton.isSelected())
      owner.preferences.setLivetextAlignment(1);
    else if (centerButton.isSelected())
      owner.preferences.setLivetextAlignment(3);
    else
      owner.preferences.setLivetextAlignment(0);
  }

}
