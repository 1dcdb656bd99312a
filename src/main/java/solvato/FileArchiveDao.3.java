package solvato;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Data access for the file archive tables: files, groups, group mappings, cue points, loop ranges,
 * playlists and play history. Methods report failure as false or -1 and log the cause instead of
 * throwing.
 */
public final class FileArchiveDao {
    private static String VERSION_4_0_4 = "4.0.4";
    private static String version403 = "4.0.3";
    private static String VERSION_4_0_2 = "4.0.2";
    private static String VERSION_4_0_1 = "4.0.1";
    private static String VERSION_4_0_0 = "4.0.0";
    private static String VERSION_3_0_3 = "3.0.3";
    private static String version300 = "3.0.0";
    private static String VERSION_2_3_9 = "2.3.9";
    private static String VERSION_2_2_2 = "2.2.2";
    private static String VERSION_2_1_1 = "2.1.1";
    private static String currentVersion = "4.0.4";
    private Connection connection;
    private Logger logger;
    private FileArchiveDatabase connectionProvider;
    private PreparedStatement deleteGroupsByContainerStatement;
    private PreparedStatement deleteGroupStatement;
    private PreparedStatement updateGroupStatement;
    private PreparedStatement selectGroupStatement;
    private PreparedStatement selectChildGroupsStatement;
    private PreparedStatement childrenQueryStatement;
    private PreparedStatement insertFileStatement;
    private PreparedStatement clearGroupStatement;
    private PreparedStatement groupFilesStatement;
    private PreparedStatement selectFileBySourceStatement;
    private PreparedStatement fileStatement;
    private PreparedStatement selectHistoryStatement;
    private PreparedStatement clearCuePointStatement;
    private PreparedStatement clearFileStatement;
    private PreparedStatement clearGroupsStatement;
    private Properties sqlProperties;
    private PreparedStatement deleteCuePointsByFileStatement;
    private PreparedStatement deletePlaylistEntriesStatement;
    private PreparedStatement addFileToGroupStatement;
    private String addHistorySessionSql;
    private String addHistoryFileSql;
    private PreparedStatement deleteFileStatement;
    private PreparedStatement clearFileGroupStatement;
    private PreparedStatement checkConsistencyStatement;
    private PreparedStatement deleteFileFromAllGroupsStatement;
    /**
     * Set once the archive is closed; history file writes then become no-ops.
     */
    private boolean closed = false;
    private PreparedStatement clearLoopRangeStatement;
    private PreparedStatement addHistoryFileStatement;
    private PreparedStatement addHistorySessionStatement;
    private PreparedStatement clearPhFileStatement;
    private PreparedStatement clearPhSessionStatement;
    public static boolean initialized = false;

    /**
     * Insert-or-update keyed by cue point id and file key: an existing row only has its time
     * replaced.
     */
    public final boolean addCuePoint(final Track3 track, final int pointId, final long cueTime) {
        try {
            PreparedStatement statement = connection
                    .prepareStatement("SELECT id FROM fa_cue_point WHERE  id=? AND fa_file_id=?");
            statement.setInt(1, pointId);
            statement.setString(2, track.getKey());
            ResultSet set = statement.executeQuery();
            if (set.next()) {
                return updateCuePoint(track, pointId, cueTime);
            } else {
                return insertCuePoint(track, pointId, cueTime);
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "Couldn't add cue point for file " + track,
                    e);
            return false;
        }
    }

    private boolean updateCuePoint(final Track3 track, final int pointId,
                                   final long cueTime) {
        try {
            PreparedStatement statement = connection
                    .prepareStatement("UPDATE fa_cue_point SET cuetime=? WHERE  id=? AND fa_file_id=?");
            statement.setLong(1, cueTime);
            statement.setInt(2, pointId);
            statement.setString(3, track.getKey());
            // JDBC update counts are zero or more, so this check also passes when no row matched;
            // zero affected rows counts as success throughout this class.
            if (statement.executeUpdate() != -1) {
                logger.info("Cue Point " + pointId + "/" + cueTime
                        + " modified for file " + track.getFile());
                return true;
            }
            logger.warning("Couldn't modify cue point " + pointId + "/"
                    + cueTime + " for file " + track);
            return false;
        } catch (SQLException e) {
            logger.log(Level.WARNING, "Couldn't modify cue point " + pointId
                    + "/" + cueTime + " for file " + track, e);
            return false;
        }
    }

