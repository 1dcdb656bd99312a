package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.filearchive.FileArchiveIntelligentGroup_DAO;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Observable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.jdesktop.swingworker.SwingWorker;

/**
 * The entry point for the file archive. Most of the services are
 * forwarded to the {@link FileArchiveDao}.
 */
public class FileArchive extends Observable {

    /**
     * the singleton instance
     */

    private static FileArchive instance;


    /**
     * the logger object
     */

    private static Logger LOGGER = Logger.getLogger(FileArchive.class.getName());


    /**
     * the {@link FileArchiveDao} database access object
     */

    FileArchiveDao database;


    private ConfigResolver config = ConfigResolver.getInstance();


    private RecordingItem unsortedGroup;


    /**
     * Cache of the files found in the recordings directory
     */

    private ArrayList recordings;


    /**
     * Constructs the single instance of the {@link FileArchive}.
     */

    private FileArchive() {

        // The backup runs before the database is opened, so it zips the archive files as they were
        // before this session touched them.
        if (SystemPreferences.getInstance().isBackupFileArchive()) {

            // The interval is in milliseconds: 86400 * 1000 = 86,400,000 ms, one day. A null
            // version gives a backup name without a version suffix.
            createBackup(86400 * 1000, null);
        }

        // createBackup reports splash stage 9 when it writes a backup, so stage 10 always follows
        // it.
        StartupController.getTimer().setStage(10, config.getText("splash/message[@id='loading_filearchive']"));


        database = FileArchiveDao.getInstance();

        LOGGER.info("Nr of Files: " + database.countFiles());


        LOGGER.info("Nr of Groups: " + database.countGroups(true));
    }


    private int getFileCount() {

        return database.countGenres();
    }


    /**
     * Returns the {@link FileArchive} singleton instance.
     *
     * @return FileArchive
     */

    public static synchronized FileArchive getInstance() {

        // The lazy singleton is guarded by the class lock, so the startup backup and the database
        // connection happen only once.
        if (instance == null) {

            instance = new FileArchive();
        }

        return instance;
    }


    /**
     * Reconnects the database.
     */

    public final void flush() {

        database.reconnect();
    }


    /**
     * Creates a new precalculation worker instance.
     * @return SwingWorker
     */

    public final SwingWorker newPrecalcWorker() {

        // A SwingWorker runs only once, so each precalculation needs a fresh worker.
        return new PrecalcWorker(this);
    }


    /**
     * Adds the file with the key of fileToAdd to the group
     * group and returns whether successful.
     *
     * @param fileToAdd Track3
     * @param group     Playlist3
     * @return boolean
     */

    public final boolean addFileToGroupByKey(Track3 fileToAdd, Playlist3 group) {

        // The file must already carry its archive key. The file itself is not looked up or
        // imported here.
        return database.addFileToGroup(group, fileToAdd.getKey());
    }


    /**
     * Adds the file to the group with both flags set.
     *
     * @param playlist Playlist3
     * @param archiveFile Track3
     * @return boolean
     */

    private boolean addFileWithDefaults(Playlist3 playlist, Track3 archiveFile) {

        // A true dontOverwrite reaches resolveFile as initialMetaImport.
        return addFileInGroup(playlist, archiveFile, true, true);
    }


    /**
     * Adds the file to the group with both flags set; the third
     * parameter is ignored.
     *
     * @param playlist    Playlist3
     * @param archiveFile Track3
     * @param dontWriteSourceMetaData boolean
     * @return boolean
     */

    private boolean addFileWithFlag(Playlist3 playlist, Track3 archiveFile, boolean dontWriteSourceMetaData) {

        return addFileInGroup(playlist, archiveFile, true, true);
    }


    /**
     * Adds the file to the group. Files already known to the archive are
     * added by their key, new files are imported.
     *
     * @param playlist    Playlist3
     * @param archiveFile Track3
     * @param dontOverwrite boolean
     * @param dontWriteSourceMetaData boolean
     * @return boolean
     */

    private boolean addFileInGroup(Playlist3 playlist, Track3 archiveFile, boolean dontOverwrite, boolean dontWriteSourceMetaData) {

        boolean existingFile;


        // resolveFile copies the stored data into archiveFile when the path is already known. Such
        // files are linked by key; unknown files go through a full import.
        if (existingFile = resolveFile(archiveFile, dontOverwrite)) {

            return database.addFileToGroupOptionally(playlist, archiveFile.getKey(), dontWriteSourceMetaData);
        }

        else {

            return database.addFile(playlist, archiveFile);
        }
    }


    /**
     * Returns a map of cue-positions stored for the
     * {@link Track3} instance passed in.
     *
     * @param archiveFile Track3
     * @return HashMap
     */

    public final HashMap getCuePoints(Track3 archiveFile) {

        if (archiveFile != null) {

            // A null map on the file means the cue points were not loaded yet. They are fetched
            // from the database once and then served from the file.
            if (archiveFile.getCuePoints() == null) {

                database.loadCuePoints(archiveFile);
            }


            return archiveFile.getCuePoints();
        }

        return null;
    }


    /**
     * Adds a cue-point to the archive entry for the {@link Track3}
     * object passed in and returns true if successful,
     * false otherwise.
     *
     * @param archiveFile Track3
     * @param channel     int
     * @param cuePosition long
     * @return boolean
     */

    public final boolean addCuePoint(Track3 archiveFile, int channel, long cuePosition) {

        boolean result;

        // The chain stops at the first false: a null file, or a cue point the file refuses. The
        // database is written only after the in-memory update succeeded, and that write decides
        // the return value.
        if (result = (archiveFile != null)) {

            if (result = archiveFile.setCuePoint(channel, cuePosition)) {

                result = database.addCuePoint(archiveFile, channel, cuePosition);
            }
        }

        return result;
    }


    /**
     * Returns a map of loop ranges for the
     * {@link Track3} object passed in.
     *
     * @param archiveFile Track3
     * @return HashMap
     */

    public final HashMap getLoopRanges(Track3 archiveFile) {

        if (archiveFile != null) {

            // Loop ranges are loaded lazily like cue points. A null map means not loaded yet.
            if (archiveFile.getLoopRanges() == null) {

                database.loadLoopRanges(archiveFile);
            }


            return archiveFile.getLoopRanges();
        }

        return null;
    }


    /**
     * Adds a loop range to the {@link Track3} object
     * passed into this method.
     *
     * @param archiveFile Track3
     * @param channel     int
     * @param loopIn      long
     * @param loopOut     long
     * @return boolean
     */

    public final boolean addLoopRange(Track3 archiveFile, int channel, long loopIn, long loopOut) {

        boolean result;

        // Same chain as addCuePoint: the database is written only when the file accepted the
        // range.
        if (result = (archiveFile != null)) {

            if (result = archiveFile.setLoopRange(channel, loopIn, loopOut)) {

                result = database.addLoopRange(archiveFile, channel, loopIn, loopOut);
            }
        }

        return result;
    }


    /**
     * Adds the {@link Track3} instance passed in to the
     * {@link Playlist3} object passed in. Adding to the root
     * group is refused.
     *
     * @param group       Playlist3
     * @param archiveFile Track3
     * @return boolean
     */

