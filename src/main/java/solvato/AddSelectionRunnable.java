/*
 * Moves the rows selected in the wish list onto another list; the pad press handler posts it to
 * the Swing event thread when a wish list had the focus. In waitlist mode the rows go to the wait
 * list's table, otherwise to the playlist of the deck numbered by the index. Either way they are
 * then removed from the wish list and the tables are redrawn.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;

final class AddSelectionRunnable implements Runnable {
   private int index;
   private LaunchpadPadPressHandler owner;

   AddSelectionRunnable(LaunchpadPadPressHandler owner, int index) {
      this.index = index;
   }

   @Override
   public final void run() {
      PanelRegistry registry = PanelRegistry.getInstance();
      WishListTable wishList;
      ArrayList rowList;
      // A null or empty selection does nothing, so the wish list stays as it is.
      if ((rowList = (wishList = registry.wishListPanel.getPlaylistPanel().getPlaylistTable()).getSelectedRowsList()) != null && rowList.size() > 0) {
         if (SystemPreferences.getInstance().isWaitlistMode()) {
            registry = PanelRegistry.getInstance();
            WaitListTable waitList;
            if ((waitList = registry.waitlistPanel.getPlaylistPanel().getTable()) != null) {
               waitList.addTracks(rowList);
               waitList.refreshTable();
            }
         } else {
            SoundPlayerPanel deck;
            if ((deck = MainWindow2.getInstance().getDeckManager().getDeck(this.index)) != null) {
               deck.getPlaylistView().getPlaylistTable().addTracks(rowList);
               deck.getPlaylistView().getPlaylistTable().refreshTable();
            }
         }

         // Runs after either branch, whether or not a target table or deck was found.
         wishList.removeEntries(rowList, false);
         wishList.refreshTable();
      }

   }
}