    private boolean insertCuePoint(final Track3 track, final int pointId,
                                   final long cueTime) {
        try {
            PreparedStatement statement = connection
                    .prepareStatement("INSERT INTO fa_cue_point (id,cuetime,fa_file_id) VALUES (?,?,?)");
            statement.setInt(1, pointId);
            statement.setLong(2, cueTime);
            statement.setString(3, track.getKey());
            if (statement.executeUpdate() != -1) {
                logger.info("Cue Point " + pointId + "/" + cueTime
                        + " added to DB for file " + track.getFile());
                return true;
            }
            logger.warning("Couldn't add cue point " + pointId + "/" + cueTime
                    + " for file " + track);
            return false;
        } catch (SQLException e) {
            logger.log(Level.WARNING, "Couldn't add cue point " + pointId + "/"
                    + cueTime + " for file " + track, e);
            return false;
        }
    }

    /**
     * Adds the track to the group. Returns true at once when the mapping already exists; otherwise
     * inserts the file row and then the mapping.
     */
    public final boolean addFile(final Playlist3 group, final Track3 track) {
        boolean isInGroup = isFileInGroup(track, group);
        if (isInGroup) {
            return true;
        }

        // The outcome of the file insert is not part of the result; only the group mapping counts.
        boolean fileAdded;
        try {
            insertFileStatement.setString(1, track.getKey());
            insertFileStatement.setString(2, track.getPath());
            insertFileStatement.setString(3, track.getArtist());
            insertFileStatement.setString(4, track.getAlbum());
            insertFileStatement.setDouble(5, track.getRating2());
            insertFileStatement.setString(6, track.getTitle());
            insertFileStatement.setString(7, track.getGenre());
            insertFileStatement.setString(8, track.getComposer());
            insertFileStatement.setString(9, track.getDisplayName());
            insertFileStatement.setString(10, track.getComment());
            insertFileStatement.setLong(11, track.getLength());
            insertFileStatement.setInt(12, track.getBpm());
            insertFileStatement.setInt(13, track.getPlayCount());
            insertFileStatement.setDouble(14, track.getReplayGain());
            insertFileStatement.setInt(15, track.getTrackPosition());
            insertFileStatement.setInt(16, track.getTrackNumber());
            insertFileStatement.setInt(17, track.getTrackTotal());
            insertFileStatement.setInt(18, track.getWmpRating());
            int meterId;
            // A track without a meter is stored with meter id 0.
            try {
                meterId = track.getMeter().id;
            } catch (NullPointerException e) {
                meterId = 0;
            }
            insertFileStatement.setInt(19, meterId);
            insertFileStatement.setString(20, track.getDanceStyle());
            insertFileStatement.setLong(21, track.getLastPlayed());
            insertFileStatement.setString(22, track.getNotes());
            // A failed file insert is only logged; the group mapping below is still attempted.
            if (insertFileStatement.executeUpdate() != -1) {
                fileAdded = true;
            } else {
                fileAdded = false;
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "Couldn't insert file " + track, e);
            fileAdded = false;
        }

        boolean groupMappingAdded;

        try {
            addFileToGroupStatement.setString(1, track.getKey());
            addFileToGroupStatement.setString(2, group.getUniqueId());
            if (addFileToGroupStatement.executeUpdate() != -1) {
                groupMappingAdded = true;
            } else {
                groupMappingAdded = false;
            }
        } catch (SQLException e) {
            logger.log(
                    Level.WARNING,
                    "Couldn't add file " + track + " to table " + "FA_FILE_GROUP",
                    e);
            groupMappingAdded = false;
        }

        return groupMappingAdded;
    }

    public final boolean isFileInGroup(final Track3 file, final Playlist3 group) {
        return fileInGroupExists(file.getKey(), group);
    }

    /**
     * A query error is reported as not in the group, which lets addFile go on to insert.
     */
    private boolean fileInGroupExists(final String fileId, final Playlist3 group) {
        String sql = "SELECT fa_file_id FROM FA_FILE_GROUP "
                + "WHERE fa_file_id=? AND fa_group_id=?";
        try {
            PreparedStatement statement = connection.prepareStatement(sql);
            statement.setString(1, fileId);
            statement.setString(2, group.getUniqueId());
            ResultSet set = statement.executeQuery();
            if (!set.next()) {
                return false;
            }
            return true;
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
            return false;
        }
    }

