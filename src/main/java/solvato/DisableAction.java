package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action playing the selection of the wishlist table with the flag {@code false}.
 *
 */
final class DisableAction extends AbstractAction {
  /**
   * Creates the action.
   *
   * @param wishListTable the wishlist table in question
   * @param label         the label for the button
   */
  DisableAction(WishListTable wishListTable, String label) {
    super(label);
    owner = wishListTable;
  }


  /**
   * Plays the selection.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    // This action always passes false, and the constructor label only becomes the name shown on
    // the button.
    owner.playSelected(false);
  }


  /**
   * the wishlist table in question
   */
  private WishListTable owner;
}
