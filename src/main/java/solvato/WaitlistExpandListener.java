/*
 * Pops up the context menu for the waitlist's table, anchored to the button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WaitlistExpandListener implements ActionListener {
  private WaitlistPanel owner;
  private SkinnableButton button;

  WaitlistExpandListener(WaitlistPanel owner, SkinnableButton button) {
    this.owner = owner;
    this.button = button;
  }

  public final void actionPerformed(ActionEvent ae) {
    // A y offset of minus the menu's preferred height puts the menu's bottom edge on the button's
    // top, e.g. a 120-pixel menu is shown at (0, -120), so it opens upward.
    TableContextMenu.getInstance(owner.playlistPanel.getTable()).show(button, 0, -TableContextMenu.getInstance(owner.playlistPanel.getTable()).getPreferredSize().height);
  }

} // End class
