/*
 * Loads the tracks of the panel's selected group off the event thread and opens the file renamer
 * on them. The source depends on the group's kind. The play-history system group yields the
 * history manager's sessions, and a CueSnapshot yields the files of its session. Any other group
 * yields its tracks from the group store, using the hidden flag given at construction. done()
 * shows a FileRenamer for the list; no group, an error or an empty list shows nothing.
 */
package solvato;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final
class SearchResultsWorker
extends SwingWorker
{

    private boolean includeHidden;
    private SoundPlayerPanel        primaryFilter;
    private SoundPlayerPanel        secondaryFilter;
    private AbstractTrackTable      primarySort;
    private AbstractTrackTable      secondarySort;
    private FileArchivePanel owner;

    SearchResultsWorker(FileArchivePanel owner, boolean includeHidden)
    {
        this.owner = owner;
        //
        this.includeHidden = includeHidden;
    }

    protected final Object doInBackground()
    {
        return workInBackground();
    }


    private Object workInBackground()
    {
        // Grab the selected group
        Playlist3 playlist;

        if ((playlist = this.owner.getSelectedGroup()) == null)
        {
            return null;
        }

        // If it's the SystemGroup for play-history, we ask the HistoryManager about this group
        ArrayList list;

        // The id test runs first, so the play-history group takes this branch even if it is also a
        // CueSnapshot.
        if (playlist.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId()))
        {
            HistoryManager.getInstance();
            list = HistoryManager.getSessions();
        } else if (playlist instanceof CueSnapshot)
        {
            // Else, if it's not a standard Group, but a CueSnapshot
            CueSnapshot cueSnapshot = (CueSnapshot) playlist;
            list = HistoryManager.getInstance().getFilesOfSession(cueSnapshot.getUniqueId(), true);
        } else
        {
            list = owner.groups.getTracks(playlist, includeHidden);
        }

        return list;
    }


    protected final void done()
    {
        ArrayList list = null;
        try
        {
            // Extract the list we grabbed in the background
            list = (ArrayList) this.get();
        } catch (InterruptedException e)
        {
            owner.logger.log(Level.WARNING, "", e);
        } catch (ExecutionException e)
        {
            owner.logger.log(Level.WARNING, "", e);
        }
        // This check covers both a failed get() and a null background result when no group was
        // selected.
        if (list == null || list.size() <= 0)
        {
            return;
        }
        // Pop up the FileRenamer window
        FileRenamer renamer;
        (renamer = FileRenamer.prepareFor((Track3[]) list.toArray(new Track3[0]))).setVisible(true);
    }


}