    public final boolean addFile(Playlist3 group, Track3 archiveFile) {

        // group and its unique id must be non-null. Files are only linked below the root, never to
        // it directly.
        if (group.getUniqueId().equals(SystemGroup.ROOT.getGroupId())) {

            LOGGER.warning("It is not allowed to add a file to the root group! Use group 'unsorted' e.g.");

            return false;
        }

        return addFileWithDefaults(group, archiveFile);
    }


    /**
     * Adds the {@link Track3} instance archiveFile passed in to
     * the {@link Playlist3} object group passed in.
     *
     * @param group                 Playlist3
     * @param archiveFile           Track3
     * @param overwriteExistingTags boolean
     * @return boolean
     */

    private boolean addFileForced(Playlist3 group, Track3 archiveFile, boolean overwriteExistingTags) {

        return addFileFlagged(group, archiveFile, overwriteExistingTags, true);
    }


    /**
     * Adds the {@link Track3} instance archiveFile passed in to
     * the {@link Playlist3} object group passed in. Adding to the
     * root group is refused.
     *
     * @param group                 Playlist3
     * @param archiveFile           Track3
     * @param overwriteExistingTags boolean
     * @param commitChangesToTags   boolean
     * @return boolean
     */

    public final boolean addFileFlagged(Playlist3 group, Track3 archiveFile, boolean overwriteExistingTags, boolean commitChangesToTags) {

        // Same root-group refusal as addFile. It applies to every caller, including addFileForced.
        if (group.getUniqueId().equals(SystemGroup.ROOT.getGroupId())) {

            LOGGER.warning("It is not allowed to add a file to the root group! Use group 'unsorted' e.g.");

            return false;
        }

        return addFileInGroup(group, archiveFile, overwriteExistingTags, commitChangesToTags);
    }


    /**
     * Adds the {@link Track3} instance passed in to the
     * {@link Playlist3} object passed in. Inserting at a
     * given position is not supported yet.
     *
     * @param group       Playlist3
     * @param archiveFile Track3
     */

    public final void addFileAtPosition(Playlist3 group, Track3 archiveFile) {

        // The position is not used. The file is added like addFile, including the root-group
        // refusal.
        addFile(group, archiveFile);

        LOGGER.info("Files koennen noch nicht an bestimmten Position eingefuegt werden, " +
                "da DB angepasst werden muss dafuer!");
    }


    /**
     * Convenience method for addFile to the unsorted group only.
     *
     * @param archiveFile Track3
     * @return boolean
     */

    public final boolean addFileToUnsorted(Track3 archiveFile) {

        return addFile(database.getUnsortedPlaylist(), archiveFile);
    }


    /**
     * Adds a subgroup to a group.
     *
     * @param playlist Playlist3
     * @param subgroup Playlist3
     * @return boolean
     */

    public final boolean addFirstSubgroup(Playlist3 playlist, Playlist3 subgroup) {

        return database.addFirstSubgroup(playlist, subgroup);
    }


    /**
     * Runs the consistency check of the database and returns its result.
     *
     * @return int
     */

    public final int checkConsistency() {

        return database.checkConsistency();
    }


    /**
     * Looks up the file in the archive by its path. If it is found, its
     * data are copied into archiveFile and true is returned. Otherwise the
     * "file://" scheme is trimmed from the path, the tags of the file
     * are read when initialMetaImport is set and caching is off, and
     * false is returned.
     *
     * @param archiveFile        Track3
     * @param initialMetaImport  boolean
     * @return boolean
     */

    public final boolean resolveFile(Track3 archiveFile, boolean initialMetaImport) {

        Track3 cacheEntry;

        String srcPath = archiveFile.getPath();



        if ((cacheEntry = database.getFileBySrc(srcPath)) != null) {

            archiveFile.copyFrom(cacheEntry);

            return true;
        }


        // strip the uri-scheme from the file path

        archiveFile.setPath(archiveFile.getPath().replace("file://", ""));


        // Reached only when no stored entry exists. A caller that brings its own data (the BPM
        // library importer) passes false, and those data stay.
        if (initialMetaImport && !SystemPreferences.getInstance().isUseFACaching()) {

            TagManager.getInstance().readTags(archiveFile);
        }


        return false;
    }


    public final int getFileCountAll() {

        return database.removeFilesWithoutGroup();
    }


    /**
     * Purges all tables of the {@link FileArchiveDao} database.
     *
     * @return boolean
     */

    public final boolean clearAllTables() {

        return database.clearAllTables();
    }


    /**
     * Clears all entries for all files in the {@link Playlist3} object passed in.
     *
     * @param group   Playlist3
     * @return boolean
     */
    public final boolean clearGroup(Playlist3 group) {

        return database.clearGroup(group);
    }


    /**
     * Loads the group tree and inserts a virtual node holding the structured
     * groups (genres, years, artists, dance styles) below the standard group.
     * @return LazyTreeNode
     */

    public final LazyTreeNode getGroupTree() {

        ObjectTreeNode root = database.getRootTree();

        // The virtual node is attached only if a group labelled as the standard group exists in
        // the tree.
        ObjectTreeNode searchRootNode = FileArchiveDao.findNodeByName(SystemGroup.STANDARD.getLabel(), root);

        TrackInfo virtualRoot = new TrackInfo(SystemGroup.STRUCTURED.getLabel());

        virtualRoot.setColor(Theme.specialGroupForeground);

        ObjectTreeNode virtualNode = new ObjectTreeNode(virtualRoot);



        GenreGroupNode metaTagGroupNode = new GenreGroupNode();

        // Math.min clamps each index to the current child count, so insert never gets an index
        // past the end. On the fresh node the four inserts land at 0, 1, 2 and 3 in this order.
        virtualNode.insert(metaTagGroupNode, Math.min(0, virtualNode.getChildCount()));



        YearsGroupNode yearsGroupNode = new YearsGroupNode();

        virtualNode.insert(yearsGroupNode, Math.min(1, virtualNode.getChildCount()));



        ArtistsRootNode metaTagArtistsGroupNode = new ArtistsRootNode();

        virtualNode.insert(metaTagArtistsGroupNode, Math.min(2, virtualNode.getChildCount()));



        DanceStyleRootNode danceStyleRootNode = new DanceStyleRootNode();

        virtualNode.insert(danceStyleRootNode, Math.min(3, virtualNode.getChildCount()));


        if (searchRootNode != null) {

            // The virtual node becomes the second child of the standard group, or its first child
            // when that group has no children.
            searchRootNode.insert(virtualNode, Math.min(1, searchRootNode.getChildCount()));

        }

        // The root is returned even when the standard group was missing; the virtual node is then
        // simply not part of the tree.
        return root;
    }


    public final LazyTreeNode getRootTree() {

        return database.buildPlaylistsTree();
    }


    /**
     * Returns the {@link Track3} instance representing a file
     * with the fully qualified file path srcPath.
     *
     * @param srcPath String
     * @return Track3
     */

    public final Track3 getFileBySrc(String srcPath) {

        return database.getFileBySrcWithGroup(srcPath);
    }


    /**
     * Returns the {@link Track3} instance representing a file
     * with the fully qualified file path srcPath, if such a file exists
     * in the archive.
     *
     * @param srcPath String
     * @return Track3
     */

    private Track3 getFileBySrcPath(String srcPath) {

        return database.getFileBySrc(srcPath);
    }


    /**
     * Returns the list of files of the group passed in.
     *
     * @param group Playlist3
     * @return ArrayList
     */

