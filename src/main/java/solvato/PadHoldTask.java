/*
 * Runs on the hold timer's thread 500 ms after a pad press. It marks the press as suppressed, so
 * the release is ignored, and then loads the deck.
 */
package solvato;

import java.util.TimerTask;

final class PadHoldTask extends TimerTask {
   private int pad;
   private LaunchpadPadPressHandler handler;

   PadHoldTask(LaunchpadPadPressHandler handler, int pad) {
      this.handler = handler;
      this.pad = pad;
   }

   @Override
   public final void run() {
      this.handler.owner.pressSuppressed[this.pad - 1] = true;
      this.handler.owner.scheduleDeckUpdate(this.pad);
   }
}
