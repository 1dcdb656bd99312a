package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles clicking on the add button
 * to show the add menu in the Waitlist Panel.
 */
final class WaitlistAddListener implements ActionListener
{
  private SkinnableButton anchor;

  private WaitlistPanel owner;

  /**
   * Create a new WaitlistAddListener
   *
   * @param owner
   * @param anchor
   */

  WaitlistAddListener(WaitlistPanel owner, SkinnableButton anchor)
  {
    this.owner = owner;
    this.anchor = anchor;
  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed
   */

  @Override
  public final void actionPerformed(ActionEvent actionEvent)
  {
    // A new menu is built for every click; owner's playlistPanel must already be set by update().
    AddButtonMenu popup = new AddButtonMenu(owner.playlistPanel.getTable());
    popup.showAt(anchor);
  }
}
