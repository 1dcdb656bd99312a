/*
 * Runs on each firing of the first tap timer, which fires every 200 ms. Once more than 250 ms have
 * passed since the first tap time, it clicks the preview player's fast forward button once and
 * stops the timer.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstTapTimeoutListener implements ActionListener {
   private LaunchpadBindings owner;

   FirstTapTimeoutListener(LaunchpadBindings owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent evt) {
      if (System.currentTimeMillis() - this.owner.tapTimes[0] > 250L) {
         PreviewPlayer.getInstance().getFastForwardButton().doClick(false);
         this.owner.tapTimers[0].stop();
      }

   }
}
