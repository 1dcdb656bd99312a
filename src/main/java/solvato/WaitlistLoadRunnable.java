/*
 * Runs on the Swing event thread when a load pad is released while a track table has the focus. In
 * waitlist mode the file archive plays its group in order; otherwise it removes files from the
 * widget numbered by the deck index.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

final class WaitlistLoadRunnable implements Runnable {
   private int index;
   private LaunchpadPadPressHandler owner;

   WaitlistLoadRunnable(LaunchpadPadPressHandler owner, int index) {
      this.index = index;
   }

   @Override
   public final void run() {
      if (SystemPreferences.getInstance().isWaitlistMode()) {
         FileArchivePanel.getInstance().playGroupInOrder();
      } else {
         FileArchivePanel.getInstance().removeFilesFromWidget(this.index);
      }

   }
}
