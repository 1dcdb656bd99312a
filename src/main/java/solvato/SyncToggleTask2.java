/*
 * Runnable that looks up the deck at index through the handler's owner and presses that deck's
 * cue-start button.
 */
package solvato;

final class SyncToggleTask2 implements Runnable
   {
      private int index;
      private SyncToggleHandler parent;
      SyncToggleTask2(SyncToggleHandler q, int i)
      {
         parent=q;
         index=i;
      }
      public final void run()
      {
         SoundPlayerPanel channel=parent.owner.getDeck(index);
         channel.getCueStartButton().press();
      }
   }
