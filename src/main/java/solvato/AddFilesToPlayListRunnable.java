package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;

/**
 * Adds dropped files either to the waitlist or to the play list of the addressed player.
 *
 */
final class AddFilesToPlayListRunnable implements Runnable {
  /**
   * Creates the Runnable.
   *
   * @param wishListTable the wishlist table including the action
   * @param droppedOn     the file dropped on
   * @param target        the addressed player
   * @param index         the index to drop to, held in a one-element array
   * @param files         the files to append
   */
  AddFilesToPlayListRunnable(WishListTable wishListTable, Track droppedOn, SoundPlayerPanel target, int[] index, ArrayList files) {
    this.file = droppedOn;
    this.playList = target;
    // The index is held in a one-element array, so the adjusted drop position is seen by every
    // holder of that array.
    this.indexes = index;
    this.files = files;
  }


  /**
   * Appends the files.
   */
  @Override
  public final void run() {
    SystemPreferences preferences = SystemPreferences.getInstance();
    // In waitlist mode the files go to the monitor's waitlist instead of the player, and the
    // method returns early.
    if (preferences.isWaitlistMode()) {
      if (!file.equals(playList.getTrack())) {
        indexes[0] = PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable().adjustDropIndex(indexes[0]);
      }
      PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable().addFiles(files, indexes[0]);
      PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable().update();
      return;
    }

    if (!file.equals(playList.getTrack())) {
      // The adjusted index is written back into the shared array before the files are added at
      // that position.
      indexes[0] = playList.getPlayListView().getTable().adjustDropIndex(indexes[0], false, false);
    }
    playList.getPlayListView().getTable().addFiles(files, indexes[0]);
  }


  /**
   * the index (wishlist offset) where to drop to
   */
  private int[] indexes;

  /**
   * the base file of the drop operation
   */
  private Track file;

  /**
   * the addressed player
   */
  private SoundPlayerPanel playList;

  /**
   * the files to append
   */
  private ArrayList files;

  /**
   * the wishlist table including the action
   */
  private WishListTable owner;
}
