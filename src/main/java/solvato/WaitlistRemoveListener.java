package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles clicking on the remove button
 * of the Waitlist Panel
 */
final class WaitlistRemoveListener implements ActionListener
{
  private WaitlistPanel owner;

  /**
   * Create a new WaitlistRemoveListener
   *
   * @param owner
   */
  WaitlistRemoveListener(WaitlistPanel owner)
  {
    this.owner = owner;
  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed
   */
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    // Removes the selected rows with the same argument as the menu's plain remove item.
    owner.playlistPanel.getTable().removeSelected(false);
  }
}
