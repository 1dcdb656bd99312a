/*
 * Background worker whose result is the track list of one playlist. The play-history system group
 * is served by the history manager's file list. Every other playlist comes from the panel's group
 * store, using the cache flag given at construction.
 */
package solvato;

import java.util.ArrayList;

import org.jdesktop.swingworker.SwingWorker;

final
class TrackListFetchWorker
extends SwingWorker
{

    private Playlist3	playlist;
    private boolean 	useCache;
    private	FileArchivePanel owner;

    
    TrackListFetchWorker(FileArchivePanel owner, Playlist3 playlist, boolean useCache)
    {
    	this.owner = owner;
        //
    	this.playlist = playlist;
        this.useCache = useCache;
    }


    protected final Object doInBackground()
    {
        ArrayList list;
        if (this.playlist.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId()))
        {
            list = HistoryManager.getInstance().getFiles();
        } else
        {
            list = owner.groups.getTracks(this.playlist, this.useCache);
        }
        
        return list;
    }

}