    /**
     * Stores one play history session row and commits it, rolling back on error.
     */
    public final boolean addHistorySession(final CueSnapshot snapshot) {
        boolean entryAdded;
        try {
            // Replaces the shared connection field. Statements already held in other fields stay
            // bound to the connection they were prepared on.
            connection = connectionProvider.ensureConnection();
            // Prepared fresh on each call and closed in the finally block, so the field never
            // holds a statement that stays usable after this method.
            addHistorySessionStatement = connection.prepareStatement(addHistorySessionSql);
            addHistorySessionStatement.setString(1, snapshot.getIdKey());
            addHistorySessionStatement.setString(2, snapshot.getName4());
            addHistorySessionStatement.setTimestamp(3, snapshot.getDepth());
            if (addHistorySessionStatement.executeUpdate() != -1) {
                entryAdded = true;
                logger.info("addHistorySession " + snapshot.getName4());
            } else {
                entryAdded = false;
                logger.warning("Couldn't addHistorySession "
                        + snapshot);
            }
            // Commits even when the insert reported failure.
            connection.commit();

        } catch (SQLException e) {
            logger.log(Level.WARNING,
                    "Couldn't addHistorySession " + snapshot,
                    e);
            entryAdded = false;
            try {
                connection.rollback();
            } catch (SQLException e1) {
                logger.log(Level.WARNING, "", e);
            }
        } finally {
            if (addHistorySessionStatement != null) {
                try {
                    addHistorySessionStatement.close();
                } catch (SQLException e) {
                    logger.log(Level.WARNING, "", e);
                }
            }
        }

        return entryAdded;
    }

    /**
     * Insert-or-update keyed by loop range id and file key; an existing row has both in and out
     * times replaced.
     */
    public final boolean addLoopRange(final Track3 track, final int pointId,
                                      final long inTime, final long outTime) {
        try {
            PreparedStatement statement = connection
                    .prepareStatement("SELECT id FROM FA_LOOP_RANGE "
                            + "WHERE  id=? AND fa_file_id=?");
            statement.setInt(1, pointId);
            statement.setString(2, track.getKey());
            ResultSet set = statement.executeQuery();
            if (set.next()) {
                return updateLoopRange(track, pointId, inTime, outTime);
            } else {
                return insertLoopRange(track, pointId, inTime, outTime);
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING,
                    "Couldn't add loop range for file " + track, e);
            return false;
        }
    }

    private boolean updateLoopRange(final Track3 track, final int pointId,
                                    final long inTime, final long outTime) {
        try {
            PreparedStatement statement = connection
                    .prepareStatement("UPDATE FA_LOOP_RANGE SET loop_in=?, loop_out=? "
                            + "WHERE id=? AND fa_file_id=?");
            statement.setLong(1, inTime);
            statement.setLong(2, outTime);
            statement.setInt(3, pointId);
            statement.setString(4, track.getKey());
            if (statement.executeUpdate() != -1) {
                logger.info("Loop-Range: " + "IN-OUT=" + inTime + "-" + outTime
                        + " modified for file " + track.getFile());
                return true;
            }
            logger.warning("Couldn't modify loop range " + pointId + "/" + inTime
                    + "-" + outTime + " for file " + track);
            return false;
        } catch (SQLException e) {
            logger.warning("Couldn't modify loop range " + pointId + "/" + inTime
                    + "-" + outTime + " for file " + track);
            return false;
        }
    }

    private boolean insertLoopRange(final Track3 track, final int pointId,
                                    final long inTime, final long outTime) {
        try {
            PreparedStatement statement = connection
                    .prepareStatement("INSERT INTO FA_LOOP_RANGE (id,loop_in,loop_out,fa_file_id) VALUES (?,?,?,?)");
            statement.setInt(1, pointId);
            statement.setLong(2, inTime);
            statement.setLong(3, outTime);
            statement.setString(4, track.getKey());
            if (statement.executeUpdate() != -1) {
                logger.info("Loop Range " + pointId + " added to DB for file "
                        + track.getFile());
                return true;
            }
            logger.warning("Couldn't add loop range " + pointId + " for file "
                    + track);
            return false;
        } catch (SQLException e) {
            logger.log(Level.WARNING, "Couldn't add loop range " + pointId
                    + " for file " + track, e);
            return false;
        }
    }

