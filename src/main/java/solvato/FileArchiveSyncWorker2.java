/*
 * Walks a file archive group and its child groups. It compares what the database holds with what
 * is on disk or in an iTunes playlist, and collects add and remove actions into one list that
 * doInBackground returns. syncGroupWithProgress is the entry point: it recurses into new folders
 * and stored child groups, hands iTunes playlist groups to syncItunesPlaylist, and reports its
 * counters through property changes. On Windows, missing files or folders go through
 * isDeviceAvailable, which asks the user at most once per worker and keeps the answer in
 * deviceChoice. stopRequested, set by requestStop or by the dialog's cancel, makes the loops
 * return early and leaves a partial list.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FilenameUtils;
import org.jdesktop.swingworker.SwingWorker;

/**
 * SwingWorker for synchronising the file archive with the file system.
 */
public final class FileArchiveSyncWorker2 extends SwingWorker {

    /**
     * Class logger.
     */
    Logger logger = Logger.getLogger(this.getClass().getName());
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Processed count.
     */
    private int processedCount = 0;
    /**
     * Total count.
     */
    private int totalCount = 0;
    /**
     * Parent application context.
     */
    private FileArchive appContext;
    /**
     * Group to operate on.
     */
    private Playlist3 group;
    /**
     * Accepts all supported audio files.
     */
    private AllSupportedFileFilter audioFileFilter;
    /**
     * User's answer to removal question.
     */
    Boolean deviceChoice = null;
    /**
     * A flag indicating whether the synchronisation operation should be stopped
     * immediately.
     */
    private boolean stopRequested = false;

    /**
     * Creates a new instance.
     *
     * @param group Group that should be synced.
     */
    public FileArchiveSyncWorker2(Playlist3 group) {
        // Built once here and reused by every listFiles call during the recursive scan.
        this.audioFileFilter = new AllSupportedFileFilter(true, false, true);
        this.group = group;
        // The archive singleton supplies the database and the group file lists that each sync step
        // compares against.
        this.appContext = FileArchive.getInstance();
    }

    /**
     * Collects the synchronisation actions for the group in the background.
     *
     * @return List of actions.
     */
    @Override
    protected Object doInBackground() {
        // One list is shared by every recursive call, and each step appends to it, so actions
        // appear in the order groups and files were visited.
        ArrayList actions = new ArrayList();
        try {
            logger.info("Synchronising FileArchive group =" + group);
            this.syncGroupWithProgress(group, actions);
            // Listeners get task_done true on normal completion, including an early return after a
            // stop request. They get false if anything was thrown. In both cases the list gathered
            // so far is returned.
            firePropertyChange("task_done", false, true);
        } catch (Throwable e) {
            logger.log(Level.WARNING, "", e);
            firePropertyChange("task_done", false, false);
        }
        return actions;
    }