    public final ArrayList getGroupFiles(Playlist3 group) {

        return getGroupFilesSorted(group, null, null);
    }


    /**
     * Returns a list of files for the {@link Playlist3} object passed in.
     * The sort order and sort direction are not applied yet, thus the call
     * is equivalent to getGroupFiles.
     *
     * @param group Playlist3
     * @param sortOrder java.lang.String
     * @param sortDirection java.lang.String
     * @return java.util.ArrayList
     */

    private ArrayList getGroupFilesSorted(Playlist3 group, String sortOrder, String sortDirection) {

        return getFilesPaged(group, null, null, -1, -1);
    }


    /**
     * Returns the entries for the group passed in, sorted by sort order
     * in the order direction. The offset and limit are not applied.
     *
     * @param group Playlist3
     * @param sortOrder java.lang.String
     * @param sortDirection java.lang.String
     * @param firstEntry int
     * @param maxNumberOfEntries int
     * @return java.util.ArrayList
     */

    private ArrayList getFilesPaged(Playlist3 group, String sortOrder, String sortDirection, int firstEntry, int maxNumberOfEntries) {

        return database.findGroupFilesSorted(group, sortOrder, sortDirection);
    }


    private ArrayList findByGenre(String sortDirection) {

        return database.findFilesByGenre(sortDirection);
    }


    private ArrayList findByArtist(String sortDirection) {

        return database.findFilesByArtist(sortDirection);
    }


    private ArrayList findByYear(String sortDirection) {

        return database.findFilesByYear(sortDirection);
    }


    private ArrayList findByDanceStyle(String sortDirection) {

        return database.findFilesByDanceStyle(sortDirection);
    }


    /**
     * Returns a page of entries for the group passed in, starting at the
     * first entry and limited to maxNumberOfEntries.
     *
     * @param group Playlist3
     * @param firstEntry int
     * @param maxNumberOfEntries int
     * @return java.util.ArrayList
     */

    public final ArrayList getFilesPage(Playlist3 group, int firstEntry, int maxNumberOfEntries) {

        return database.findGroupFilesPage(group, firstEntry, maxNumberOfEntries);
    }


    /**
     * Returns a list of files for the {@link Playlist3} object passed in.
     *
     * @param group Playlist3
     * @param ignoreBlackList boolean
     * @return java.util.ArrayList
     */

    public final ArrayList getFiles(Playlist3 group, boolean ignoreBlackList) {

        return getFiles(group, ignoreBlackList, -1, -1);
    }


    /**
     * Returns a list of files for the {@link Playlist3} object passed in,
     * for a paged sublist of the files may be limited by firstEntry and maxNumberOfEntries.
     *
     * @param group Playlist3
     * @param ignoreBlackList boolean
     * @param firstEntry int
     * @param maxNumberOfEntries int
     * @return java.util.ArrayList
     */

    public final ArrayList getFiles(Playlist3 group, boolean ignoreBlackList, int firstEntry, int maxNumberOfEntries) {

        return getFilesFiltered(group, ignoreBlackList, null, null, firstEntry, maxNumberOfEntries);
    }


    /**
     * Returns a list of files for the {@link Playlist3} object passed in,
     * sorted by the {@link Track3} object property passed in as a
     * string value.
     *
     * @param group Playlist3
     * @param ignoreBlackList boolean
     * @param sort java.lang.String
     * @param direction java.lang.String
     * @return java.util.ArrayList
     */

    public final ArrayList getFiles(Playlist3 group, boolean ignoreBlackList, String sort, String direction) {

        return getFilesFiltered(group, ignoreBlackList, sort, direction, -1, -1);
    }


    public final int countGroupFiles(Playlist3 group, boolean ignoreBlackList) {

        String srcList;

        // A group without any file sources counts as 0 without a second query.
        if ((srcList = database.toSqlValues(group)) == null) {

            return 0;
        }

        return database.countFilesInGroup(srcList);
    }


    /**
     * Resolves the files of a group: the root group, a play history session,
     * a search result or a regular group.
     */

    private ArrayList getFilesFiltered(Playlist3 group, boolean ignoreBlackList, String sortOrder, String sortDirection, int firstEntry, int maxNumberOfEntries) {

        String srcList;


        // A null group yields null, not an empty list.
        if (group == null) {

            return null;
        }


        // The root shortcut lists every file only when ignoreBlackList is set. Otherwise the root
        // falls through to the branches below.
        if (group.getUniqueId().equals(SystemGroup.ROOT.getGroupId()) && ignoreBlackList) {

            return database.listFilesOrdered(sortOrder, sortDirection);
        }


        else if (group instanceof CueSnapshot) {

            // The instanceof checks run before the blacklist branch, so history sessions and
            // search results are never served from the group tables.
            ArrayList entries = findPlayHistory(((CueSnapshot) group).getUniqueId());

            ArrayList files = new ArrayList();

            // The history lookup is expected to return a non-null list of HistoryEntry.
            // Entries without a file are skipped rather than added as nulls.
            for (HistoryEntry historyEntry : (ArrayList<HistoryEntry>) entries) {

                if (historyEntry != null && historyEntry.file != null) {

                    files.add(historyEntry.file);
                }
            }

            return files;
        }


        else if (group instanceof TrackInfo) {

            // A search result shows whatever the table model currently holds, not a fresh database
            // query.
            return AppContext.getInstance().getTableModel().getTableFiles();
        }


        else if (ignoreBlackList) {

            // The file sources of the group are resolved first; paging applies only to the
            // listing.
            srcList = database.toSqlValues(group);

            return database.listFiles(srcList, firstEntry, maxNumberOfEntries);
        }


        else {

            return getFilesPaged(group, sortOrder, sortDirection, firstEntry, maxNumberOfEntries);
        }
    }


    private ArrayList getSortedFiles(Playlist3 group, boolean ignoreBlackList, Comparator comp) {

        ArrayList files = getFiles(group, ignoreBlackList);

        // The list returned by getFiles is sorted in place. comp must accept its element type.
        Collections.sort(files, comp);

        return files;
    }


    private ArrayList getUnfilteredFiles() {

        return database.getFilesUnfiltered();
    }


    public final ArrayList listAllFiles(boolean ignoreBlackList) {

        return database.listAllFiles(false);
    }


    public final ArrayList listFilesFiltered(boolean ignoreBlackList, String fileNamePattern, String excludePattern) {

        return database.getFilesFiltered(false, fileNamePattern, excludePattern);
    }


    public final Playlist3 getGroupById(String id) {

        return database.getGroupById(id);
    }


    /** The key the archive files a group under: its unique id. */
    public static String getGroupKey(Playlist3 group) {

        return group.getUniqueId();
    }


    /**
     * The group as the archive holds it now (read again by its key, else by its tree id), or
     * null: a tree node may hold an older copy of the group.
     */
    public final Playlist3 findGroup(Playlist3 group, String key, String treeId) {

        Playlist3 found = (key != null) ? getGroupById(key) : null;
        if (found == null && treeId != null) {
            found = getGroupById(treeId);
        }
        return found;
    }


    private Playlist3 findGroupByName(String name) {

        return database.findGroup(name);
    }


    public final Playlist3 getFirstGroup() {

        return database.getFirstGroup();
    }


    public final Playlist3 getDefaultGroup() {

        return database.getUnsortedPlaylist();
    }


