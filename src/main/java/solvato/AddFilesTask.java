/*
 * Adds a list of files to a playlist in the background, starting at a given position. Each file
 * becomes a Track that is registered with FileArchive and inserted into the playlist. When
 * expandArchives is set, a playlist file is read and each of its entries is added instead;
 * directories are skipped. The worker fires "progress_max" once and then one "state_update" per
 * listed file, and it checks the stop flag before each file. On completion, done runs the
 * callbacks and tells the host table model which rows were inserted.
 */
package solvato;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class AddFilesTask extends StoppableWorker
{
    private AbstractTrackTable host;
    private PlaylistStorage playlist;
    /**
     * An untyped list that doInBackground reads as java.io.File objects.
     */
    private List files;
    /**
     * Advances by one after each inserted track, so each track lands after the one before it.
     */
    private int insertIndex;
    private boolean expandArchives;
    private Runnable[] doneCallbacks;
    private FileArchive registry;
    private ArrayList addedTracks;
    /**
     * The size of the file list, counting directories and playlist files. The panel uses it as the
     * bar maximum and the "i/total" denominator.
     */
    private int total;
    private Logger logger = Logger.getLogger(this.getClass().getName());

    @Override
    public final int doWork()
    {
        return total;
    }

    private ArrayList getAddedTracks()
    {
        return addedTracks;
    }

    public AddFilesTask(AbstractTrackTable host, List files, int insertIndex, boolean expandArchives,
                        Runnable... doneCallbacks)
    {
        this.host = host;
        playlist = host.getPlaylist();
        this.files = files;
        this.insertIndex = insertIndex;
        this.doneCallbacks = doneCallbacks;
        total = files.size();
        this.expandArchives = expandArchives;
        registry = FileArchive.getInstance();
        addedTracks = new ArrayList();

        // a negative index appends at the end
        if (insertIndex < 0)
        {
            // The replacement position is the number of rows returned by getModelTracks.
            this.insertIndex = host.getModelTracks().size();
        }
    }

    protected final Object doInBackground() throws Exception
    {
        logger.info("add files " + total + " to playlist " + playlist.getName());
        // Fired before any file is handled, so the panel sets its bar maximum and shows its dialog
        // first.
        firePropertyChange("progress_max", 0, total);
        int index = 0;
        ArrayList<String> audioFiles;

        if ((files != null) && (total > 0))
        {
            PlaylistIO playlistIo = new PlaylistIO();
            for (Iterator i = files.iterator(); i.hasNext();)
            {
                // Tracks already inserted stay in the playlist. The Boolean result makes the cast
                // in done fail, so no callbacks run.
                if (isStopped())
                {
                    return Boolean.TRUE;
                }
                File file = (File)i.next();
                // index counts every listed file, directories included, so it matches the file's
                // position in the list.
                firePropertyChange("state_update", null, new FileUpdate(file, index));

                if (!file.isDirectory())
                {
                    if (PlaylistIO.isPlaylistFile(file))
                    {
                        // Without expandArchives, playlist files are passed over and add nothing.
                        if (expandArchives)
                        {
                            audioFiles = playlistIo.readPlaylist(file);
                            if (audioFiles != null)
                            {
                                for (Iterator<String> ia =
                                      audioFiles.iterator(); ia.hasNext();)
                                {
                                    try
                                    {
                                        // An entry whose Track constructor throws
                                        // FileNotFoundException is logged and skipped, and the
                                        // remaining entries are still added.
                                        Track track = new Track(ia.next());
                                        registry.addTrack(track);
                                        playlist.insertTrack(track, insertIndex);
                                        addedTracks.add(track);
                                        insertIndex++;
                                    }
                                    catch (FileNotFoundException ex)
                                    {
                                        logger.log(Level.WARNING, "", ex);
                                    }
                                }
                            }
                        }
                    }
                    else
                        try
                        {
                            // A missing file is logged and skipped, and the task moves on to the
                            // next file.
                            Track track = new Track(file.getPath());
                            registry.addTrack(track);
                            playlist.insertTrack(track, insertIndex);
                            addedTracks.add(track);
                            insertIndex++;
                        }
                        catch (FileNotFoundException ex)
                        {
                            logger.log(Level.WARNING, "", ex);
                        }
                }
                index++;
            }
        }
        return addedTracks;
    }

    @Override
    protected final void done()
    {
        // If get() throws, or the result is not an ArrayList (such as the Boolean from a stop),
        // the cast fails inside the try. addedTracks then stays null, and done returns without
        // running callbacks or notifying the table.
        ArrayList addedTracks = null;
        try
        {
            addedTracks = (ArrayList)get();
        }
        catch (Exception ex)
        {
        }
        if (addedTracks == null)
        {
            return;
        }
        // The callbacks run before the table model and main panel are told about the inserted
        // rows.
        for (Runnable runnable : doneCallbacks)
        {
            runnable.run();
        }

        ArrayList<Integer> indexList = new ArrayList<Integer>(addedTracks.size());
        for (int i = 0; i < addedTracks.size(); i++)
            indexList.add(insertIndex + i);
        host.getTableModel().tracksInserted(addedTracks, indexList);
        MainWindow2.getInstance().getMainPanel().refresh();
    }
}
