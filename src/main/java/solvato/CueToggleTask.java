/*
 * Runnable that flips the cue toggle of the deck at index, resolving the deck through the
 * handler's owner only when it runs.
 */
package solvato;

final class CueToggleTask implements Runnable
   {
      private int index;
      private CueToggleHandler parent;
      CueToggleTask(CueToggleHandler h, int i)
      {
         parent=h;
         index=i;
      }
      public final void run()
      {
         SoundPlayerPanel channel=parent.owner.getDeck(index);
         channel.getCueToggle().toggle();
      }
   }