    public final Playlist3 getPlayHistoryGroup() {

        return database.getPlayHistoryPlaylist();
    }


    public final Playlist3 getUnsortedRoot() {

        return database.getRootGroup();
    }


    public final Playlist3 getSelectedGroup() {

        return database.findYoutubeNode();
    }


    public final boolean isFileInGroup(Track3 file, Playlist3 group) {

        return database.isFileInGroup(file, group);
    }


    private synchronized void logNotImplemented() {

        LOGGER.info("Not yet implemented");
    }


    public final boolean deleteFile(Track3 file) {

        return database.deleteFile(file);
    }


    public final boolean removeFileFromGroup(Track3 file) {

        return database.removeFileFromGroup(file);
    }


    private boolean deletePlaylistEntries(Track3 file) {

        return database.deletePlaylistEntries(file);
    }


    /**
     * Removes the files passed in from all groups.
     *
     * @param files Track3[]
     * @return boolean
     */

    public final boolean removeFilesFromAllGroups(Track3[] files) {

        return database.removeFilesFromAllGroups(files);
    }


    public final boolean removeGroup(Playlist3 group) {

        return database.removeGroup(group);
    }


    /**
     * Removes the group passed in together with its child groups.
     *
     * @param group Playlist3
     * @param keepFiles boolean
     * @return boolean
     */

    private boolean removeGroupRecursive(Playlist3 group, boolean keepFiles) {

        return database.removeGroupRecursive(group, keepFiles);
    }


    private boolean createDatabase() {

        return database.createDatabase();
    }


    public final boolean isLoaded() {

        return database.resetHits();
    }


    private static void cleanupBackups() {

        ArrayList entries;

        CueSnapshot playHistory;


        // Tags are written back only when saving meta information to the files is enabled and a
        // history session with entries exists.
        if (!SystemPreferences.getInstance().isSaveMetaInformationToFile()) {

            return;
        }


        if ((playHistory = HistoryManager.getInstance().getSession()) == null) {

            return;
        }

        if ((entries = playHistory.getEntries()) == null) {

            return;
        }


        for (HistoryEntry entry : (ArrayList<HistoryEntry>) entries) {

            if (entry != null) {

                TagManager.getInstance().writeTags(entry.file, true);
            }
        }
    }


    public final void saveAndClose() {

        ArrayList entries;

        CueSnapshot playHistory;


        // The short-circuit order matters: each assignment runs only when the previous test
        // passed. This writes the same tags as cleanupBackups.
        if (SystemPreferences.getInstance().isSaveMetaInformationToFile()
                && (playHistory = HistoryManager.getInstance().getSession()) != null
                && (entries = playHistory.getEntries()) != null) {

            for (HistoryEntry entry : (ArrayList<HistoryEntry>) entries) {

                if (entry != null) {

                    TagManager.getInstance().writeTags(entry.file, true);
                }
            }
        }

        // The tags are written before the database connection is touched.
        database.shutdownCompact();
    }


    public static File[] getBackupFiles() {

        File[] backups;

        File backupsDirectory = SystemPreferences.getInstance().fa_getCurrentFileArchiveBackupsDirectory();


        FileFilter backupFilter = new BackupFileFilter();


        try {

            // listFiles yields null when the directory is missing or unreadable. Only a
            // SecurityException is turned into an empty array.
            backups = backupsDirectory.listFiles(backupFilter);
        }

        catch  (SecurityException se) {

            if (LOGGER != null) {

                LOGGER.log(Level.WARNING, "", se);
            }


            backups = new File[0];
        }


        return backups;
    }


        /**
     * Backs the archive up when its stored version differs from this program's; see createBackup.
     */
    public static boolean handleVersionChange(long updateInterval, String version) {
        return createBackup(updateInterval, version);
    }

    /** Backs the archive up before an upgrade of its tables; see createBackup. */
    public static boolean prepareUpgrade(long updateInterval, String version) {
        return createBackup(updateInterval, version);
    }

/**
     * Returns true both after writing a backup and when a recent one makes it unnecessary. A
     * SecurityException while listing returns false without backing up.
     */
    public static boolean createBackup(long updateInterval, String version) {

        File backupsDirectory;

        File[] backups;
        SimpleDateFormat backupFileNamingFormat;
        String whichVersion="";
        File targetFile;


        // resolve and test if existing backups are recent
        // enough to not need a backup


        backupsDirectory = SystemPreferences.getInstance().fa_getCurrentFileArchiveBackupsDirectory();


        // This filter matches only names without a version suffix, so versioned backups are never
        // counted as recent and never pruned here.
        BackupNameFilter nameFilter = new BackupNameFilter();


        try {

            // A null listing is taken as a missing directory. mkdir creates only the last path
            // level.
            if ((backups = backupsDirectory.listFiles(nameFilter))==null) {

                backupsDirectory.mkdir();
            }


            else if (updateInterval > 0)  {

                // File sorts by path. The names carry a zero-padded timestamp, so lexical order is
                // chronological and the last entry is the newest.
                Arrays.sort(backups);


                // The newest backup decides. With one day as the interval, a backup modified
                // within the last 24 hours skips the new one.
                if (backups.length > 0 && backups[backups.length-1].lastModified() > System.currentTimeMillis() - updateInterval) {

                    return true;
                }


                // keep only 4 backups
                for (int i=0; i<backups.length-4; i++) {

                    backups[i].delete();
                }
            }

        }

        catch (SecurityException se) {

            if (LOGGER != null) {

                LOGGER.log(Level.WARNING, "", se);
            }

            return false;
        }


        // create backup

        StartupController.getTimer().setStage(9, "Backup...");


        // A version of "1.2-b" becomes "12b" and yields the suffix "_v12b". Only letters, digits
        // and underscores survive.
        if (version != null && version.length() > 0) {

            // strip all non-word-characters, i.e. also dots and minus-signs
            version = version.replaceAll("\\W+", "");

            whichVersion = "_v" + version;
        }


        // The whole name outside the date fields is quoted literal text. Since \W removed any
        // quote, the version cannot break the pattern: backup_yyyy-MM-dd_HHmmss_v12b.ufa.
        backupFileNamingFormat = new SimpleDateFormat("'backup_'yyyy-MM-dd_HHmmss'" + whichVersion + ".ufa'");

        // The name has one-second resolution, so a second backup in the same second reuses the
        // name and replaces the file.
        targetFile = new File(backupsDirectory, backupFileNamingFormat.format(new Date()));


        return zipBackupDirectory(targetFile);
    }


