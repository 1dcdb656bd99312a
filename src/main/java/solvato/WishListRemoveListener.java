/*
 * On each click, turns off row locking on the wish list's playlist table, reached through the
 * owner's playlist panel.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WishListRemoveListener implements ActionListener {
  private WishListWidget owner;

  WishListRemoveListener(WishListWidget owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
      owner.playlistPanel.getPlaylistTable().setRowsLocked(false);
  }

}
