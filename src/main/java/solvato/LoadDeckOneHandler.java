/*
 * On a press, loads the first entry of the left deck's track table, lights the left load LED,
 * clears the right one and records the left deck's index as the target for later loads.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoadDeckOneHandler extends AbstractMidiReceiver
   {
      private ConsoleMidiController owner;
      LoadDeckOneHandler(ConsoleMidiController x)
      {
         owner=x;
      } 
      public final void perform(MidiStroke s, int i)
      {
         int velocity=s.getData2();
         if(velocity>64)
         {
            SoundPlayerPanel channel=owner.getLeftDeck();
            channel.getTrackList().getTable().loadFirst();
            owner.setLoadFlag(ConsoleMidiController.LED_LOAD_LEFT,true);
            owner.setLoadFlag(ConsoleMidiController.LED_LOAD_RIGHT,false);
            // WaitlistLoader reads this index back to choose the player that receives the waitlist
            // selection.
            owner.loadPreferences.setSoundplayerForLoad(channel.getIndex());
         }
      }
   }