    /**
     * Syncs a group bound to an iTunes playlist. Group tracks whose path matches no playlist
     * item's canonical path get RemoveFileAction, and playlist items matching no group track get
     * AddFileAction. The default library file is loaded again on every call.
     */
    private void syncItunesPlaylist(Playlist3 group, ArrayList actions) {

        ITunesLibrary lib = ITunesLibrary.getInstance();
        lib.load(ITunesLibrary.defaultLibraryFile());

        CaptureStatus log = new CaptureStatus(true);
        log.begin();
        // Reads all library tracks, bracketed by the CaptureStatus begin and report calls, before
        // the playlist is looked up.
        lib.getTrackList();
        log.report("all tracks read");

        // The description holds the prefix followed by the playlist id, so ITUNES-PLAYLIST:42
        // gives strId 42. A non-numeric rest prints the stack trace and leaves playlistId at -1.
        String strId = group.getDescription().replace("ITUNES-PLAYLIST:", "");
        int playlistId = -1;
        try {
            playlistId = Integer.valueOf(strId).intValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        ArrayList playlistItems = lib.getPlaylistTracks(playlistId);


        ArrayList existing = appContext.getGroupFiles(group);
        Iterator it = existing.iterator();
        while (it.hasNext()) {
            Track3 t = (Track3) it.next();
            // ItunesTrackMatcher compares this track's path with each item's canonical path by
            // exact string equality.
            boolean exists = CollectionUtils.exists(playlistItems, new ItunesTrackMatcher(this, t));
            if (!exists) {
                actions.add(new RemoveFileAction(t));
            }
        }


        Iterator it2 = playlistItems.iterator();
        while (it2.hasNext()) {
            MediaItem2 track = (MediaItem2) it2.next();
            String path = null;
            try {
                // If the canonical path cannot be built, path stays null. TrackNamePredicate then
                // matches nothing, and a Track3 is created from the null path.
                path = track.getCanonicalPath();
            } catch (URISyntaxException e) {
                this.logger.log(Level.WARNING, "", e);
            }
            boolean found = CollectionUtils.exists(existing, new TrackNamePredicate(this, path));
            if (!found) {
                Track3 newTrack = new Track3(path);
                actions.add(new AddFileAction(newTrack, group));
            }
        }

    }

    /**
     * Synchronises the specified group 'handle'.
     *
     * @param group        Collection to synchronise.
     * @param actions      Action list.
     * @param folderSorter Sorter.
     */
    private void syncGroup(Playlist3 group, ArrayList actions, GroupPathComparator folderSorter) {
        // Same flow as syncGroupWithProgress but without progress events. It works on Track3
        // objects from getGroupFiles and finds existing subfolder groups by binary search.
        if (group.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId())) {
            return;
        }
        if (group.getDescription() != null && group.getDescription().startsWith("ITUNES-PLAYLIST:")) {
            this.syncItunesPlaylist(group, actions);
            return;
        }
        if (group.getDescription() != null && group.getUniqueId().equals(SystemGroup.RECORDINGS.getGroupId())) {
            // Recordings and YouTube groups are realigned to the directory currently set in
            // SystemPreferences and saved before scanning, so the scan below reads the configured
            // folder.
            if (!group.getDescription().equals(SystemPreferences.getInstance().master_getMixRecordingOutputDirectory())) {
                group.setDescription(SystemPreferences.getInstance().master_getMixRecordingOutputDirectory());
                FileArchive.getInstance().getDatabase().saveGroup(group);
            }
        } else if (group.getDescription() != null && group.getUniqueId().equals(SystemGroup.YOUTUBE.getGroupId())
                && (!group.getDescription().equals(SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath()))) {
            group.setDescription(SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath());
            FileArchive.getInstance().getDatabase().saveGroup(group);
        }




        // Obtain subgroups
        ArrayList childGroups = appContext.getDatabase().getChildGroups(group.getUniqueId());

        // Synchronise files
        ArrayList existing = appContext.getGroupFiles(group);
        Iterator it = existing.iterator();
        while (it.hasNext()) {
            Track3 t = (Track3) it.next();
            // Unavailable tracks are queued for removal. On Windows, isDeviceAvailable may keep
            // them when their drive root is missing and the user chose to keep items.
            if (!t.isAvailable()) {
                boolean doRemove = true;
                if (OS.isWindows()) {
                    doRemove = this.isDeviceAvailable(t.getFile());
                }
                if (doRemove) {
                    actions.add(new RemoveFileAction(t));
                }
            }
            // Allow for cancel
            if (stopRequested) {
                return;
            }
        }
        // Allow for cancel
        if (stopRequested) {
            return;
        }

        // Verify our group path
        String groupPath = group.getDescription();
        if (groupPath != null) {
            File root = new File(groupPath);
            if (!root.exists()) {
                boolean doRemove = true;
                if (OS.isWindows()) {
                    doRemove = this.isDeviceAvailable(root);
                }
                if (doRemove) {
                    actions.add(new RemoveGroupAction(group));
                }
            } else {
                String path = group.getDescription();
                if (path != null) {
                    File groupFolder = new File(path);

                    // Cycle folder for files and subfolders
                    File[] items = groupFolder.listFiles(audioFileFilter);
                    for (File f : items) {
                        // Allow for cancel
                        if (stopRequested) {
                            return;
                        }
                        if (f.isDirectory()) {
                            // See if a group for this folder exists
                            int index = Collections.binarySearch(childGroups, f.getAbsolutePath(), folderSorter);
                            if (index < 0) {
                                // Create new group
                                Playlist3 newGroup = new Playlist3(group, f.getName());
                                newGroup.setDescription(f.getPath());

                                // Link as subgroup
                                newGroup.setParent(group);

                                // Add
                                actions.add(new AddGroupAction(newGroup));
                                // Sync this one
                                this.syncGroup(newGroup, actions, folderSorter);
                            }
                        } else if (f.isFile()) {
                            // Verify existence
                            Track3 track = new Track3(f);
                            // Relies on Track3 equality to decide whether the file is already in
                            // the group.
                            if (!existing.contains(track)) {
                                actions.add(new AddFileAction(track, group));
                            }
                        }
                    }
                }
            }
        }
        // Cycle child groups
        it = childGroups.iterator();
        while (it.hasNext()) {
            // Allow for cancel
            if (stopRequested) {
                return;
            }
            Playlist3 child = (Playlist3) it.next();
            // Stored child groups are synced after the folder scan. Groups created above are not
            // in childGroups, so they are not visited twice.
            this.syncGroup(child, actions, folderSorter);
        }
    }

