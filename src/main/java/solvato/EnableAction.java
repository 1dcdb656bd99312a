package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action refreshing the selection of the wishlist table.
 *
 */
final class EnableAction extends AbstractAction {
  /**
   * Creates the action listener.
   *
   * @param wishListTable the wishlist table using the action
   * @param label         the label of the action
   */
  EnableAction(WishListTable wishListTable, String label) {
    super(label);
    owner = wishListTable;
  }


  /**
   * Refreshes the selection.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    // This action always passes true, and the constructor label only becomes the action's display
    // name.
    owner.refreshSelection(true);
  }


  /**
   * the wishlist table using the action
   */
  private WishListTable owner;
}