    /**
     * Stores one play history entry under the given session and commits it.
     */
    public final boolean addHistoryFile(final String sessionId, final HistoryEntry entry) {
        // Once closed, history writes are skipped but still reported as success.
        if (closed) {
            return true;
        }
        // A null entry, entry file or session id writes nothing and returns false.
        if (entry != null && entry.file != null
                && sessionId != null) {
            // Overwrites the caller's entry so it records the session id it was stored under.
            entry.fileName = sessionId;
            boolean entryAdded;
            try {
                connection = connectionProvider.ensureConnection();
                addHistoryFileStatement = connection.prepareStatement(addHistoryFileSql);
                addHistoryFileStatement.setString(1, entry.key);
                addHistoryFileStatement.setString(2, entry.fileName);
                addHistoryFileStatement.setString(3, entry.file.getKey());
                addHistoryFileStatement.setTimestamp(4, entry.timestamp);
                if (addHistoryFileStatement.executeUpdate() != -1) {
                    entryAdded = true;
                    logger.info("add file to history " + entry.file.getKey());
                } else {
                    entryAdded = false;
                    logger.warning("Couldn't add file to history  "
                            + entry);
                }
                connection.commit();
            } catch (SQLException e) {
                logger.log(Level.WARNING,
                        "Couldn't add file to history " + entry,
                        e);
                entryAdded = false;
                try {
                    connection.rollback();
                } catch (SQLException e1) {
                    logger.log(Level.WARNING, "", e);
                }
            } finally {
                if (addHistoryFileStatement != null) {
                    try {
                        addHistoryFileStatement.close();
                    } catch (SQLException e) {
                        logger.log(Level.WARNING, "", e);
                    }
                }
            }

            return entryAdded;
        } else {
            return false;
        }
    }

    private boolean isClosed() {
        return closed;
    }

    /**
     * Deletes every file row whose source path no longer exists on disk and returns how many
     * deletions reported success, or -1 when the query itself fails.
     */
    public final int checkConsistency() {
        try {
            ResultSet set = checkConsistencyStatement.executeQuery();
            mapColumnPositions(set);
            int deleted = 0;
            while (set.next()) {
                String id = set.getString("id");
                String src = set.getString("src");
                File file = new File(src);
                if (src.indexOf("cd://") == 0) {
                    break;
                }
                if (!file.exists()) {
                    Track3 track = new Track3();
                    track.setKey(id);
                    track.setPath(src);
                    boolean p = deleteFile(track);
                    if (p) {
                        deleted++;
                    }

                }
            }
            return deleted;
        } catch (SQLException e) {
            logger.log(Level.WARNING, "FA consistency check failed", e);
            return -1;
        }
    }

    /**
     * Removes rows keyed by the track key in a fixed order: cue points, group mappings, playlist
     * entries, then the FA_FILE row itself. Stops with false if the cue point or group mapping
     * step fails.
     */
    public final boolean deleteFile(final Track3 track) {
        boolean removed = true;
        removed = removed & deleteCuePoints(track);
        if (!removed) {
            logger.warning("Couldn't delete file "
                    + track
                    + " because of errors"
                    + " while deleting cuepoints"
                    + " for file.");
            return false;
        }
        try {
            deleteFileFromAllGroupsStatement.setString(1, track.getKey());
            if (deleteFileFromAllGroupsStatement.executeUpdate() != -1) {
                removed = removed & true;
                logger.info("File " + track.getName4()
                        + " deleted from all groups (Table: FA_FILE_GROUP");
            } else {
                removed = removed & false;
            }
            if (!removed) {
                return false;
            }

            // The result of this call does not change the returned value; only the group and file
            // deletes do.
            deletePlaylistEntries(track);
            deleteFileStatement.setString(1, track.getKey());
            if (deleteFileStatement.executeUpdate() != -1) {
                removed = removed & true;
                logger.info("File " + track.getName4()
                        + " deleted from table FA_FILE.");
            } else {
                removed = removed & false;
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "File " + track.getName4()
                    + " couldn't be removed from table FA_FILE.",
                    e);
        }
        return removed;
    }

