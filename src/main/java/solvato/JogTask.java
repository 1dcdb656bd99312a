/*
 * Runnable that moves the selection in a track table by one row per jog stroke: up for a value
 * below 64, down for 64 and above.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class JogTask implements Runnable
      {
         private SoundPlayerPanel channel;
         private MidiStroke stroke;
         private JogDispatcher parent;
         JogTask(JogDispatcher x, SoundPlayerPanel cq, MidiStroke s)
         {
            channel=cq;
            stroke=s;
         }
         public final void run()
         {
            final AbstractTrackTable table;
            // In waitlist mode the waitlist's playlist table is used and the deck passed in is
            // ignored; otherwise the deck's own track list table is used.
            if(SystemPreferences.getInstance().isWaitlistMode()) table=PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable();
            else table=channel.getTrackList().getTable();
            int velocity=stroke.getData2();
            // Example: 63 moves up, while 64 and 65 move down.
            if(velocity<64) table.moveUp();
            else  table.moveDown();    
         }
      }
