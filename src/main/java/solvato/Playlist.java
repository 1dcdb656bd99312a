/*
 * Stores one player's playlist as rows of the playlist table, each linking an FA_FILE id to a
 * float position_index and a player id, and reads them back as Track entries in position order.
 * Construction probes for the table, creates it when the probe fails, and prepares most statements
 * once on a shared connection. The queries that walk the list (next, previous, at a position,
 * maximum) are prepared on each call. New positions are fractions: middlePosition halves the gap
 * to the entry below, so an entry can go between two others without renumbering the rest. Moving
 * an existing row goes through updatePosition, which needs the row's old position to find it.
 */
package solvato;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Playlist {

    /**
     * Player that every read and write filters on. It stays 0 under the no-argument constructor,
     * since only the PlaylistStorage constructor sets it.
     */
    private int playerId;
    private PlaylistStorage playerRef;
    private FileArchiveDatabase databaseManager;
    private Logger logger = Logger.getLogger(getClass().getName());
    /**
     * Shared connection from FileArchiveDatabase. Only containsFile checks whether it is closed
     * and fetches a new one.
     */
    private Connection connection;
    /**
     * The statements below are prepared once in initStatements and reused, so each call overwrites
     * their parameters. Each call fills the ?-slots in the order they appear in the SQL.
     */
    private PreparedStatement countStatement;
    private PreparedStatement insertStatement;
    private PreparedStatement deleteAtStatement;
    private PreparedStatement clearStatement;
    private PreparedStatement updateStatement;
    private PreparedStatement reserveStatement;
    private PreparedStatement selectStatement;
    private PreparedStatement extraStatement;
    private PreparedStatement spareStatement;
    private PreparedStatement existsStatement;
    /**
     * Prepared anew on each containsFile call and closed before that call returns.
     */
    private PreparedStatement checkStatement;
    private PreparedStatement deleteFileStatement;
    /**
     * Turns FA_FILE columns of a result set into file objects. mapColumnPositions builds the
     * column map once per result, and readFile reads one row with that map.
     */
    private FileArchiveDao resultMapper;
    /**
     * Kept as text: previousFile prepares it on every call. It selects the single entry with the
     * highest position strictly below the bound.
     */
    private String previousQuery;

    /** The entry the list's selection stands on (selectNext/selectPrevious move it); null: none yet. */
    private Track selectedEntry;

    /**
     * initStatements runs before resultMapper is set. It fetches FileArchiveDao itself for the
     * clear statement, so it does not depend on resultMapper.
     */
    public Playlist() {
        this.initStatements();
        this.resultMapper = FileArchiveDao.getInstance();
    }

    /**
     * Probes the table with a plain SELECT and treats an SQLException as a missing table, which
     * triggers createTable. Statements are prepared only after that, so they are built against a
     * table that exists. If preparing fails, the failure is logged and the statements after the
     * failing one stay unassigned.
     */
    public final void initStatements() {
        this.databaseManager = FileArchiveDatabase.getInstance();
        this.connection = this.databaseManager.ensureConnection();
        Statement testStatement = null;
        try {
            testStatement = this.connection.createStatement();
        } catch (Exception e) {
            this.logger.warning("DB error!");
            this.logger.warning(e.getLocalizedMessage());
            e.printStackTrace();
        }
        if (testStatement != null) {
            try {
                String query = "SELECT * FROM playlist";
                testStatement.execute(query);
            } catch (SQLException e) {
                this.logger.info("No table playlist available!");
                this.createTable();
            }
        } else {
            this.logger.warning("DB error!");
        }
        try {
            // Joins FA_FILE so each row carries the file's columns next to position_index. The
            // ascending order is the list order that getFiles numbers.
            this.selectStatement = this.connection.prepareStatement("SELECT * FROM playlist p JOIN FA_FILE f ON p.fa_file_id=f.id WHERE player_id=? ORDER BY position_index ASC", 1003, 1007);
            this.countStatement = this.connection.prepareStatement("SELECT COUNT(fa_file_id) FROM playlist WHERE player_id=?");
            this.insertStatement = this.connection.prepareStatement("INSERT INTO playlist (fa_file_id,position_index,player_id) VALUES(?,?,?)");
            this.deleteAtStatement = this.connection.prepareStatement("DELETE FROM playlist WHERE fa_file_id=? AND player_id=? AND position_index=?");
            this.deleteFileStatement = this.connection.prepareStatement("DELETE FROM playlist WHERE fa_file_id=? AND player_id=?");
            // The SQL text comes from the CLEAR_PLAYLIST property. clear() binds the player id to
            // its first parameter.
            this.clearStatement = this.connection.prepareStatement(FileArchiveDao.getInstance().getProperties().getProperty("CLEAR_PLAYLIST"));
            // SET and WHERE both take key, player and position. update and updatePosition differ
            // only in what they bind to the WHERE slots.
            this.updateStatement = this.connection.prepareStatement("UPDATE playlist SET fa_file_id=?, position_index=?, player_id=? WHERE fa_file_id=? AND player_id=? AND position_index=?");
            this.existsStatement = this.connection.prepareStatement("SELECT fa_file_id FROM playlist WHERE fa_file_id=? AND player_id=? AND position_index=?");
            this.previousQuery = "SELECT * FROM playlist p JOIN FA_FILE f ON p.fa_file_id=f.id WHERE player_id=? AND position_index < ? ORDER BY position_index DESC LIMIT 1";
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, "", sql);
        }
    }

    /**
     * this() prepares the statements before playerId is set. This works because the player id is
     * bound at each execution, not when a statement is prepared.
     */
    public Playlist(final PlaylistStorage storage) {
        this();
        this.playerId = storage.getPlayerId();
    }

    /**
     * Returns the highest stored position for this player, or -1 only if the query fails or yields
     * no row. For an empty list MAX yields SQL NULL, which getInt reads as 0, so append places the
     * first entry at 1.0.
     */
    public final float maxPosition() {
        float max = -1.0f;
        final String maxQuery = "SELECT MAX(position_index) FROM playlist WHERE player_id=?";
        try {
            final PreparedStatement maxPosition = this.connection.prepareStatement(maxQuery, 1003, 1007);
            maxPosition.setInt(1, this.playerId);
            final ResultSet maxPositionResultSet = maxPosition.executeQuery();
            if (maxPositionResultSet.next()) {
                // getInt drops the fraction: a maximum of 2.5 comes back as 2. append then places
                // the new entry at 3.0, which is still above every existing one.
                max = maxPositionResultSet.getInt(1);
            }
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, "", sql);
        }
        return max;
    }

    /**
     * Builds a Track for this player from the row the cursor is on. The file columns are read
     * through resultMapper, and the row's position_index is passed to setGain. If reading the
     * position fails, the failure is logged and the entry is returned without it.
     */
    private Track buildEntry(final ResultSet resultSet, final HashMap columnIndexes) {
        final Track entry = new Track(this.playerId);
        final Track3 trackFile = this.resultMapper.readFile(resultSet, columnIndexes);
        entry.setTrackFile(trackFile);
        try {
            entry.setGain(resultSet.getFloat("position_index"));
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, "", sql);
        }
        return entry;
    }

    /**
     * Writes a row with the track's key, the value of formatLengthSeconds as position_index, and
     * this player. executeUpdate returns a row count, so success comes down to whether an
     * SQLException occurs. Inserting a key at a position this player already holds breaks the
     * primary key and returns false.
     */
    public final boolean insert(final Track track) {
        boolean result = false;
        try {
            this.insertStatement.setString(1, track.getKey());
            this.insertStatement.setFloat(2, track.formatLengthSeconds());
            this.insertStatement.setInt(3, this.playerId);
            if (this.insertStatement.executeUpdate() != -1) {
                result = true;
                this.logger.finer(new StringBuilder().append("File: ").append(track.getFile()).append(" successful added in Player ").append(this.playerId).append(" to position ").append(track.formatLengthSeconds()).toString());
            }
            else {
                this.logger.warning(new StringBuilder().append("Failed to add file: ").append(track.getFile()).append(" to player ").append(this.playerId).toString());
            }
        }
        catch (SQLException e) {
            result = false;
            this.logger.info(new StringBuilder().append("Couldn't insert file: ").append(track.getKey()).append(" - ").append(track.getPath()).toString());
        }
        return result;
    }

    /**
     * Places the track between position and the entry below it, then inserts it as a new row.
     * Example: with entries at 1.0 and 2.0 and a position of 2.0, the entry below is 1.0, so the
     * new position is 1.5, just before the entry at 2.0.
     */
    public final void insertAt(final Track track, final float position) {
        final float gain = this.middlePosition(position);
        track.setGain(gain);
        this.insert(track);
    }

    /**
     * Reads the track's current position first, because updatePosition finds the row by that old
     * value after setGain has replaced it on the track. The target is the midpoint below
     * oldPosition.
     */
    public final void moveTo(final Track track, final float oldPosition, final int newPosition) {
        final float currentPosition = track.formatLengthSeconds();
        final float gain = this.middlePosition(oldPosition);
        track.setGain(gain);
        this.updatePosition(track, currentPosition, this.playerId);
    }

    /**
     * Adds the track as a new row one above the current maximum. For an empty list that gives 1.0
     * (see maxPosition).
     */
    public final boolean append(final Track track) {
        final float gain = this.maxPosition() + 1.0f;
        track.setGain(gain);
        return this.insert(track);
    }

    /**
     * Takes afterTrack's position and halves the gap to the entry below it, so the new row lands
     * between afterTrack and the entry before it. afterTrack must carry its stored position.
     */
    private boolean insertAfter(final Track track, final Track afterTrack) {
        final float newGain = this.middlePosition(afterTrack.formatLengthSeconds());
        track.setGain(newGain);
        return this.insert(track);
    }

    /**
     * Moves a row already in the list so it sits before row newIndex in getFiles' order. If
     * newIndex is negative or at least the list size, the row goes to the end instead. Example:
     * with positions 1.0, 2.0 and 3.0 and newIndex 1, the midpoint below 2.0 is 1.5. The old
     * position is read before setGain so updatePosition can find the existing row; a track not yet
     * stored matches no row.
     */
    public final void insertAtIndex(final Track track, final int newIndex) {
        final float oldGain = track.formatLengthSeconds();
        final ArrayList files = this.getFiles();
        final float gain = (newIndex >= 0 && newIndex < files.size()) ? this.middlePosition(((Track) files.get(newIndex)).formatLengthSeconds()) : this.maxPosition() + 1.0f;
        track.setGain(gain);
        this.updatePosition(track, oldGain, this.playerId);
    }

    /**
     * Runs the same insert as insert(), but logs success at info level and leaves out the
     * position.
     */
    private boolean insertLogged(final Track track) {
        boolean result = false;
        try {
            this.insertStatement.setString(1, track.getKey());
            this.insertStatement.setFloat(2, track.formatLengthSeconds());
            this.insertStatement.setInt(3, this.playerId);
            if (this.insertStatement.executeUpdate() != -1) {
                result = true;
                this.logger.info(new StringBuilder().append("File: ").append(track.getFile()).append(" successful added in Player ").append(this.playerId).toString());
            }
            else {
                this.logger.warning(new StringBuilder().append("Failed to add file: ").append(track.getFile()).append(" to player ").append(this.playerId).toString());
            }
        }
        catch (SQLException e) {
            result = false;
            this.logger.info(new StringBuilder().append("Couldn't insert file: ").append(track.getKey()).append(" - ").append(track.getPath()).toString());
        }
        return result;
    }

    // Position halfway between the given one and that of the entry before it
    public final float middlePosition(final float afterPosition) {
        // previousFile looks for a strictly lower position; if there is none, the lower bound is
        // 0, so 1.0 gives 0.5 and 4.0 gives 2.0. With an entry at 2.0 below an afterPosition of
        // 3.0, the result is (3 − 2) / 2 + 2 = 2.5. Repeated placements before the same entry
        // halve the gap each time.
        float afterPositionFix = 0.0f;
        final Track previous = this.previousFile(afterPosition);
        if (previous != null) {
            afterPositionFix = previous.formatLengthSeconds();
        }
        final float newPosition = (afterPosition - afterPositionFix) / 2.0f + afterPositionFix;
        return newPosition;
    }

    /**
     * Deletes through the configured CLEAR_PLAYLIST statement. The result is true unless the
     * statement throws.
     */
    public final boolean clear() {
        boolean result = false;
        try {
            this.clearStatement.setInt(1, this.playerId);
            result = (this.clearStatement.executeUpdate() != -1);
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, "Couldn't clear playlist.", sql);
        }
        return result;
    }

    /**
     * True only when a row matches the key, this player and the exact float position; the same
     * file at a different position does not count. Errors give false.
     */
    public final boolean contains(final Track track) {
        try {
            this.existsStatement.setString(1, track.getKey());
            this.existsStatement.setInt(2, this.playerId);
            this.existsStatement.setFloat(3, track.formatLengthSeconds());
            final ResultSet nonEmpty = this.existsStatement.executeQuery();
            return nonEmpty.next();
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, "", sql);
            return false;
        }
    }

    /**
     * Checks whether the file appears anywhere in this player's list, at any position. Unlike the
     * other methods, it reconnects through databaseManager when the connection is closed. It also
     * prepares and closes its own statement on each call.
     */
    public final boolean containsFile(final Track3 file) {
        try {
            if (this.connection.isClosed()) {
                this.connection = this.databaseManager.ensureConnection();
            }
            if (this.checkStatement != null) {
                this.checkStatement.close();
            }
            this.checkStatement = this.connection.prepareStatement("SELECT fa_file_id FROM playlist WHERE fa_file_id=? AND player_id=?");
            this.checkStatement.setString(1, file.getKey());
            this.checkStatement.setInt(2, this.playerId);
            final ResultSet nonEmpty = this.checkStatement.executeQuery();
            final boolean next = nonEmpty.next();
            nonEmpty.close();
            this.checkStatement.close();
            return next;
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, "", sql);
            return false;
        }
    }

    /**
     * Builds the DDL piece by piece. The primary key covers file, player and position, so one file
     * may appear several times in a list as long as each copy has its own position. The foreign
     * key requires the id to exist in FA_FILE. Returns true when the update does not throw.
     */
    private boolean createTable() {
        boolean success = false;
        try {
            final Statement statement = this.connection.createStatement();
            String createTableStatement = "";
            createTableStatement = new StringBuilder().append(createTableStatement).append("CREATE TABLE playlist (").toString();
            createTableStatement = new StringBuilder().append(createTableStatement).append("fa_file_id VARCHAR(32) NOT NULL,").toString();
            createTableStatement = new StringBuilder().append(createTableStatement).append("position_index FLOAT NOT NULL,").toString();
            createTableStatement = new StringBuilder().append(createTableStatement).append("player_id INTEGER NOT NULL,").toString();
            createTableStatement = new StringBuilder().append(createTableStatement).append("PRIMARY KEY (fa_file_id, player_id, position_index),").toString();
            createTableStatement = new StringBuilder().append(createTableStatement).append("FOREIGN KEY (fa_file_id) REFERENCES FA_FILE (id)").toString();
            createTableStatement = new StringBuilder().append(createTableStatement).append(");").toString();
            if (statement.executeUpdate(createTableStatement) != -1) {
                success = true;
                this.logger.info("Create blank playlist: successful");
            }
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, "Couldn't create blank playlist", sql);
        }
        return success;
    }

    /**
     * Prepares the same statements as initStatements, but without probing for the table or
     * creating it first.
     */
    private void prepareStatements() {
        try {
            this.selectStatement = this.connection.prepareStatement("SELECT * FROM playlist p JOIN FA_FILE f ON p.fa_file_id=f.id WHERE player_id=? ORDER BY position_index ASC", 1003, 1007);
            this.countStatement = this.connection.prepareStatement("SELECT COUNT(fa_file_id) FROM playlist WHERE player_id=?");
            this.insertStatement = this.connection.prepareStatement("INSERT INTO playlist (fa_file_id,position_index,player_id) VALUES(?,?,?)");
            this.deleteAtStatement = this.connection.prepareStatement("DELETE FROM playlist WHERE fa_file_id=? AND player_id=? AND position_index=?");
            this.deleteFileStatement = this.connection.prepareStatement("DELETE FROM playlist WHERE fa_file_id=? AND player_id=?");
            this.clearStatement = this.connection.prepareStatement(FileArchiveDao.getInstance().getProperties().getProperty("CLEAR_PLAYLIST"));
            this.updateStatement = this.connection.prepareStatement("UPDATE playlist SET fa_file_id=?, position_index=?, player_id=? WHERE fa_file_id=? AND player_id=? AND position_index=?");
            this.existsStatement = this.connection.prepareStatement("SELECT fa_file_id FROM playlist WHERE fa_file_id=? AND player_id=? AND position_index=?");
            this.previousQuery = "SELECT * FROM playlist p JOIN FA_FILE f ON p.fa_file_id=f.id WHERE player_id=? AND position_index < ? ORDER BY position_index DESC LIMIT 1";
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, "", sql);
        }
    }

    /**
     * Returns this player's entries in ascending position order and numbers them 0, 1, 2… with
     * setSequence; these are the indexes insertAtIndex refers to. The column map is built once
     * before the loop and reused for every row. On an SQLException it returns the entries read so
     * far, which may be none.
     */
    public final ArrayList getFiles() {
        final ArrayList files = new ArrayList();
        try {
            this.selectStatement.setInt(1, this.playerId);
            final ResultSet resultSet = this.selectStatement.executeQuery();
            int sequence = 0;
            Track entry;
            HashMap columnIndexes = this.resultMapper.mapColumnPositions(resultSet);
            while (resultSet.next()) {
                entry = this.buildEntry(resultSet, columnIndexes);
                entry.setSequence(sequence);
                files.add(entry);
                ++sequence;
            }
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, "", sql);
        }
        return files;
    }

    /**
     * Reads a single FA_FILE row by id, regardless of playlist or player. The cursor is advanced
     * once before the row is mapped.
     */
    public final Track3 getFile(final String fileKey) {
        Track3 file = null;
        try {
            final PreparedStatement fileStatement = this.connection.prepareStatement("SELECT * FROM FA_FILE WHERE id=?");
            fileStatement.setString(1, fileKey);
            ResultSet resultSet;
            (resultSet = fileStatement.executeQuery()).next();

            HashMap positions = this.resultMapper.mapColumnPositions(resultSet);

            file = this.resultMapper.readFile(resultSet, positions);
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, new StringBuilder().append("Couldn't get file: ").append(fileKey).toString(), sql);
        }
        return file;
    }

    /**
     * Returns the entry with the smallest position strictly above current. It returns null when no
     * entry follows or the query fails. The result comes from buildEntry, so it is a Track with
     * its position set.
     */
    public final Track3 nextFile(final float current) {
        Track3 file = null;
        final String nextFileQuery = "SELECT * FROM playlist, fa_file WHERE playlist.fa_file_id=fa_file.id AND player_id=? AND position_index > ? ORDER BY position_index ASC LIMIT 1";
        try {
            final PreparedStatement nextFileStatement = this.connection.prepareStatement(nextFileQuery);
            nextFileStatement.setInt(1, this.playerId);
            nextFileStatement.setFloat(2, current);
            final ResultSet resultSet = nextFileStatement.executeQuery();
            final HashMap nextFileColumnPositions = this.resultMapper.mapColumnPositions(resultSet);
            if (!resultSet.next()) {
                return file;
            }
            file = this.buildEntry(resultSet, nextFileColumnPositions);
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, "", sql);
        }
        return file;
    }

    /**
     * Mirrors nextFile using previousQuery: it returns the entry with the highest position
     * strictly below current, or null if there is none. middlePosition relies on this to find the
     * lower bound of a gap.
     */
    public final Track previousFile(final float current) {
        try {
            final PreparedStatement previousFileStatement = this.connection.prepareStatement(this.previousQuery);
            previousFileStatement.setInt(1, this.playerId);
            previousFileStatement.setFloat(2, current);
            final ResultSet resultSet = previousFileStatement.executeQuery();
            final HashMap previousFileColumnPositions = this.resultMapper.mapColumnPositions(resultSet);
            if (!resultSet.next()) {
                return null;
            }
            final Track file = this.buildEntry(resultSet, previousFileColumnPositions);
            return file;
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, "", sql);
            return null;
        }
    }

    /**
     * Looks up the entry at exactly this position. The float is compared with =, so the value must
     * be the stored one, such as a value read back by getFiles. Returns null when no row matches.
     */
    public final Track3 getFileAt(final float position) {
        Track3 file = null;
        final String selectAtPositionQuery = "SELECT * FROM playlist, fa_file WHERE playlist.fa_file_id=fa_file.id AND player_id = ? AND position_index = ?";
        try {
            final PreparedStatement selectAtPositionStatement = this.connection.prepareStatement(selectAtPositionQuery);
            selectAtPositionStatement.setInt(1, this.playerId);
            selectAtPositionStatement.setFloat(2, position);
            final ResultSet resultSet = selectAtPositionStatement.executeQuery();
            final HashMap selectAtPositionColumnPositions = this.resultMapper.mapColumnPositions(resultSet);
            if (!resultSet.next()) {
                return file;
            }
            file = this.buildEntry(resultSet, selectAtPositionColumnPositions);
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, "", sql);
        }
        return file;
    }

    /**
     * Counts this player's rows. COUNT returns one row even for an empty list, so the loop runs
     * once and yields 0 in that case; -1 means the query failed.
     */
    public final int size() {
        int fileCount = -1;
        try {
            this.countStatement.setInt(1, this.playerId);
            final ResultSet result = this.countStatement.executeQuery();
            while (result.next()) {
                fileCount = result.getInt(1);
            }
        }
        catch (SQLException sql) {
            fileCount = -1;
            this.logger.log(Level.WARNING, "Couldn't get file count.", sql);
        }
        return fileCount;
    }

    private static void reservedHook() {
    }

    /**
     * Deletes only the row with the track's key, this player and its position, so other copies of
     * the same file stay. A null track returns false without touching the database.
     */
    public final boolean remove(final Track track) {
        if (track == null) {
            return false;
        }
        boolean success = false;
        try {
            this.deleteAtStatement.setString(1, track.getKey());
            this.deleteAtStatement.setInt(2, this.playerId);
            this.deleteAtStatement.setFloat(3, track.formatLengthSeconds());
            success = (this.deleteAtStatement.executeUpdate() != -1);
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, new StringBuilder().append("Couldn't remove file from playlist: ").append(track.getKey()).toString(), sql);
        }
        return success;
    }

    /**
     * Deletes every row of this file in this player's list, at all positions.
     */
    public final boolean removeFile(final Track3 file) {
        boolean success = false;
        try {
            this.deleteFileStatement.setString(1, file.getKey());
            this.deleteFileStatement.setInt(2, this.playerId);
            success = (this.deleteFileStatement.executeUpdate() != -1);
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, new StringBuilder().append("Couldn't remove file from playlist: ").append(file.getKey()).toString(), sql);
        }
        return success;
    }

    private static void reservedHookOne() {
    }

    private static void reservedHookTwo() {
    }

    /**
     * Runs the same table probe as initStatements: a failing SELECT is taken to mean the table is
     * missing, and createTable runs.
     */
    private void checkTable() {
        Statement testStatement = null;
        try {
            testStatement = this.connection.createStatement();
        } catch (Exception e) {
            this.logger.warning("DB error!");
            this.logger.warning(e.getLocalizedMessage());
            e.printStackTrace();
        }
        if (testStatement != null) {
            try {
                testStatement.execute("SELECT * FROM playlist");
            } catch (SQLException e) {
                this.logger.info("No table playlist available!");
                this.createTable();
            }
        } else {
            this.logger.warning("DB error!");
        }
    }

    /**
     * Binds the same key, player and position to both SET and WHERE, so the matched row is written
     * back with the values it already has. To change a position, use updatePosition.
     */
    public final boolean update(final Track track) {
        boolean updateSuccess = false;
        try {
            this.updateStatement.setString(1, track.getKey());
            this.updateStatement.setFloat(2, track.formatLengthSeconds());
            this.updateStatement.setInt(3, this.playerId);
            this.updateStatement.setString(4, track.getKey());
            this.updateStatement.setInt(5, this.playerId);
            this.updateStatement.setFloat(6, track.formatLengthSeconds());
            updateSuccess = (this.updateStatement.executeUpdate() != -1);
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, new StringBuilder().append("Couldn't update playlist-file: ").append(track).toString(), sql);
        }
        return updateSuccess;
    }

    /**
     * Finds the row by the track's key, oldPlayer and oldPosition, then rewrites it with the
     * track's current position and this player; a row can therefore be taken over from another
     * player's list. The caller sets the new position on the track first and passes the position
     * read before that, as moveTo and insertAtIndex do. If no row matches, it still returns true.
     */
    boolean updatePosition(final Track track, final float oldPosition, final int oldPlayer) {
        boolean updateSuccess = false;
        try {
            this.updateStatement.setString(1, track.getKey());
            this.updateStatement.setFloat(2, track.formatLengthSeconds());
            this.updateStatement.setInt(3, this.playerId);
            this.updateStatement.setString(4, track.getKey());
            this.updateStatement.setInt(5, oldPlayer);
            this.updateStatement.setFloat(6, oldPosition);
            updateSuccess = (this.updateStatement.executeUpdate() != -1);
        }
        catch (SQLException sql) {
            this.logger.log(Level.WARNING, new StringBuilder().append("Couldn't update playlist-file: ").append(track).toString(), sql);
        }
        return updateSuccess;
    }

    /** Same as {@link #insertAtIndex(Track, int)}: puts the track at the row index. */
    public final void setPosition(final Track track, final int newIndex) {
        this.insertAtIndex(track, newIndex);
    }

    /** Same as {@link #insertAtIndex(Track, int)}. */
    public final void placeAt(final Track track, final int newIndex) {
        this.insertAtIndex(track, newIndex);
    }

    /** Same as {@link #initStatements()}. */
    public final void init() {
        this.initStatements();
    }

    /**
     * Moves the selection to the entry after the selected one (the first entry when nothing is
     * selected). At the end of the list the selection stays where it is.
     */
    public final void selectNext() {
        // -Float.MAX_VALUE is below any stored position, so with no selection nextFile returns the
        // lowest entry. The cast holds because nextFile builds its result with buildEntry, which
        // creates a Track.
        final float current = (this.selectedEntry == null) ? -Float.MAX_VALUE : this.selectedEntry.formatLengthSeconds();
        final Track3 next = this.nextFile(current);
        if (next != null) {
            this.selectedEntry = (Track) next;
        }
    }

    /**
     * Moves the selection to the entry before the selected one (the last entry when nothing is
     * selected). At the start of the list the selection stays where it is.
     */
    public final void selectPrevious() {
        // Float.MAX_VALUE is above any stored position, so with no selection previousFile returns
        // the highest entry.
        final float current = (this.selectedEntry == null) ? Float.MAX_VALUE : this.selectedEntry.formatLengthSeconds();
        final Track previous = this.previousFile(current);
        if (previous != null) {
            this.selectedEntry = previous;
        }
    }

    /** The selected entry, or null. */
    public final Track getSelectedTrack() {
        return this.selectedEntry;
    }
}
