package solvato;

import java.util.ArrayList;

import org.jdesktop.swingworker.SwingWorker;

//===== TrackListLoadWorker
final
class TrackListLoadWorker
extends SwingWorker
{

    /**
     * Must not be null and must have a non-null unique id, or doInBackground throws.
     */
    private Playlist3 playlist;
    private boolean useCache;
    private FileArchivePanel owner;

    TrackListLoadWorker(FileArchivePanel owner, Playlist3 playlist3, boolean useCache)
    {
        this.owner = owner;
        //
        playlist = playlist3;
        this.useCache = useCache;
    }


    /**
     * Runs off the event thread and chooses the source by group: play history by id first, then
     * CueSnapshot sessions.
     */
    protected final Object doInBackground()
    {
        ArrayList list;
        // If it's the SystemGroup for play-history, we ask the HistoryManager about this group
        if (playlist.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId()))
        {
            HistoryManager.getInstance();
            list = HistoryManager.getSessions();
        } 
        // Else, if it's not a standard Group, but a CueSnapshot
        else if (playlist instanceof CueSnapshot)
        {
            CueSnapshot cueSnapshot = (CueSnapshot) playlist;
            list = HistoryManager.getInstance().getFilesOfSession(cueSnapshot.getUniqueId(), true);
        } 
        else
        {
            // useCache is passed through as the getTracks flag.
            list = owner.groups.getTracks(playlist, useCache);
        }
        
        return list;
    }

}