    /**
     * Only cue points are removed here; any row count, including zero, counts as success.
     */
    private boolean deleteCuePoints(final Track3 track) {
        boolean removed = false;
        try {
            deleteCuePointsByFileStatement.setString(1, track.getKey());
            deleteCuePointsByFileStatement.executeUpdate();
            removed = true;
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
        }
        return removed;
    }

    public final boolean deletePlaylistEntries(final Track3 track) {
        boolean ok = true;

        try {
            // Prepared on first use from the DELETE_FA_FILE_FROM_PLAYLISTS property and reused
            // afterwards on the same connection.
            if (deletePlaylistEntriesStatement == null) {
                deletePlaylistEntriesStatement = connection
                        .prepareStatement(sqlProperties
                                .getProperty("DELETE_FA_FILE_FROM_PLAYLISTS"));
            }
            deletePlaylistEntriesStatement.setString(1, track.getKey());
            if (deletePlaylistEntriesStatement.executeUpdate() != -1) {
                ok = ok && true;
                logger.info("File " + track.getName4()
                        + " deleted from Playlists.");
            } else {
                ok = ok & false;
            }
        } catch (SQLException e) {
            logger
                    .log(
                            Level.WARNING,
                            "File "
                                    + track.getName4()
                                    + " couldn't be removed from Playlists.",
                            e);
            ok = ok & false;
        }
        return ok;
    }

