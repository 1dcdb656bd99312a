package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the focus to the previous component.
 *
 */
final class FocusPreviousAction3 extends AbstractAction {
  /**
   * Creates the action.
   *
   * @param table the wishlist table including the action
   * @param id    the action id
   */
  FocusPreviousAction3(WishListTable table, String id) {
    super(id);
    owner = table;
  }


  /**
   * Moves the focus backward.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    // Focus moves to the component before the table in its focus traversal cycle, so the table can
    // be left by key.
    owner.transferFocusBackward();
  }


  /**
   * the wishlist table including the action
   */
  private WishListTable owner;
}