    public static boolean zipBackupDirectory(File targetFile) {

        File[] sources;
        ZipOutputStream out;


        // get archive directory
        File sourceDirectory = SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory();



        // A missing target or archive directory fails without creating any file.
        if (targetFile == null || sourceDirectory == null || !sourceDirectory.isDirectory()) {

            return false;
        }


        // An archive directory holding only lock files, or nothing at all, counts as success and
        // no zip is written.
        if ((sources = sourceDirectory.listFiles(new UnlockedFileFilter())) == null || sources.length < 1) {

            return true;
        }


        byte[] buffer = new byte[65536];
        out = null;

        try {

            out = new ZipOutputStream(new FileOutputStream(targetFile));

            // Deflate level 3 of 0 to 9 trades compression for speed.
            out.setLevel(3);


            FileInputStream in;
            int bufferSize;


            // iterate over source files


            for (File inputFile : sources) {

                in = new FileInputStream(inputFile);


                // Entries carry only the file name, so the zip is flat. restoreBackup writes each
                // entry back into the archive directory under that name.
                out.putNextEntry(new ZipEntry(inputFile.getName()));


                // Transfer bytes from the file to the ZIP file
                while ((bufferSize = in.read(buffer)) > 0) {

                    out.write(buffer, 0, bufferSize);
                }


                out.closeEntry();


                in.close();
            }
        }

        catch (IOException ioe) {

            LOGGER.log(Level.WARNING, "", ioe);

            return false;
        }

        finally {

            try {

                if (out != null) {

                    // Closing the stream writes the zip central directory; without it the file is
                    // not a readable archive.
                    out.close();
                }
            }

            catch (IOException ioe) {

                LOGGER.log(Level.WARNING, "", ioe);
            }
        }


        return true;
    }


    public static boolean restoreBackup(File sourceFile) {

        ZipInputStream zipStream;

        ZipEntry entry;


        File targetDirectory = SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory();


        // The target directory must already exist; restore never creates it.
        if (sourceFile == null || !sourceFile.isFile() || targetDirectory == null || !targetDirectory.isDirectory()) {

            return false;
        }


        byte[] buffer = new byte[65536];
        zipStream = null;

        try {

            zipStream = new ZipInputStream(new FileInputStream(sourceFile));

            // The trailing separator stops a sibling directory whose name merely starts with the
            // archive directory's name from passing the check below.
            String targetPath = targetDirectory.getCanonicalPath() + File.separator;

            while((entry = zipStream.getNextEntry()) != null) {

                File outputFile = new File(targetDirectory, entry.getName());


                // never write entries outside of the archive directory
                if (!outputFile.getCanonicalPath().startsWith(targetPath)) {

                    LOGGER.warning("Skipping backup entry outside of the archive directory: " + entry.getName());

                    continue;
                }


                // Existing files of the same name are overwritten. Files not in the backup stay
                // untouched.
                OutputStream fileOutputStream = new FileOutputStream(outputFile);


                int bufferSize;

                // A ZipInputStream returns -1 at the end of the current entry, so each output file
                // gets only its own entry's bytes.
                while ((bufferSize = zipStream.read(buffer)) > 0) {

                    fileOutputStream.write(buffer, 0, bufferSize);
                }


                fileOutputStream.close();
            }
        }

        catch (IOException ioe) {

            LOGGER.log(Level.WARNING, "", ioe);

            return false;
        }

        finally {

            try {

                if (zipStream != null) {

                    zipStream.close();
                }
            }

            catch (IOException ioe) {

                LOGGER.log(Level.WARNING, "", ioe);
            }
        }


        return true;
    }


    public static boolean isSpecialGroup(Playlist3 targetGroup) {

        // Null is never special. Search results, root nodes and groups with a known fixed id
        // always are.
        if (targetGroup == null || (!(targetGroup instanceof TrackInfo) && !(targetGroup instanceof RootNode)
                && !SystemGroup.isKnownGroupId(targetGroup.getUniqueId()))) {

            return false;
        }


        return true;
    }


    public final Playlist3 updateGroup(Playlist3 group, FileArchiveIntelligentGroup_DAO intelligentCriteria, String criteria) {

        return database.updateGroup(group, intelligentCriteria, criteria);
    }


    /**
     * Creates an intelligent group below the parent group from the
     * search criteria passed in.
     *
     * @param parentPlaylist      Playlist3
     * @param searchCriteriaDao   FileArchiveIntelligentGroup_DAO
     * @param szConcreteCriteria  java.lang.String
     * @return MediaItem
     */

    public final MediaItem createGroup(Playlist3 parentPlaylist, FileArchiveIntelligentGroup_DAO searchCriteriaDao, String szConcreteCriteria) {

        return database.createGroup(parentPlaylist, searchCriteriaDao, szConcreteCriteria);
    }


    /**
     * Searches for files fulfilling the search criteria in the search request object.
     *
     * @param searchRequest TrackInfo2
     * @param saveResults   boolean
     * @return Playlist3
     */
    public final Playlist3 searchFiles(TrackInfo2 searchRequest, boolean saveResults) {

        return database.searchFiles(searchRequest, saveResults);
    }


    /**
     * Updates the archive entry of the file passed in and returns
     * whether this update was a success.
     *
     * @param fileToUpdate Track3
     * @return boolean
     */

    public final boolean updateFile(Track3 fileToUpdate) {

        return database.updateFile(fileToUpdate);
    }


    /**
     * Stores the BPM value of the file passed in to the database.
     *
     * @param archiveFile Track3
     * @return boolean
     */

    public final boolean updateBpm(Track3 archiveFile) {

        return database.updateBpm(archiveFile);
    }


    /**
     * Stores the last played value of the file passed in to the database.
     *
     * @param file Track3
     * @return boolean
     */

    public final boolean updateLastPlayed(Track3 file) {

        return database.updateLastPlayed(file);
    }


    /**
     * Stores the hits of the file passed in to the database.
     * @param file Track3
     * @return boolean
     */

    public final boolean updateHits(Track3 file) {

        return database.updateHits(file);
    }


    /**
     * A deck has loaded the track: its length is known now, so the length is stored (with the
     * hits, which the same statement writes; see {@link #updateHits(Track3)}).
     */
    public final boolean markLoaded(Track3 file) {

        return updateHits(file);
    }


    public final boolean updateReplayGain(Track3 file) {

        return database.updateReplayGain(file);
    }


    public final boolean updateGroupRecord(Playlist3 group) {

        return database.updateGroupRecord(group);
    }


    public final boolean moveFileToGroup(Track3 file, Playlist3 targetGroup) {

        return database.moveFileToGroup(file, targetGroup);
    }


    /**
     * Checks all channels of the audio engine if a file is
     * still in the playlist of one of the channels.
     *
     * @param archiveFile Track3
     * @return boolean
     */

    private static boolean isFileInPlayers(Track3 archiveFile) {

        // A file counts as in use if it is in the playlist of either player or of the monitor
        // channel panel.
        if (AppRegistry.getInstance().getPlayer1().getStorage().getPlaylist().containsItem(archiveFile)) {

            return true;
        }


        if (AppRegistry.getInstance().getPlayer2().getStorage().getPlaylist().containsItem(archiveFile)) {

            return true;
        }


        Playlist2 playlist = Application2.getInstance().waitlistPanel.getPlaylistPanel().getSettings();

        if (playlist.containsItem(archiveFile)) {

            return true;
        }


        return false;
    }


    /**
     * Returns the number of files in the {@link Playlist3} group yet accessible,
     * i.e. not if black listed in case that the parameter ignoreBlackList is set to false.
     *
     * @param group           Playlist3
     * @param ignoreBlackList boolean
     * @return int
     */

    public final int countFilesInGroup(Playlist3 group, boolean ignoreBlackList) {

        return database.countFilesInGroup(group, ignoreBlackList);
    }


    /**
     * Returns whether a group is empty depending on additionally whether general
     * blacklisting of the file or its group are being taken into consideration.
     *
     * @param group Playlist3
     * @param checkBlacklisting boolean
     * @return boolean
     */

