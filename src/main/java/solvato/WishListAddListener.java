/*
 * On each click, builds a new add menu for the wish list's playlist table and shows it at the
 * clicked button, which the listener field holds.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WishListAddListener implements ActionListener {
  private WishListWidget owner;
  private SkinnableButton listener;

  WishListAddListener(WishListWidget owner, SkinnableButton listener) {
    this.owner = owner;
    this.listener = listener;
  }

  public final void actionPerformed(ActionEvent ae) {
    AddButtonMenu menu = new AddButtonMenu(owner.playlistPanel.getPlaylistTable());
    menu.showAt(listener);
  }

}
