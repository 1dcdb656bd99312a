/*
 * Runs on each firing of the second tap timer, which fires every 200 ms. Once more than 250 ms
 * have passed since the second tap time, it clicks the preview player's rewind button once and
 * stops the timer.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondTapTimeoutListener implements ActionListener {
   private LaunchpadBindings owner;

   SecondTapTimeoutListener(LaunchpadBindings owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent evt) {
      if (System.currentTimeMillis() - this.owner.tapTimes[1] > 250L) {
         PreviewPlayer.getInstance().getRewindButton().doClick(false);
         this.owner.tapTimers[1].stop();
      }

   }
}
