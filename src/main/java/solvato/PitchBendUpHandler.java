/*
 * Drives deck play and stop from a pad. When the DJ2GO preferences give control to the auto DJ,
 * each note-on goes to the mixer's next action instead. A press starts play at most once until a
 * release, tracked per deck in deckJogStates, and any other stroke stops the deck. Transport calls
 * are posted to the Swing event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.numark.dj2go.MidiPreferences_Numark_DJ2GO;

import javax.swing.SwingUtilities;

final class PitchBendUpHandler extends MidiStrokeAction {
   final LaunchpadBindings owner;

   PitchBendUpHandler(LaunchpadBindings owner) {
      this.owner = owner;
   }

   @Override
   public final void perform(MidiStroke stroke, int index) {
      MidiStrokeAction handler;
      if (MidiPreferences_Numark_DJ2GO.getInstance().isControlAutoDJ()) {
         if (stroke.getComand() == 144) {
            (handler = (MidiStrokeAction)this.owner.getActionMap().get(ActionIds.ACTION_MIXER_NEXT)).perform(stroke, index);
         }
      } else if (stroke.getComand() == 144 && stroke.getData2() >= this.owner.ledOnValue) {
         // The flag keeps repeated presses from posting play again before a release clears it.
         if (!this.owner.deckJogStates[index - 1]) {
            SwingUtilities.invokeLater(new DeckPlayRunnable(this, index));
            this.owner.deckJogStates[index - 1] = true;
         }
      } else {
         SwingUtilities.invokeLater(new DeckStopRunnable(this, index));
         this.owner.deckJogStates[index - 1] = false;
      }

   }

    /**
     * Starts the transport of deck 1 or 2; it is posted on a press.
     */
    static final class DeckPlayRunnable implements Runnable {
       private int index;
       private PitchBendUpHandler owner;

       DeckPlayRunnable(PitchBendUpHandler owner, int index) {
          this.owner = owner;
          this.index = index;
       }

       @Override
       public final void run() {
          this.owner.owner.getDeck(this.index).getTransport().play();
       }
    }
}
