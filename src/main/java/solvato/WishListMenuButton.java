/*
 * Menu button for the wish list widget, labelled through the "button.wishlistwidget.menu" key.
 */
package solvato;

final class WishListMenuButton extends MenuButtonBase {
  private WishListWidget owner;

  WishListMenuButton(WishListWidget owner) {
  }

  public final String getLabelKey() {
    return "button.wishlistwidget.menu";
  }

} // End class
