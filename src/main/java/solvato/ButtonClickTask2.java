/*
 * Runnable that clicks the pitch switch button of the deck at index, which is looked up through
 * the parent handler's owner only when run() executes.
 */
package solvato;

final class ButtonClickTask2 implements Runnable
   {
      private int index;
      private SwitchPitchTimeHandler2 parent;
      ButtonClickTask2(SwitchPitchTimeHandler2 z, int i)
      {
         parent=z;
         index=i;
      }
      public final void run()
      {
         SoundPlayerPanel channel=parent.owner.getDeck(index);
         PitchSwitchButton b=channel.getPitchSwitchButton();
         b.doClick();
      }
   }
