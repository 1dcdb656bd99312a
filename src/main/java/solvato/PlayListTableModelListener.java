package solvato;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Forwards play list table model events to the player state listeners.
 *
 */
public final class PlayListTableModelListener implements TableModelListener {
  /**
   * Creates the listener.
   *
   * @param fileArchiveTreeTable the wishlist table
   */
  public PlayListTableModelListener(AbstractTrackTable fileArchiveTreeTable) {
    owner = fileArchiveTreeTable;
  }


  /**
   * Handles any event.
   *
   * @param e the event to handle
   */
  @Override
  public final void tableChanged(TableModelEvent e) {
    // Only TableChangeEvent instances are forwarded. Plain model events are printed to standard
    // output and dropped.
    if (!(e instanceof TableChangeEvent)) {
      System.out.println("kein PlayListTableModelEvent! source=" + e.getSource());
      return;
    }
    PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(17, owner, e));
  }


  /**
   * the wishlist table
   */
  private AbstractTrackTable owner;
}
