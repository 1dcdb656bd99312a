package solvato;
import com.solvato.preferences.SystemPreferences;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

// Query and lookup methods for archived files, groups, system values and play history.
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
    private static String VERSION_2_1_3 = "2.1.3";
    private static String VERSION_2_1_1 = "2.1.1";
    private static int initialFlag = 1;
    private static String currentVersion = VERSION_4_0_4;
    
    private Connection connection;
    private Logger logger;
    private FileArchiveDatabase connectionProvider;
    private PreparedStatement updateGroupStatement;
    private PreparedStatement childrenQueryStatement;
    private PreparedStatement groupFilesStatement;
    private PreparedStatement fileStatement;
    private String createFaFileSql;
    private String cachedVersion;
    private boolean closed = false;
    private PreparedStatement fileRecordStatement;
    private PreparedStatement playHistoryStatement;
    public static boolean initialized = false;

    public final ArrayList findGroupFilesPage(Playlist3 group, int offset, int count) {
        ResultSet set = null;
        ArrayList list = new ArrayList();
        if (closed) {
            return list;
        }
        try {
            groupFilesStatement.setString(3, group.getUniqueId());
            groupFilesStatement.setInt(1, offset);
            groupFilesStatement.setInt(2, count);
            set = groupFilesStatement.executeQuery();
            HashMap map = mapColumnPositions(set);
            while (set.next()) {
                Track3 track = readFileInPlaylist(set, null, map);
                track.setParent(group);
                list.add(track);
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            if (set != null) {
                try {
                    set.close();
                } catch (SQLException e1) {
                    logger.log(Level.WARNING, "", e1);
                }
            }
        }
        return list;
    }

    public final ArrayList findFilesByGenre(String genre) {
        ResultSet set = null;
        ArrayList list = new ArrayList();
        try {
            if (isClosed2()) {
                return list;
            }
            PreparedStatement statement = connection.prepareStatement("SELECT * FROM FA_FILE WHERE genre=?");
            statement.setString(1, genre);
            set = statement.executeQuery();
            HashMap map = mapColumnPositions(set);
            while (set.next()) {
                list.add(populateFileFromRow(set, null, map));
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            if (set != null) {
                try {
                    set.close();
                } catch (SQLException e1) {
                    logger.log(Level.WARNING, "", e1);
                }
            }
        }
        return list;
    }

    public final ArrayList findFilesByArtist(String artist) {
        ResultSet set = null;
        ArrayList list = new ArrayList();
        try {
            if (isClosed2()) {
                return list;
            }
            PreparedStatement statement = connection.prepareStatement("SELECT * FROM FA_FILE WHERE artist=?");
            statement.setString(1, artist);
            set = statement.executeQuery();
            HashMap map = mapColumnPositions(set);
            while (set.next()) {
                list.add(populateFileFromRow(set, null, map));
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            if (set != null) {
                try {
                    set.close();
                } catch (SQLException e1) {
                    logger.log(Level.WARNING, "", e1);
                }
            }
        }
        return list;
    }

    public final ArrayList findFilesByYear(String year) {
        ResultSet set = null;
        ArrayList list = new ArrayList();
        try {
            if (isClosed2()) {
                return list;
            }
            PreparedStatement statement = connection.prepareStatement("SELECT * FROM FA_FILE WHERE year=?");
            statement.setString(1, year);
            set = statement.executeQuery();
            HashMap map = mapColumnPositions(set);
            while (set.next()) {
                list.add(populateFileFromRow(set, null, map));
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            if (set != null) {
                try {
                    set.close();
                } catch (SQLException e1) {
                    logger.log(Level.WARNING, "", e1);
                }
            }
        }
        return list;
    }

    public final ArrayList queryFiles(String sql) {
        Statement statement = null;
        ResultSet set = null;
        ArrayList list = new ArrayList();
        try {
            if (isClosed2()) {
                return list;
            }
            statement = connection.createStatement();
            set = statement.executeQuery(sql);
            HashMap map = mapColumnPositions(set);
            while (set.next()) {
                list.add(populateFileFromRow(set, null, map));
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, sql, e);
        } finally {
            if (set != null) {
                try {
                    set.close();
                } catch (SQLException e1) {
                    logger.log(Level.WARNING, "", e1);
                }
            }
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException e2) {
                    logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return list;
    }

    public final ArrayList findFilesByDanceStyle(String danceStyle) {
        ResultSet set = null;
        ArrayList list = new ArrayList();
        try {
            if (isClosed2()) {
                return list;
            }
            PreparedStatement statement;
            if (danceStyle == null) {
                statement = connection.prepareStatement("SELECT * FROM FA_FILE WHERE dancestyle IS NULL OR dancestyle LIKE ?");
                statement.setString(1, "% %");
            } else {
                statement = connection.prepareStatement("SELECT * FROM FA_FILE WHERE dancestyle=?");
                statement.setString(1, danceStyle);
            }
            set = statement.executeQuery();
            HashMap map = mapColumnPositions(set);
            while (set.next()) {
                list.add(populateFileFromRow(set, null, map));
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            if (set != null) {
                try {
                    set.close();
                } catch (SQLException e1) {
                    logger.log(Level.WARNING, "", e1);
                }
            }
        }
        return list;
    }

    private String loadVersion() {
        String value;
        if ((value = getSystemValue("dk")) == null) {
            value = LicenceKeyStore.getInstance().encrypt(SystemPreferences.getInstance().getAppVersion());
        }
        return value;
    }

    public final String getSystemValue(String key) {
        String sql = "SELECT value FROM FA_SYSTEM WHERE key=?";
        String value = null;
        connection = connectionProvider.ensureConnection();
        PreparedStatement statement = null;
        ResultSet set = null;
        try {
            statement = connection.prepareStatement(sql);
            statement.setString(1, key);
            set = statement.executeQuery();
            if (set.next()) {
                value = set.getString("value");
            }
        } catch (SQLException e) {
            logger.log(Level.INFO, "", e);
        } finally {
            if (set != null) {
                try {
                    set.close();
                } catch (SQLException e1) {
                    logger.log(Level.WARNING, "", e1);
                }
            }
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException e2) {
                    logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return value;
    }

    private CueSnapshot loadFileRecord(String name) {
        CueSnapshot snapshot = null;
        ResultSet set = null;
        try {
            fileRecordStatement.setString(1, name);
            set = fileRecordStatement.executeQuery();
            if (set.next()) {
                snapshot = readHistorySession(set);
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            if (set != null) {
                try {
                    set.close();
                } catch (SQLException e1) {
                    logger.log(Level.WARNING, "", e1);
                }
            }
        }
        return snapshot;
    }

    public final CueSnapshot findFileRecord(String key, boolean withEntries) {
        CueSnapshot record;
        if ((record = loadFileRecord(key)) != null && withEntries) {
            record.setEntries(findPlayHistory(key));
        }
        return record;
    }

    public final ArrayList findPlayHistory(String key) {
        ArrayList list = new ArrayList();
        if (closed) {
            return list;
        }
        ResultSet set = null;
        try {
            PreparedStatement statement = playHistoryStatement;
            statement.clearParameters();
            statement.setString(1, key);
            set = statement.executeQuery();
            HashMap map = mapColumnPositions(set);
            while (set.next()) {
                HistoryEntry entry = readPlayHistoryEntry(set, map);
                if (entry != null) {
                    list.add(entry);
                }
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            if (set != null) {
                try {
                    set.close();
                } catch (SQLException e1) {
                    logger.log(Level.WARNING, "", e1);
                }
            }
        }
        return list;
    }

    private HistoryEntry readPlayHistoryEntry(ResultSet set, HashMap map) {
        Track3 track = populateFileFromRow(set, null, map);
        HistoryEntry entry = new HistoryEntry(track);
        try {
            String key = set.getString("ph_file_id");
            entry.key = key;
            Timestamp timestamp = set.getTimestamp("ph_file_date");
            entry.timestamp = timestamp;
            String sessionId = set.getString("ph_file_ph_session_id");
            entry.fileName = sessionId;
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
        }
        return entry;
    }

    public final Playlist3 findGroup(String groupId) {
        Playlist3 group = null;
        try {
            childrenQueryStatement.setString(1, groupId);
            ResultSet set = childrenQueryStatement.executeQuery();
            HashMap map = mapColumnPositions(set);
            if (set.next()) {
                group = readGroupWithParent(set, null, map);
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
        }
        return group;
    }

    private ArrayList findGroups(String parentId) {
        ArrayList list = new ArrayList(4);
        if (isClosed2()) {
            return list;
        }
        try {
            childrenQueryStatement.setString(1, parentId);
            ResultSet set = childrenQueryStatement.executeQuery();
            HashMap map = mapColumnPositions(set);
            while (set.next()) {
                list.add(readGroupWithParent(set, null, map));
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
        }
        return list;
    }

    private boolean addFileToDefaultGroup(Track3 track) {
        Playlist3 root = getUnsortedPlaylist();
        findGroupFilesSorted(root, (String) null, (String) null);
        Track3 existing;
        if ((existing = getFileBySrc2(track.getPath())) == null) {
            return false;
        }
        return true;
    }

    private ArrayList findFilesPlayedAfterDate(Track plf) {
        System.out.println(new StringBuilder("--   plf.getName() = ").append(plf.getName()).toString());
        ResultSet set = null;
        ArrayList list = null;
        Statement statement = null;
        try {
            if (isClosed2()) {
                return list = new ArrayList(0);
            }
            list = new ArrayList();
            String query = new StringBuilder("Select DATE From PH_FILE Where FA_FILE_ID = '").append(plf.getFileId()).append("' ORDER BY date").toString();
            statement = connection.createStatement();
            set = statement.executeQuery(query);
            while (set.next()) {
                String date = set.getString("DATE");
                String nextQuery = new StringBuilder("Select FA_FILE_ID FROM PH_FILE Where date > '").append(date).append("' ORDER BY date Limit 1").toString();
                Statement statement1 = connection.createStatement();
                ResultSet set1 = statement1.executeQuery(nextQuery);
                while (set1.next()) {
                    String nextFileId = set1.getString("FA_FILE_ID");
                    System.out.println(new StringBuilder("rs2.getRow() = ").append(set1.getRow()).toString());
                    String fileQuery = new StringBuilder("SELECT * FROM fa_file WHERE id LIKE '").append(nextFileId).append("'").toString();
                    Statement statement2 = connection.createStatement();
                    ResultSet set2 = statement2.executeQuery(fileQuery);
                    HashMap map = mapColumnPositions(set2);
                    while (set2.next()) {
                        set2.getString("ARTIST");
                        list.add(populateFileFromRow(set2, null, map));
                    }
                }
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            if (set != null) {
                try {
                    set.close();
                } catch (SQLException e1) {
                    logger.log(Level.WARNING, "", e1);
                }
                if (statement != null) {
                    try {
                        statement.close();
                    } catch (SQLException e2) {
                        logger.log(Level.WARNING, "", e2);
                    }
                }
            }
        }
        for (Object item : list) {
        }
        return list;
    }

    private ArrayList findFilesPlayedAfterItem(Track plf) {
        System.out.println(new StringBuilder("--   plf.getName() = ").append(plf.getName()).toString());
        ResultSet set = null;
        ArrayList list = null;
        Statement statement = null;
        try {
            if (isClosed2()) {
                return list = new ArrayList(0);
            }
            list = new ArrayList();
            statement = connection.createStatement();
            set = statement.executeQuery("SELECT fa_file_id FROM PH_FILE ORDER BY date");
            boolean flag = false;
            boolean b2 = false;
            String fileId = plf.getFileId();
            while (set.next()) {
                String rowFileId;
                // the row right after each play of the given file is collected
                if (b2 = ((rowFileId = set.getString("FA_FILE_ID")) != null && fileId.equals(rowFileId))) {
                    flag = true;
                    continue;
                }
                if (!b2 && flag) {
                    String fileQuery = new StringBuilder("SELECT * FROM fa_file WHERE id LIKE '").append(rowFileId).append("'").toString();
                    Statement statement1 = connection.createStatement();
                    ResultSet set1 = statement1.executeQuery(fileQuery);
                    HashMap map = mapColumnPositions(set1);
                    while (set1.next()) {
                        list.add(populateFileFromRow(set1, null, map));
                    }
                    flag = false;
                }
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            if (set != null) {
                try {
                    set.close();
                } catch (SQLException e1) {
                    logger.log(Level.WARNING, "", e1);
                }
                if (statement != null) {
                    try {
                        statement.close();
                    } catch (SQLException e2) {
                        logger.log(Level.WARNING, "", e2);
                    }
                }
            }
        }
        Playlist3 group = getGroupById("48142AC5-5E58-32BC-C307-F7EF8BA8");
        clearGroup(group);
        System.out.println("----------------------");
        for (Track3 track : (ArrayList<Track3>) list) {
            System.out.println(new StringBuilder("faf.getArtist() = ").append(track.getArtist()).toString());
            String key = track.getKey();
            addFileToGroupOptionally(group, key, true);
        }
        System.out.println("*************************");
        PanelRegistry registry;
        (registry = PanelRegistry.getInstance()).channelPanel.getPlaylistArea().getPlaylistView().showPlaylist(group);
        return list;
    }

    // The sort arguments are ignored; files are returned in database order.
    private ArrayList findGroupFilesUnordered(Playlist3 group, String orderBy1, String orderBy2) {
        return findGroupFilesSorted(group, (String) null, (String) null);
    }

    public final ArrayList findGroupFilesSorted(Playlist3 group, String orderBy1, String orderBy2) {
        ResultSet set = null;
        ArrayList list = null;
        String base = "SELECT * FROM FA_FILE AS t1 LEFT JOIN FA_FILE_GROUP AS t2 ON t1.id = t2.fa_file_id WHERE fa_group_id=";
        Statement statement = null;
        try {
            if (isClosed2()) {
                return list = new ArrayList(0);
            }
            String sql = base + "'" + group.getUniqueId() + "'";
            if (orderBy1 != null) {
                sql = sql + " ORDER BY " + orderBy1;
                if (orderBy2 != null) {
                    sql = sql + " " + orderBy2;
                }
            }
            statement = connection.createStatement(1003, 1007);
            set = statement.executeQuery(sql);
            list = new ArrayList();
            HashMap map = mapColumnPositions(set);
            while (set.next()) {
                list.add(readFileInPlaylist(set, group, map));
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            if (set != null) {
                try {
                    set.close();
                } catch (SQLException e1) {
                    logger.log(Level.WARNING, "", e1);
                }
                if (statement != null) {
                    try {
                        statement.close();
                    } catch (SQLException e2) {
                        logger.log(Level.WARNING, "", e2);
                    }
                }
            }
        }
        return list;
    }

}
