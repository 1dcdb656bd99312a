package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action starting the deletion of the selected files.
 *
 */
final class RefreshAction2 extends AbstractAction {
  /**
   * Creates the action listener.
   *
   * @param fileArchiveTreeTable the wishlist table using the action listener
   * @param label                the label of the action
   */
  RefreshAction2(WishListTable fileArchiveTreeTable, String label) {
    super(label);
    owner = fileArchiveTreeTable;
  }


  /**
   * Starts deleting the selected files.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    // This action only delegates, and any confirmation or deletion work happens inside the table's
    // confirmDeleteFiles.
    owner.confirmDeleteFiles();
  }


  /**
   * the table using the action listener
   */
  private WishListTable owner;
}
