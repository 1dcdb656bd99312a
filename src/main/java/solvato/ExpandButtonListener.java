/*
 * On click, shows the wishlist popup menu for the owner's playlist table, anchored to the popup
 * button. The menu is shifted up by its preferred height, so its bottom edge meets the button's
 * top edge.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExpandButtonListener implements ActionListener {

	private SkinnableButton popup;
	private WishListWidget owner;

	ExpandButtonListener(WishListWidget owner, SkinnableButton popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		WishlistPopupMenu.getInstance(owner.playlistPanel.getPlaylistTable()).show(popup, 0, - WishlistPopupMenu.getInstance(owner.playlistPanel.getPlaylistTable()).getPreferredSize().height);
	}
}
