/*
 * Tells a tap from a hold on a deck's load pad. A press (note-on at or above the LED-on value)
 * starts a timer that runs PadHoldTask after 500 ms; that task loads the deck and marks the press
 * as suppressed. A release before then cancels the timer and acts on the focus: a track table gets
 * a WaitlistLoadRunnable, a wish list gets an AddSelectionRunnable, and anything else loads the
 * selected track into the deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;
import java.util.Timer;

import javax.swing.SwingUtilities;

final class LaunchpadPadPressHandler extends MidiStrokeAction {
   final LaunchpadBindings owner;

   LaunchpadPadPressHandler(LaunchpadBindings owner) {
      this.owner = owner;
   }

   @Override
   public final void perform(MidiStroke stroke, int index) {
      Component lastFocused;
      if (stroke.getComand() == 144 && stroke.getData2() >= this.owner.ledOnValue) {
         PadHoldTask task = new PadHoldTask(this, index);
         // index is 1 or 2, so the slots are 0 and 1; each press gets a new Timer.
         this.owner.pressTimers[index - 1] = new Timer();
         this.owner.pressTimers[index - 1].schedule(task, 500L);
         return;
      } else if (!this.owner.pressSuppressed[index - 1]) {
         this.owner.pressTimers[index - 1].cancel();
         this.owner.pressTimers[index - 1].purge();
         if ((lastFocused = FocusContext.getInstance().getLastFocused()) instanceof TrackTable) {
            SwingUtilities.invokeLater(new WaitlistLoadRunnable(this, index));
         } else if (lastFocused instanceof WishListTable) {
            SwingUtilities.invokeLater(new AddSelectionRunnable(this, index));
         } else {
            this.owner.scheduleDeckUpdate(index);
         }
      }

      // Reset on every release, so the next press starts fresh; a release after a hold does
      // nothing else.
      this.owner.pressSuppressed[index - 1] = false;
   }
}
