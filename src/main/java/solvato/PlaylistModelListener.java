/*
 * Reacts to changes in the waitlist table model and does nothing unless waitlist mode is on. Each
 * handled change refreshes the preview. A deletion removes the tracks, re-queues from the first
 * deleted row and stops the AutoDj when the table empties. An insertion queues the first inserted
 * track. An update reloads the tracks in DJ play order while the AutoDj runs. Every handled change
 * then broadcasts event 17 with the table and the event.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Logger;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class PlaylistModelListener implements TableModelListener {

  private WaitListTable table;
  private Logger logger = Logger.getLogger(this.getClass().getName());


  public PlaylistModelListener(WaitListTable playlistTable2) {
    table = playlistTable2;
  }

  @Override
public final void tableChanged(TableModelEvent event) {
    if (!SystemPreferences.getInstance().isWaitlistMode())
    {
    	// if we're not in waitlist mode, don't do anything....
    	return;
    }
    // The model must fire TableChangeEvent, or this cast throws ClassCastException.
    final TableChangeEvent eq = (TableChangeEvent) event;
    table.showPreview().refresh();

    if (eq.getType() == TableModelEvent.DELETE)
    {
        WaitListTable.removeTracks(eq.getTracks());
        table.queueTracks(eq.getFirstRow());
      
        if (AutoDj.getInstance().isActive() && table.getRowCount() == 0 && SystemPreferences.getInstance().isWaitlistMode())
        {
        	AutoDj.getInstance().stop(false);
        }
        PlayerEvent ai = new PlayerEvent(33, eq);
        PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(ai);

    }
    else if (event.getType() == TableModelEvent.INSERT)
    {
    	if (AutoDj.getInstance().isActive())
    	{
	      	 if (SystemPreferences.getInstance().isPlayOrder_DJ_Mode())
	          {
	        	  table.loadTracks(eq.getTrackList());
	          }    		
    	}

       this.queueFirstTrack(eq);

        PlayerEvent ai = new PlayerEvent(33, eq);
        PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(ai);
      
    } else if (event.getType() == TableModelEvent.UPDATE) {

    	if (AutoDj.getInstance().isActive() && SystemPreferences.getInstance().isPlayOrder_DJ_Mode())
    	{
    		table.loadTracks(eq.getTrackList());
    	}
    }
    
    PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(17, this.table, event));
  }

  /**
   * Acts only while fewer than two tracks are loaded. The count goes to NextTrackLoader, so with 0
   * loaded, inserting three tracks loads the first and then the second.
   */
  private void queueFirstTrack(TableChangeEvent eq) {
      int numLoaded = DualSoundPlayer.getInstance().getLoadedTracks().size();
      if (numLoaded < 2)
      {

          int i = 0;
          Track firstTrack = (Track) eq.getTracks().get(i);
          Runnable r = new NextTrackLoader(this, numLoaded, eq);
          if (!DualSoundPlayer.getInstance().containsTrack(firstTrack))
          {
              this.loadTrack(firstTrack, r);
          }
          
      }
  }

  /**
   * Prefers the player already assigned to the track and otherwise lets DualSoundPlayer choose
   * one; with no player, only a warning is logged and the callbacks never run.
   */
  private void loadTrack(Track firstTrack, Runnable... r) {
      SoundPlayerPanel player = firstTrack.getLoadedPlayer();
      if (player != null)
      {
    	  // actually load the track!
          player.loadTrack(firstTrack, r);
          firstTrack.clearCache(null); // the assigned player is used only once
      }
      else
      {
          player = DualSoundPlayer.getInstance().chooseLoadPlayer(firstTrack);
          if (player == null)
          {
          	logger.warning("no soundplayer to load!");
          	return;
          }
      	  // actually load the track!
          player.loadTrack(firstTrack, r);
      }
    
  }

  // lets NextTrackLoader load a track through this listener
  static void loadTrackOn(PlaylistModelListener listener, Track track, Runnable[] runnables) {
      listener.loadTrack(track, runnables);
  }

  
}
