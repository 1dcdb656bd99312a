/*
 * Remove button for the wish list widget, labelled through the "button.wishlistwidget.remove" key.
 */
package solvato;

final class WishListRemoveButton extends RemoveButtonBase {
  private WishListWidget owner;

  WishListRemoveButton(WishListWidget owner) {
  }

  public final String getLabelKey() {
    return "button.wishlistwidget.remove";
  }

}
