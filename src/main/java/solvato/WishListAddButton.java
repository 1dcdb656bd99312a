/*
 * Add button for the wish list widget, labelled through the "button.wishlistwidget.add" key.
 */
package solvato;

final class WishListAddButton extends AddButtonBase {
  private WishListWidget owner;

  WishListAddButton(WishListWidget owner) {
  }

  public final String getLabelKey() {
    return "button.wishlistwidget.add";
  }

}
