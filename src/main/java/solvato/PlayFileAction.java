package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action announcing the first selected file to the player state listeners.
 *
 */
final class PlayFileAction extends AbstractAction {
  /**
   * Creates the keystroke action.
   *
   * @param wishListTable the wishlist table including the action
   * @param id            the action id
   */
  PlayFileAction(WishListTable wishListTable, String id) {
    super(id);
    owner = wishListTable;
  }


  /**
   * Sends an event for the first selected file.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    // Only the first selected track is announced, and the rest of the selection is ignored.
    Track file = owner.updateStripeColors()[0];
    if (file != null) {
      // The tooltip carries the track together with its row in this table.
      SampleTooltip horizontalFileView = new SampleTooltip(file, owner, owner.rowOfTrack(file));
      PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(24, horizontalFileView));
    }
  }


  /**
   * the wishlist table including the action
   */
  private WishListTable owner;
}