    /**
     * Synchronises the specified group 'handle'.
     *
     * @param group   Collection to synchronise.
     * @param actions Action list.
     */
    private void syncGroupWithProgress(Playlist3 group, ArrayList actions) {
        // processedCount counts groups entered, including the skipped play history group. The
        // event carries it together with the running totalCount.
        processedCount++;
        this.firePropertyChange("progress", null, new ScreenPosition(this, processedCount, totalCount));
        // The play history group is never scanned.
        if (group.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId())) {
            return;
        }
        if (group.getDescription() != null && group.getDescription().startsWith("ITUNES-PLAYLIST:")) {
            this.syncItunesPlaylist(group, actions);
            return;
        }
        // Same directory realignment as in syncGroup, done before any file checks.
        if (group.getDescription() != null && group.getUniqueId().equals(SystemGroup.RECORDINGS.getGroupId())) {
            if (!group.getDescription().equals(SystemPreferences.getInstance().master_getMixRecordingOutputDirectory())) {
                group.setDescription(SystemPreferences.getInstance().master_getMixRecordingOutputDirectory());
                FileArchive.getInstance().getDatabase().saveGroup(group);
            }
        } else if (group.getDescription() != null && group.getUniqueId().equals(SystemGroup.YOUTUBE.getGroupId())
                && (!group.getDescription().equals(SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath()))) {
            group.setDescription(SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath());
            FileArchive.getInstance().getDatabase().saveGroup(group);
        }



        // Obtain subgroups
        ArrayList childGroups = appContext.getDatabase().getChildGroups(group.getUniqueId());

        // Synchronise files
        ArrayList existing = appContext.getDatabase().getFilePaths(group);
        // totalCount grows by each group's stored file count as groups are reached, so the
        // denominator rises during the scan. For example, visiting groups of 10 and 5 files
        // reports 2 of 15.
        if (existing != null) {
            totalCount = totalCount + existing.size();
            this.firePropertyChange("progress", null, new ScreenPosition(this, processedCount, totalCount));
        } else {
            // A null result from the database is treated as a group with no stored files.
            existing = new ArrayList();
        }
        Iterator it = existing.iterator();
        while (it.hasNext()) {
            String path = (String) it.next();
            File t = new File(path);
            // Stored paths are checked on disk directly. A missing file is queued for removal as
            // the database record found by that same path.
            if (!t.exists()) {
                boolean doRemove = true;
                // A missing file may sit on a disconnected drive, so on Windows isDeviceAvailable
                // decides, possibly by asking the user.
                if (OS.isWindows()) {
                    doRemove = this.isDeviceAvailable(t);
                }
                if (doRemove) {
                    actions.add(new RemoveFileAction(appContext.getDatabase().findFileByPath(path)));
                }
            }
            // Allow for cancel
            if (stopRequested) {
                return;
            }
        }

        // Allow for cancel
        if (stopRequested) {
            return;
        }

