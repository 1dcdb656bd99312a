/*
 * Background worker whose result is the list for one playlist, chosen by kind. The play-history
 * system group gives the history manager's sessions, and a CueSnapshot gives the files of its
 * session. Any other playlist gives its tracks from the panel's group store, using the cache flag
 * passed in. The play-history id is tested before the CueSnapshot type.
 */
package solvato;

import java.util.ArrayList;

import org.jdesktop.swingworker.SwingWorker;

final
class TrackListQueryWorker
extends SwingWorker
{

	private 	Playlist3	playlist;
    private 	boolean    	useCache;
    private		FileArchivePanel 		owner;

    
    TrackListQueryWorker(FileArchivePanel owner, Playlist3 playlist, boolean useCache)
    {
    	this.owner 		= owner;
    	this.playlist 	= playlist;
        this.useCache 	= useCache;
    }


    protected final Object doInBackground()
    {
        ArrayList list;
        if (this.playlist.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId()))
        {
            HistoryManager.getInstance();
            list = HistoryManager.getSessions();
        } 
        else if (this.playlist instanceof CueSnapshot)
        {
            CueSnapshot cueSnapshot;
            cueSnapshot = (CueSnapshot) this.playlist;
            list = HistoryManager.getInstance().getFilesOfSession(cueSnapshot.getUniqueId(), true);
        } else
        {
            list = owner.groups.getTracks(this.playlist, this.useCache);
        }
        
        return list;
    }

}
