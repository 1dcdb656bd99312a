/*
 * Starts playback material on every stroke, with no value check. In waitlist mode, the rows
 * selected in the waitlist table are added to the player at the stored load index and run;
 * otherwise playNext is called on the focused deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class WaitlistLoader extends AbstractMidiReceiver
   {
      private ConsoleMidiController owner;
      WaitlistLoader(ConsoleMidiController x)
      {
         owner=x;
      } 
      public final void perform(MidiStroke s, int i)
      {
         if(SystemPreferences.getInstance().isWaitlistMode())
         {
            // The index comes from loadPreferences, which LoadDeckOneHandler and
            // LoadDeckTwoHandler set on each press.
            DualSoundPlayer.getInstance().
                getPlayer(owner.loadPreferences.getSoundplayerForLoad()).addListAndRun(PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable().getSelectedRows(),true,new Runnable[0]);
         }
         else
         {
            SoundPlayerPanel channel =owner.getFocusedDeck();
            channel.playNext(new Runnable[0]);
         }      
      }
   }
