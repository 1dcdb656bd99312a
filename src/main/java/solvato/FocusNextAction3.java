package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Forwards the focus to the next component.
 *
 */
final class FocusNextAction3 extends AbstractAction {
  /**
   * Creates the action.
   *
   * @param table the wishlist table including the action
   * @param id    the action id
   */
  FocusNextAction3(WishListTable table, String id) {
    super(id);
    owner = table;
  }


  /**
   * Forwards the focus.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    // Focus moves to the component after the table in its focus traversal cycle, so the table can
    // be left by key.
    owner.transferFocus();
  }


  /**
   * the wishlist table including the action
   */
  private WishListTable owner;
}
