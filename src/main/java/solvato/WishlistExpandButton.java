/*
 * Expand toggle for a wishlist panel, stored under the registry key
 * "button.wishlistwidget_expand".
 */
package solvato;

final class WishlistExpandButton extends ExpandToggleBase {

	private WishListWidget owner;

	WishlistExpandButton(WishListWidget owner, ExpandablePanel panel) {
		super(panel);
	}

	@Override
	public final String getRegistryKey() {
		return "button.wishlistwidget_expand";
	}
}