    /**
     * Clears history, loop ranges, cue points, file-group mappings, playlists, files and then
     * groups, so rows that point at a file or group go before the rows they reference. Nothing
     * here commits.
     */
    public final boolean clearAllTables() {
        boolean cleared;
        // The non-short-circuit & makes sure both history tables are cleared even if the first one
        // fails.
        cleared = clearPhSessionsNoCommit() & clearPhFilesNoCommit();

        try {
            clearLoopRangeStatement.executeUpdate();
        } catch (SQLException e) {
            logger.log(Level.WARNING, "Couldn't clear table fa_loop_range.", e);
            cleared = false;
        }

        try {
            clearCuePointStatement.executeUpdate();
        } catch (SQLException e) {
            logger.log(Level.WARNING, "Couldn't clear table fa_cue_point.", e);
            cleared = false;
        }

        try {
            clearFileGroupStatement.executeUpdate();
        } catch (SQLException e) {
            logger.log(Level.WARNING, "Couldn't clear table FA_FILE_GROUP.", e);
            cleared = false;
        }

        Statement statement = null;
        try {
            statement = connection.createStatement();
            // A failure here is swallowed and does not affect the returned flag.
            statement.executeUpdate("DELETE FROM PLAYLIST");
        } catch (SQLException e) {
            // ignore
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException e) {
                    // ignore
                }
            }
        }

        try {
            clearFileStatement.executeUpdate();
        } catch (SQLException e) {
            logger.log(Level.WARNING, "Couldn't clear table fa_file.", e);
            cleared = false;
        }

        try {
            clearGroupsStatement.executeUpdate();
        } catch (SQLException e) {
            logger.log(Level.WARNING, "Couldn't clear table fa_group.", e);
            cleared = false;
        }

        return cleared;
    }

    /**
     * Runs without a commit, so the delete stays part of whatever transaction the caller ends.
     */
    private boolean clearPhSessionsNoCommit() {
        try {
            clearPhSessionStatement.executeUpdate();
            return true;
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
            return false;
        }
    }

    private boolean clearPhFilesNoCommit() {
        try {
            clearPhFileStatement.executeUpdate();
            return true;
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
            return false;
        }
    }

    /**
     * Removes every child group of the search results group, then clears its file mappings; the
     * root group row itself is kept.
     */
    public final boolean removeRootGroup() {
        Playlist3 root = getSearchResultsGroup();
        ArrayList children;
        boolean ok = true;
        children = getChildEntries(root);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            Playlist3 child = (Playlist3) children.get(i);
            if (child != null) {
                // Non-short-circuit & so every child is attempted even after one fails.
                ok = ok & removeGroupRecursive(child, true);
            }
        }
        ok = ok & clearGroup(root);
        return ok;
    }

    private boolean removeChildGroups(final Playlist3 group) {
        ArrayList children;
        boolean ok = true;
        children = getChildEntries(group);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            Playlist3 child = (Playlist3) children.get(i);
            if (child != null) {
                ok = ok & removeGroupRecursive(child, true);
            }
        }
        return ok;
    }

    /**
     * Reads the direct child groups of the given group from the database. The play history group
     * is never returned, so callers that delete these children leave it in place. On a query error
     * the children read so far are returned.
     */
    private ArrayList getChildEntries(final Playlist3 group) {
        ArrayList children = new ArrayList();
        ResultSet set = null;
        try {
            childrenQueryStatement.setString(1, group.getUniqueId());
            set = childrenQueryStatement.executeQuery();
            HashMap colPositions = mapColumnPositions(set);
            while (set.next()) {
                Playlist3 child = readGroupWithParent(set, group,
                        colPositions);
                if (!child.getUniqueId().equals(
                        SystemGroup.PLAY_HISTORY.getGroupId())) {
                    children.add(child);
                }
            }
        } catch (SQLException e) {
            logger
                    .log(
                            Level.WARNING,
                            "",
                            e);
        } finally {
            if (set != null) {
                try {
                    set.close();
                } catch (SQLException e) {
                    logger.log(Level.WARNING, "", e);
                }
            }
        }

        return children;
    }

    public final boolean removeGroup(final Playlist3 group) {
        return removeGroupRecursive(group, true);
    }

    /**
     * Removes the group's file mappings and its row, and with isRoot set first recurses into the
     * in-memory children, always passing true. The result of clearGroup is ignored.
     */
    public final boolean removeGroupRecursive(final Playlist3 group,
                                              final boolean isRoot) {
        boolean removed = false;
        if (isRoot) {
            Playlist3 child;
            for (int i = 0; i < group.size(); i++) {
                child = (Playlist3) group.getChild(i);
                removed = removeGroupRecursive(child, true);
            }
        }
        try {
            clearGroup(group);
            deleteGroupStatement.setString(1, group.getUniqueId());
            if (deleteGroupStatement.executeUpdate() != -1) {
                removed = true;
                String parentName = null;
                if (group.getParent() != null) {
                    parentName = group.getParent().getName4();
                }
                logger.info("Remove subgroup" + group.getName4()
                        + " from group " + parentName);
            } else {
                removed = false;
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "Group " + group.getName4()
                    + " couldn't be removed from db.", e);
        }
        // The group is detached from its parent in memory even when the database delete failed.
        group.removeFromParent();
        return removed;
    }

    /**
     * Deletes the file mappings of one group. Returns false when the statement was never prepared
     * or the update threw.
     */
    public final boolean clearGroup(final Playlist3 group) {
        boolean clearedAll = false;
        try {
            if (clearGroupStatement != null) {
                clearGroupStatement.setString(1, group.getUniqueId());
                if (clearGroupStatement.executeUpdate() != -1) {
                    clearedAll = true;
                    logger.info("Group <" + group.getName4()
                            + "> successfully removed.");
                }
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING,
                    "Couldn't clear group: " + group.getName4(), e);
        }
        return clearedAll;
    }

    /**
     * Files are cleared before sessions, and sessions only when the files step succeeded. Each
     * step commits on its own, so a failed session clear leaves the file clear in place.
     */
    public final boolean clearPlayHistory() {
        boolean ok = clearPhFiles();
        if (ok) {
            ok= ok & clearPhSessions();
        }
        return ok;
    }

    /**
     * Commits after a successful delete and rolls back otherwise, so each table's clear is its own
     * transaction.
     */
    private boolean clearPhFiles() {
        boolean ok;
        try {
            if (clearPhFileStatement.executeUpdate() != -1) {
                ok = true;
                connection.commit();
            } else {
                ok = false;
                connection.rollback();
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "Couldn't clear table PH_FILE." , e);
            ok = false;
            try {
                connection.rollback();
            } catch (SQLException e1) {
                logger.log(Level.WARNING, "", e);
            }
        }
        return ok;
    }

    private boolean clearPhSessions() {
        boolean ok;
        try {
            if (clearPhSessionStatement.executeUpdate() != -1) {
                ok = true;
                connection.commit();
            } else {
                ok = false;
                connection.rollback();
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "Couldn't clear table PH_SESSION.", e);
            ok = false;
            try {
                connection.rollback();
            } catch (SQLException e1) {
                logger.log(Level.WARNING, "", e);
            }
        }
        return ok;
    }

    /**
     * Always returns true; a commit failure is only printed.
     */
    private boolean commitChanges() {
        try {
            connection.commit();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return true;
    }

}
