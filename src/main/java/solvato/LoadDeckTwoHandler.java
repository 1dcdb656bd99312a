/*
 * Does the same as LoadDeckOneHandler for the right deck: on a press it loads the first entry of
 * that deck's track table, lights only the right load LED and stores the deck's index as the load
 * target.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoadDeckTwoHandler extends AbstractMidiReceiver
   {
      private ConsoleMidiController owner;
      LoadDeckTwoHandler(ConsoleMidiController x)
      {
         owner=x;
      } 
      public final void perform(MidiStroke s, int i)
      {
         int velocity=s.getData2();
         if(velocity>64)
         {
            SoundPlayerPanel channel=owner.getRightDeck();
            channel.getTrackList().getTable().loadFirst();
            // The two flags are set as a pair, so after a press the right LED is on and the left
            // one is off.
            owner.setLoadFlag(ConsoleMidiController.LED_LOAD_RIGHT,true);
            owner.setLoadFlag(ConsoleMidiController.LED_LOAD_LEFT,false);
            owner.loadPreferences.setSoundplayerForLoad(channel.getIndex());
         }
      }
   }
