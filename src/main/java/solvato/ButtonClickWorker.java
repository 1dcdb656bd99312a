package solvato;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Worker clicking the play button of a player once another worker reports success.
 *
 */
final class ButtonClickWorker extends SwingWorker {
  /**
   * Constructor.
   *
   * @param wishListTable the wishlist table owning this worker
   * @param infoWorker    the worker whose boolean result decides the click
   * @param button        the player panel whose play button is clicked
   */
  ButtonClickWorker(WishListTable wishListTable, SwingWorker infoWorker, SoundPlayerPanel button) {
    super();
    owner = wishListTable;
    this.worker = infoWorker;
    this.button = button;
  }


  /**
   * Waits for the result of the worker and clicks the play button if it is {@code true}.
   */
  protected final Object doInBackground() {
    try {
      // This blocks the background thread until the other worker has finished, and its result must
      // be a Boolean.
      boolean b = ((Boolean) worker.get()).booleanValue();
      if (b) {
        // A press time of zero clicks the button without holding it pressed. The click runs on
        // the event dispatch thread, like the user's own.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            button.getPlayButton().doClick(0);
          }
        });
      }
    }
    catch (InterruptedException e) {
      owner.logger.log(Level.WARNING, "", e);
    }
    catch (ExecutionException e) {
      owner.logger.log(Level.WARNING, "", e);
    }
    // Interruption and failure of the other worker are only logged, and this worker always returns
    // null.
    return null;
  }


  /**
   * the wishlist table owning this worker
   */
  private WishListTable owner;

  /**
   * the worker to wait for
   */
  private SwingWorker worker;

  /**
   * the player panel whose play button is clicked
   */
  private SoundPlayerPanel button;
}