    public final boolean isGroupEmpty(Playlist3 group, boolean checkBlacklisting) {

        if (group != null) {

            // A history session is empty when its lookup yields null or no entries. It never
            // reaches the database check.
            if (group instanceof CueSnapshot) {

                ArrayList files;


                if ((files = findPlayHistory(group.getUniqueId())) == null || files.isEmpty()) {

                    return true;
                }


                return false;
            }


            // The play history group itself is never reported empty.
            if (group.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId())) {

                return false;
            }

        }

        // A null group is passed on to the database unchanged.
        return database.isGroupEmpty(group, checkBlacklisting);
    }


    // configuration and user accounting values

    /**
     * Enters a value into the service layer.
     *
     * @param keyName java.lang.String
     * @param value java.lang.String
     * @param overwrite boolean
     * @return boolean
     */

    public final boolean storeSystemValue(String keyName, String value, boolean overwrite) {

        return database.storeSystemValue(keyName, value, overwrite);
    }


    public final boolean removeSystemKey(String keyName) {

        return database.removeSystemKey(keyName);
    }


    /**
     * @return FileArchiveDao
     */

    public final FileArchiveDao getDatabase() {

        return database;
    }


    /**
     * Returns a system parameter with the key name specified and additionally decrypted
     * if the corresponding parameter is set to true.
     *
     * @param name java.lang.String
     * @param decrypt boolean
     * @return java.lang.String
     */

    public final String getSystemValueDecrypted(String name, boolean decrypt) {

        String value;

        // A missing value stays null. Decryption is applied only to stored values.
        if ((value = database.getSystemValue(name)) != null) {

            if (decrypt) {

                value = LicenceKeyStore.getInstance().decrypt(value);
            }
        }

        return value;
    }


    private static boolean isRecordingsEnabled() {

        FileArchiveDatabase.getInstance();

        return FileArchiveDatabase.deleteDatabaseFiles();
    }


    public final boolean isReady() {

        return database.isReady();
    }


    public final boolean addHistorySession(CueSnapshot session) {

        return database.addHistorySession(session);
    }


    public final CueSnapshot findFileRecord(String name, boolean createIfNotExist) {

        return database.findFileRecord(name, createIfNotExist);
    }


    public final ArrayList getStatistics() {

        return database.getAllHistorySessions();
    }


    public final boolean deleteSession(String id) {

        return database.deleteSession(id);
    }


    public final boolean isSearchEnabled() {

        return database.clearPlayHistory();
    }


    public final ArrayList findPlayHistory(String pattern) {

        return database.findPlayHistory(pattern);
    }


    public final boolean addHistoryFile(String id, HistoryEntry entry) {

        return database.addHistoryFile(id, entry);
    }


    public final boolean updateSession(CueSnapshot record) {

        return database.updateSession(record);
    }


    public final ArrayList getAllFileList() {

        return database.getAllFiles();
    }


    public final boolean replaceFileSrcPrefix(String oldPath, String newPath) {

        return database.replaceFileSrcPrefix(oldPath, newPath);
    }


    public final boolean replaceGroupPath(String oldPath, String newPath) {

        return database.replaceGroupPath(oldPath, newPath);
    }


    public final ArrayList searchResults(String criteria) {

        return database.searchResults(criteria);
    }


    public final ArrayList searchResultsFiltered(String criteria, ArrayList searchResultFields) {

        return database.searchResultsFiltered(criteria, searchResultFields);
    }


    private static ArrayList emptyList(){

        return null;
    }


    public final int getFileCountAllFiles() {

        return database.countFiles();
    }


    private int getRecordingCount() {

        return database.countGroups(true);
    }


    private RecordingItem getUnsortedGroup() {

        return null;
    }


    public final Playlist3 getRootGroup() {

        return database.getRootGroup();
    }


    private ArrayList loadRecordings(boolean ignoreBlacklist) {

            String sourcePath = SystemPreferences.getInstance().getRecordingsDirectory();

            ((Playlist3) null).setDirectory(sourcePath);


            // The cached list is reused unless it is empty or ignoreBlacklist forces a rescan.
            if (recordings == null || recordings.size() < 1 || ignoreBlacklist) {

                ArrayList files = new ArrayList();


                File inputDirectory = new File(sourcePath);


                File[] listing = inputDirectory.listFiles((java.io.FileFilter) new SupportedFileFilter(true, false));


                for (File absoluteFileName : listing) {

                    if (absoluteFileName.isFile()) {

                        Track3 file = new Track3(absoluteFileName);

                        TagManager.getInstance().readTags(file);


                        files.add(file);
                    }
                }


                recordings = files;
            }


            return recordings;
    }


    public final ArrayList queryFiles(String queryString) {

        return database.queryFiles(queryString);
    }


    public static FileArchiveIntelligentGroup_DAO readDao(Playlist3 group) {

        ByteArrayInputStream bais = null;

        ObjectInputStream ois = null;

        final FileArchiveIntelligentGroup_DAO dao;



        // The image data holds a serialized criteria object. Groups without it have no criteria.
        if (group.getImageData() == null) {

            return null;
        }


        try {


            bais = new ByteArrayInputStream(group.getImageData());

            ois = new ObjectInputStream(bais);

            // Data of another type throws a ClassCastException, which is not caught. Read failures
            // and unknown classes end in null.
            dao = (FileArchiveIntelligentGroup_DAO) ois.readObject();

            return dao;
        }

        catch (IOException ioe){

            System.out.println("e = " + ioe);
        }

        catch (ClassNotFoundException cnfe) {
        }

        finally {

            if (bais != null) {

                try {

                    bais.close();
                }

                catch (IOException ioException) {

                    // nothing
                }
            }

            // Closing the ObjectInputStream also closes the wrapped byte stream; closing it twice
            // does no harm.
            if (ois != null) {

                try {

                    ois.close();
                }

                catch (IOException ioException) {

                    // nothing
                }
            }
        }


        return null;
    }


    // The same services under the names the decks, controllers, panels, importers and the
    // history use.

    // cue points and loop ranges of a file

    public final HashMap getCuePointMap(Track3 file) {
        return getCuePoints(file);
    }

    public final HashMap getCueMap(Track3 file) {
        return getCuePoints(file);
    }

    public final HashMap getHotCues(Track3 file) {
        return getCuePoints(file);
    }

    public final HashMap getCueCounts(Track3 file) {
        return getCuePoints(file);
    }

    public final HashMap getSampleCounts(Track3 file) {
        return getCuePoints(file);
    }

    public final boolean setCuePoint(Track3 file, int index, long position) {
        return addCuePoint(file, index, position);
    }

    public final boolean setCuePointPosition(Track3 file, int index, long position) {
        return addCuePoint(file, index, position);
    }

    public final boolean storeHotCue(Track3 file, int index, long position) {
        return addCuePoint(file, index, position);
    }

    public final boolean updateCueValue(Track3 file, int index, long position) {
        return addCuePoint(file, index, position);
    }

    public final boolean updateSampleCount(Track3 file, int index, long position) {
        return addCuePoint(file, index, position);
    }

    public final boolean updateTrackSetting(Track3 file, int index, long position) {
        return addCuePoint(file, index, position);
    }

    public final HashMap getLoopRangeMap(Track3 file) {
        return getLoopRanges(file);
    }

    public final HashMap getTrackSettings(Track3 file) {
        return getLoopRanges(file);
    }

    public final boolean setLoopRange(Track3 file, int index, long loopIn, long loopOut) {
        return addLoopRange(file, index, loopIn, loopOut);
    }

    public final boolean saveTrackSetting(Track3 file, int index, long loopIn, long loopOut) {
        return addLoopRange(file, index, loopIn, loopOut);
    }

    // files

    public final boolean updateTrack(Track3 file) {
        return updateFile(file);
    }

    public final boolean saveTrack(Track3 file) {
        return updateFile(file);
    }

    /** @return whether a file with this path is in the archive */
    public final boolean contains(Track3 file) {
        return getFileBySrc(file.getPath()) != null;
    }

    public final Track3 findTrackByPath(String path) {
        return getFileBySrc(path);
    }

    public final boolean isInGroup(Track3 file, Playlist3 group) {
        return isFileInGroup(file, group);
    }

    public final boolean addTrack(Track3 file) {
        return addFileToUnsorted(file);
    }

    public final boolean addToDatabase(Track3 file) {
        return addFileToUnsorted(file);
    }

    public final boolean addFileToLibrary(Track3 file) {
        return addFileToUnsorted(file);
    }

    public final boolean addTrack(Playlist3 group, Track3 file) {
        return addFile(group, file);
    }

    /**
     * Called on quit (ShutdownTask2) to close the video streams the library opened. The library
     * opens none: video is decoded by the engine per deck and released when the players shut
     * down (ShutdownPlayersTask), so there is nothing left to close here.
     */
    public final void closeVideoStreams() {
        LOGGER.fine("closeVideoStreams: the library holds no open video streams");
    }

    /** Tracks queued by queueAnalysis and not yet handed to an analysis worker. */
    private final ArrayList<Track3> analysisQueue = new ArrayList<Track3>();

    /**
     * Queues a track for BPM/waveform analysis. Tracks queued during one pass of the event thread
     * (such as the demo tracks registered at start) go to one BpmAnalysisWorker, the worker the
     * archive menu's analysis uses, which is started on the event thread.
     */
    public final void queueAnalysis(Track3 track) {
        synchronized (analysisQueue) {
            analysisQueue.add(track);
            if (analysisQueue.size() > 1) {
                return; // a worker start is already scheduled and takes this track too
            }
        }
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ArrayList<Track3> batch;
                synchronized (analysisQueue) {
                    batch = new ArrayList<Track3>(analysisQueue);
                    analysisQueue.clear();
                }
                new BpmAnalysisWorker(batch).execute();
            }
        });
    }

    /** Adds the file to the archive (unsorted); OpenCdDialog's name. */
    public final boolean add(Track3 file) {
        return addFileToUnsorted(file);
    }

    /** Adds the file to the group; OpenCdDialog's name. */
    public final boolean addToGroup(Playlist3 group, Track3 file) {
        return addFile(group, file);
    }

    public final boolean addTrackToGroup(Playlist3 group, Track3 file) {
        return addFile(group, file);
    }

    public final boolean addFileToGroup(Playlist3 group, Track3 file) {
        return addFile(group, file);
    }

    public final boolean insertFile(Playlist3 group, Track3 file) {
        return addFile(group, file);
    }

    public final boolean addFileToGroup(Playlist3 group, Track3 file, boolean overwriteExistingTags, boolean commitChangesToTags) {
        return addFileFlagged(group, file, overwriteExistingTags, commitChangesToTags);
    }

    public final boolean removeTrack(Track3 file) {
        return deleteFile(file);
    }

    public final boolean removeFile(Track3 file) {
        return deleteFile(file);
    }

    public final boolean removeFromArchive(Track3 file) {
        return deleteFile(file);
    }

    public final ArrayList getAllFiles(boolean ignoreBlackList) {
        return listAllFiles(ignoreBlackList);
    }

    public final boolean renameFileDevice(String oldPath, String newPath) {
        return replaceFileSrcPrefix(oldPath, newPath);
    }

    public final boolean renameGroupDevice(String oldPath, String newPath) {
        return replaceGroupPath(oldPath, newPath);
    }

    public final boolean resetHits() {
        return database.resetHits();
    }

    // groups and their files

    public final boolean addGroup(Playlist3 parent, Playlist3 group) {
        return addFirstSubgroup(parent, group);
    }

    public final boolean saveGroup(Playlist3 parent, Playlist3 group) {
        return addFirstSubgroup(parent, group);
    }

    public final boolean saveGroup(Playlist3 group) {
        return updateGroupRecord(group);
    }

    /** Stores a changed group (name, description) again (BpmProfiImporter's label groups). */
    public final boolean updateLabel(Playlist3 group) {
        return updateGroupRecord(group);
    }

    /** Adds group as a subgroup of parent (BpmProfiImporter's label groups). */
    public final boolean addLabel(Playlist3 parent, Playlist3 group) {
        return addFirstSubgroup(parent, group);
    }

    /** Links the file to the group as well (it stays in its other groups). */
    public final boolean copyTrack(Track3 file, Playlist3 group) {
        return addFile(group, file);
    }

    /** Moves the file from its group to the given group. */
    public final boolean moveTrack(Track3 file, Playlist3 group) {
        return moveFileToGroup(file, group);
    }

    public final Playlist3 findGroup(String id) {
        return getGroupById(id);
    }

    public final Playlist3 getGroup(String id) {
        return getGroupById(id);
    }

    public final boolean isEmpty(Playlist3 group, boolean checkBlacklisting) {
        return isGroupEmpty(group, checkBlacklisting);
    }

    public static boolean isProtected(Playlist3 group) {
        return isSpecialGroup(group);
    }

    public final int countFiles(Playlist3 group, boolean ignoreBlackList) {
        return countFilesInGroup(group, ignoreBlackList);
    }

    public final ArrayList getTracks(Playlist3 group, boolean ignoreBlackList) {
        return getFiles(group, ignoreBlackList);
    }

    public final ArrayList getTracksInGroup(Playlist3 group, boolean ignoreBlackList) {
        return getFiles(group, ignoreBlackList);
    }

    public final ArrayList listTracks(Playlist3 group, boolean ignoreBlackList) {
        return getFiles(group, ignoreBlackList);
    }

    public final ArrayList listFiles(Playlist3 group, boolean ignoreBlackList) {
        return getFiles(group, ignoreBlackList);
    }

    public final ArrayList loadGroupFiles(Playlist3 group, boolean ignoreBlackList) {
        return getFiles(group, ignoreBlackList);
    }

    public final ArrayList loadGroupFiles(Playlist3 group) {
        return getGroupFiles(group);
    }

    public final ArrayList loadRange(Playlist3 group, int firstEntry, int maxNumberOfEntries) {
        return getFilesPage(group, firstEntry, maxNumberOfEntries);
    }

    public final ArrayList loadRange(Playlist3 group, boolean ignoreBlackList, int firstEntry, int maxNumberOfEntries) {
        return getFiles(group, ignoreBlackList, firstEntry, maxNumberOfEntries);
    }

    /** The group YouTube downloads go to; see getSelectedGroup. */
    public final Playlist3 getCurrentGroup() {
        return getSelectedGroup();
    }

    public final FileArchiveDao getGroupStore() {
        return getDatabase();
    }

    public final LazyTreeNode getGroupRoot() {
        return getRootTree();
    }

    /** @return the number of user groups */
    public final int getGroupCount() {
        return database.countGroups(false);
    }

    public final SwingWorker createPrecacheWorker() {
        return newPrecalcWorker();
    }

    public final void flushCache() {
        flush();
    }

    /**
     * The tool menu's "Check consistency" (FileArchivePanel.resetFileArchive): removes the files
     * whose file is missing on disk ({@link #checkConsistency()}); false when the check failed.
     */
    public final boolean resetDatabase() {
        return checkConsistency() >= 0;
    }

    public final boolean clearAll() {
        return clearAllTables();
    }

    public final Playlist3 createIntelligentGroup(Playlist3 parent, FileArchiveIntelligentGroup_DAO criteria, String name) {
        return createGroup(parent, criteria, name);
    }

    // search

    public final Playlist3 search(TrackInfo2 criteria, boolean saveResults) {
        return searchFiles(criteria, saveResults);
    }

    public final Playlist3 getSearchGroup() {
        return database.getSearchResultsGroup();
    }

    public final boolean clearSearchResults() {
        return clearGroup(database.getSearchResultsGroup());
    }

    /** The values of one column (artist, year, genre ...) with how many files carry each. */
    public final ArrayList listValuesOf(String column) {
        return searchResults(column);
    }

    public final ArrayList getGroupsBy(String column) {
        return searchResults(column);
    }

    public final ArrayList findGroupsByType(String column) {
        return searchResults(column);
    }

    public final ArrayList queryByField(String column, ArrayList<String> conditions) {
        return searchResultsFiltered(column, conditions);
    }

    // system values

    public final String readValue(String name, boolean decrypt) {
        return getSystemValueDecrypted(name, decrypt);
    }

    public final String getProperty(String name, boolean decrypt) {
        return getSystemValueDecrypted(name, decrypt);
    }

    public final boolean writeValue(String name, String value, boolean overwrite) {
        return storeSystemValue(name, value, overwrite);
    }

    public final boolean setProperty(String name, String value, boolean overwrite) {
        return storeSystemValue(name, value, overwrite);
    }

    public final boolean removeValue(String name) {
        return removeSystemKey(name);
    }

    // play history

    public final ArrayList getSessions() {
        return database.getAllHistorySessions();
    }

    public final boolean addSession(CueSnapshot session) {
        return addHistorySession(session);
    }

    public final boolean saveSnapshot(CueSnapshot session) {
        return addHistorySession(session);
    }

    /** Writes a session again after its name or colour changed. */
    public final boolean saveCueSnapshot(CueSnapshot session) {
        return updateSession(session);
    }

    public final CueSnapshot findSession(String name, boolean createIfNotExist) {
        return findFileRecord(name, createIfNotExist);
    }

    /** Same as {@link #findFileRecord(String, boolean)}: the history snapshot stored under the key (the importer skips the ones the library holds). */
    public final CueSnapshot findGroup(String key, boolean withEntries) {
        return findFileRecord(key, withEntries);
    }

    public final boolean removeSession(String id) {
        return deleteSession(id);
    }

    public final boolean addEntry(String sessionId, HistoryEntry entry) {
        return addHistoryFile(sessionId, entry);
    }

    public final boolean addHistoryEntry(String sessionId, HistoryEntry entry) {
        return addHistoryFile(sessionId, entry);
    }

    public final boolean clearHistory() {
        return database.clearPlayHistory();
    }

    public final Playlist3 getHistoryRoot() {
        return getPlayHistoryGroup();
    }

    /** The files played in any session. */
    public final ArrayList getHistoryFiles() {
        return database.getAllFiles();
    }

    // Members the start, the tables and the workers call under these names.

    /**
     * Adds the track to the unsorted group (the demo tracks of the first start); the flag says
     * whether the file's tags overwrite what the library holds.
     */
    public final boolean registerTrack(Track3 track, boolean overwriteExistingTags) {
        return addFileForced(database.getUnsortedPlaylist(), track, overwriteExistingTags);
    }

    /**
     * True when the file stands in the playlist of either deck: such rows are drawn in the
     * playlist colour, and changes to the file are sent to the players (event 31).
     */
    public static boolean isProtectedFile(Track3 file) {
        DualSoundPlayer players = DualSoundPlayer.getInstance();
        return players.getPlayer1().getPlaylistView().getPlaylist().containsFile(file)
                || players.getPlayer2().getPlaylistView().getPlaylist().containsFile(file);
    }

    public final ArrayList getGroupFiles(Playlist3 group, boolean ignoreBlackList) {
        return getFiles(group, ignoreBlackList);
    }

    /** Stores the group's record (name, path, flags). */
    public final boolean updateGroup(Playlist3 group) {
        return updateGroupRecord(group);
    }

    /** Commits the library's pending changes, once after a run of deletions. */
    public final boolean commitChanges() {
        return database.commitDatabase();
    }

    public final boolean persist() {
        return commitChanges();
    }

    /** Every file of the library, sorted by the column in the direction ("ASC"/"DESC"), as the whole-library CSV export takes them. */
    public final ArrayList getAllFilesSorted(boolean ignoreBlackList, String sort, String direction) {
        return database.listFilesOrdered(sort, direction);
    }

    /** Same as {@link #addCuePoint(Track3, int, long)}: stores (or, with -1, clears) the hot cue of the slot. */
    public final boolean setCuePointAt(Track3 file, int index, long position) {
        return addCuePoint(file, index, position);
    }

    /** Same as {@link #addCuePoint(Track3, int, long)}. */
    public final boolean updateCuePoint(Track3 file, int index, long position) {
        return addCuePoint(file, index, position);
    }

    /** Same as {@link #getCuePoints(Track3)}: the stored hot cues of the track by slot number (the console lights one key per slot). */
    public final HashMap getFilesOfTrack(Track3 file) {
        return getCuePoints(file);
    }

    /** Same as {@link #getCuePoints(Track3)} (the Radius 1000 lights one key per stored slot). */
    public final HashMap getTrackRecordings(Track3 file) {
        return getCuePoints(file);
    }

    /** Same as {@link #registerTrack(Track3, boolean)}: adds an imported (iTunes) file to the library. */
    public final boolean addFile(Track3 track, boolean overwriteExistingTags) {
        return registerTrack(track, overwriteExistingTags);
    }

    /** Same as {@link #registerTrack(Track3, boolean)}: adds a file dropped on a sampler slot to the library. */
    public final boolean addTrack(Track3 track, boolean overwriteExistingTags) {
        return registerTrack(track, overwriteExistingTags);
    }

    /** Same as {@link #registerTrack(Track3, boolean)}: adds a dropped file to the library. */
    public final boolean importFile(Track3 track, boolean overwriteExistingTags) {
        return registerTrack(track, overwriteExistingTags);
    }

    /**
     * Same as {@link #resolveFile(Track3, boolean)}: true when the library holds the file (its
     * stored data, key included, are then copied into the track); otherwise the file's tags are read
     * into it when initialMetaImport is set.
     */
    public final boolean contains(Track3 file, boolean initialMetaImport) {
        return resolveFile(file, initialMetaImport);
    }

    /** Same as {@link #contains(Track3, boolean)}. */
    public final boolean containsTrack(Track3 file, boolean initialMetaImport) {
        return resolveFile(file, initialMetaImport);
    }
}