        // Verify group path
        String groupPath = group.getDescription();
        if (groupPath != null) {
            File root = new File(groupPath);
            // A missing group folder queues RemoveGroupAction, yet the stored child groups below
            // are still visited.
            if (!root.exists()) {
                boolean doRemove = true;
                if (OS.isWindows()) {
                    doRemove = this.isDeviceAvailable(root);
                }
                if (doRemove) {
                    actions.add(new RemoveGroupAction(group));
                }
            } else {
                String path = group.getDescription();
                if (path != null) {
                    File groupFolder = new File(path);
                    // Cycle folder for files and subfolders
                    File[] items = groupFolder.listFiles(audioFileFilter);
                    // listFiles returns null when the path is not a readable directory. The empty
                    // array makes the loop run zero times.
                    if (items == null) {
                        items = new File[0];
                    }
                    for (File f : items) {
                        // Allow for cancel
                        if (stopRequested) {
                            return;
                        }
                        if (f.isDirectory()) {
                            String folderPath = f.getAbsolutePath();

                            // See if a group for this folder exists
                            boolean foundPath = CollectionUtils.exists(childGroups, new FolderPathPredicate(this, folderPath));
                            if (!foundPath) {
                                // Create new group
                                Playlist3 newGroup = new Playlist3(group, f.getName());
                                newGroup.setDescription(f.getPath());
                                // Link as subgroup
                                newGroup.setParent(group);
                                // Add
                                actions.add(new AddGroupAction(newGroup));
                                // Sync this one
                                this.syncGroupWithProgress(newGroup, actions);
                            }
                        } else if (f.isFile()) {
                            // Verify existence
                            Track3 track = new Track3(f);
                            // Matching is exact string equality between the file's absolute path
                            // and the stored path strings.
                            if (!existing.contains(f.getAbsolutePath())) {
                                actions.add(new AddFileAction(track, group));
                            }
                        }
                    }
                }
            }
        }

        // Cycle child groups
        it = childGroups.iterator();
        while (it.hasNext()) {
            // Allow for cancel
            if (stopRequested) {
                return;
            }
            Playlist3 child = (Playlist3) it.next();
            // Recursion is depth first, and each child raises processedCount and totalCount in
            // turn.
            this.syncGroupWithProgress(child, actions);
        }
    }

    /**
     * Returns the flag set by requestStop or by the unavailable-device dialog.
     */
    private boolean isStopRequested() {
        return stopRequested;
    }

    /**
     * Returns true if the device containing specified file is available.
     *
     * @param file File to test.
     * @return Boolean true if available.
     */
    private boolean isDeviceAvailable(File file) {
        // FilenameUtils.getPrefix gives the root part of the absolute path, for example C:\ for
        // C:\Music\a.mp3. Callers use the boolean result as whether to queue the removal.
        String root = FilenameUtils.getPrefix(file.getAbsolutePath());

        File r = new File(root);
        // When the root is missing, the user is asked only while deviceChoice is still null, so
        // one answer covers every later missing item in this run.
        if (!r.exists()) {
            // Not available
            if (deviceChoice == null) {
                UnavailableDeviceDialog dialog = new UnavailableDeviceDialog(this, root);
                try {
                    // invokeAndWait runs the dialog on the event dispatch thread and blocks this
                    // worker thread until the dialog has set deviceChoice.
                    SwingUtilities.invokeAndWait(dialog);
                } catch (InterruptedException e) {
                    logger.log(Level.WARNING, "", e);
                } catch (InvocationTargetException e) {
                    logger.log(Level.WARNING, "", e);
                }
            }
            // Did we choose yes ?
            if (!deviceChoice) {
                // deviceChoice false (Yes or Cancel) yields true, so the item is removed.
                // deviceChoice true (No) yields false, so it is kept.
                return true;
            }
            return false;
        } else {
            // Is available
            return true;
        }
    }

    /**
     * Requests that the current synchronization task stops as soon as possible.
     */
    public final synchronized void requestStop() {
        // Only sets the flag. The sync loops notice it at their next check and return.
        stopRequested = true;
    }
}
