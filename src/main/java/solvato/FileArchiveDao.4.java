package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Manages the SQL level part of accessing the archive database.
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
    private static String VERSION_2_1_3 = "2.1.3";
    private static String VERSION_2_1_1 = "2.1.1";
    private static String VERSION_2_1_0 = "2.1.0";
    private static String VERSION_2_0_9 = "2.0.9";
    private static String VERSION_2_0_5 = "2.0.5";
    private static int modeDisabled = 0;
    private static int initialFlag = 1;
    /**
     * The schema version this code expects, the newest of the versions listed above.
     */
    private static String currentVersion = VERSION_4_0_4;

    private static FileArchiveDao instance;
    private boolean closed = false;
    private Logger logger;
    private Connection connection;
    private FileArchiveDatabase connectionProvider;
    // database access statements
    private PreparedStatement childrenQueryStatement;
    private PreparedStatement insertFileStatement;
    private PreparedStatement groupStatement;
    private PreparedStatement allFilesStatement;

    private PreparedStatement historySessionsStatement;
    private String querySql;
    private String insertSql;
    private String updateSql;
    private String deleteSql;
    private String filterSql;
    private String orderSql;
    private HashMap cache;
    private HashMap playlistsByParent;
    private Playlist3 rootGroup;
    private ObjectTreeNode rootTreeNode;
    private ObjectTreeNode searchResultsNode;
    private ObjectTreeNode unsortedNode;
    private ObjectTreeNode standardNode;
    private boolean busy = false;
    public static boolean initialized = false;

    /**
     * Executes a database commit.
     *
     * @return true if operation succeeded, false otherwise
     */
    private boolean commit() {
        Statement statement = null;
        String cmd = "COMMIT";
        boolean result = true;
        try {
            statement = connection.createStatement();
            // A plain SQL COMMIT is issued and then the JDBC commit. A negative update count is
            // logged and reported as false, but the JDBC commit still runs.
            if (statement.executeUpdate(cmd) < 0) {
                result = false;
                logger.warning("error while commiting database");
            }
            connection.commit();
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "", ex);
            result = false;
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException ex) {
                    logger.log(Level.WARNING, "", ex);
                }
            }
        }
        return result;
    }

    private void closeThenReconnect() {
        // In multi instance mode, shutdownCompact may return without doing anything, but reconnect
        // runs regardless.
        shutdownCompact();
        reconnect();
    }

    public final void shutdownCompact() {
        if (isClosed()) {
            return;
        }
        FileArchiveDatabase fadb;
        if (SystemPreferences.getInstance().fa_isMultiInstanceMode()) {
            // in multi instance mode, skip unless this instance started the server
            fadb = connectionProvider;
            // In multi instance mode, only the instance that started the server may shut the
            // database down. Other instances return and leave closed unchanged.
            if (!fadb.serverStarted) {
                return;
            }

        }
        // closed is set before the shutdown runs and is reset to false if the statement fails. The
        // finally block still closes the connection in both cases.
        closed = true;
        String cmd = "SHUTDOWN COMPACT";
        connection = connectionProvider.ensureConnection();
        Statement statement = null;
        try {
            statement = connection.createStatement();
            statement.executeUpdate(cmd);
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "", ex);
            closed = false;
            return;
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException ex) {
                    logger.log(Level.WARNING, "", ex);
                }
            }
            try {
                connection.close();
            } catch (SQLException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
    }

    public final void reconnect() {
        connection = FileArchiveDatabase.getInstance().getConnection();
        // closed is cleared only when the version check and upgrade succeed. After a failed
        // upgrade, the instance still reports closed.
        boolean upgradeOk = checkVersionAndUpgrade(true);
        if (upgradeOk) {
            closed = false;
        }
    }

    /**
     * Instead of {@link #buildTree()}, this method builds the tree by
     * (recursive) database queries, {@link #buildTree()} does this in memory.
     *
     * @return object tree representing the hierarchy
     */
    private ObjectTreeNode buildFullTree() {
        // Builds from the database level by level instead of from the cached group list. Unlike
        // buildTree, the history playlist returned by getPlayHistoryPlaylist is used without a
        // null check.
        ObjectTreeNode rootNode = new ObjectTreeNode(rootGroup);
        rootGroup.clearChildren();
        if (NativeAudioPlayer.isFeatureEnabled(10)) {
            Playlist3 historyPlaylist = getPlayHistoryPlaylist();
            historyPlaylist.setParent(rootGroup);
            ObjectTreeNode playHistoryTreeNode = new ObjectTreeNode(historyPlaylist);
            rootNode.add(playHistoryTreeNode);
            for (CueSnapshot session : (ArrayList<CueSnapshot>) getAllHistorySessions()) {
                ObjectTreeNode sessionNode = new ObjectTreeNode(session);
                playHistoryTreeNode.add(sessionNode);
            }
        }
        // Search results and unsorted are added to rootGroup before its stored children are
        // loaded, so they come first among its children.
        rootGroup.addChild(getSearchResultsGroup());
        rootGroup.addChild(getUnsortedPlaylist());
        Playlist3 childs = loadChildPlaylists(rootGroup);
        return addSubtreeNodes(rootNode, childs);
    }

    /**
     * Reads *all* groups and builds an object tree which mimics the database
     * hierarchy of parent/child relationships.
     *
     * @return object tree representing the hierarchy
     */
    public final ObjectTreeNode buildTree() {
        rootTreeNode = new ObjectTreeNode(rootGroup);
        rootGroup.clearChildren();

        // get list of all groups from the database
        ArrayList list = listAllGroups();

        FileArchiveDao fa = FileArchiveDao.this;
        // cache parent/child relationships from list of all groups
        fa.cache = new HashMap();
        // cache maps a parent id to its child groups in list order. collectQuotedNames and
        // addSpecialAndChildNodes read it afterwards, so it must be rebuilt here before either
        // runs.
        if (FileArchiveDao.getInstance().busy) {
            Collections.sort(list, new GroupNameComparator());
        }
        int pos = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Playlist3 group = (Playlist3) it.next();
            // The play history group is kept out of the cache, so it is never placed by its parent
            // id. When feature 10 is on, it is attached below under standardNode instead.
            if (group.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId())) {
                continue;
            }
            ArrayList cachedGroups = (ArrayList) fa.cache.get(group.getParentId());
            if (cachedGroups == null) {
                pos = 0;
                cachedGroups = new ArrayList();
                fa.cache.put(group.getParentId(), cachedGroups);
            }
            cachedGroups.add(group);
            // When busy is set, the list was name-sorted above, and each group's sortOrder is
            // rewritten and saved through updateGroup. That is one database update per group. pos
            // restarts at 0 whenever a parent id is seen for the first time.
            if (FileArchiveDao.getInstance().busy) {
                group.setSortOrder(pos);
                fa.updateGroup(group);
                pos++;
            }

        }
        // use cached data to assemble our object tree
        addSpecialAndChildNodes(fa.cache, rootTreeNode, rootGroup);
        if (NativeAudioPlayer.isFeatureEnabled(10)) {
            Playlist3 phpl = getPlayHistoryPlaylist();
            if (phpl != null) {
                phpl.setName(SystemGroup.PLAY_HISTORY.getLabel());
                phpl.setParent(rootGroup);
                CountedTreeNode playHistoryTreeNode = new CountedTreeNode(phpl);
                // If standardNode is null, the history node and its sessions are still built but
                // never attached to the tree.
                if (standardNode != null) {
                    standardNode.insert(playHistoryTreeNode, Math.min(0, standardNode.getChildCount()));
                }
                for (CueSnapshot session : (ArrayList<CueSnapshot>) getAllHistorySessions()) {
                    CountedTreeNode sessionNode = new CountedTreeNode(session);
                    playHistoryTreeNode.add(sessionNode);
                }
            }
        }
        //move search results to top
        try {
            // remove the nodes
            if (rootTreeNode.isNodeChild(searchResultsNode)) {
                rootTreeNode.remove(searchResultsNode);
            }
            if (rootTreeNode.isNodeChild(unsortedNode)) {
                rootTreeNode.remove(unsortedNode);
            }
            if (rootTreeNode.isNodeChild(standardNode)) {
                rootTreeNode.remove(standardNode);
            }

            // reinsert them at the beginning in the correct order
            if (searchResultsNode != null) {
                rootTreeNode.insert(searchResultsNode, Math.min(0, rootTreeNode.getChildCount()));
            }
            if (standardNode != null) {
                rootTreeNode.insert(standardNode, Math.min(1, rootTreeNode.getChildCount()));
            }
            if (unsortedNode != null) {
                rootTreeNode.insert(unsortedNode, Math.min(2, rootTreeNode.getChildCount()));
            }
        } // in case of node does not exist or is illegal for the parent node
        catch (IllegalArgumentException e) {
            logger.log(Level.WARNING, "", e);
        }
        return rootTreeNode;
    }

    public static ObjectTreeNode findNodeByName(String name, ObjectTreeNode treeNodes) {
        // Breadth-first, so the match nearest the root wins. Returns null when no node's user
        // object string equals name. name must not be null.
        Enumeration e = treeNodes.breadthFirstEnumeration();
        ObjectTreeNode focusMe = null;
        while (e.hasMoreElements()) {
            ObjectTreeNode o = (ObjectTreeNode) e.nextElement();
            if (name.equals(o.getUserObject().toString())) {
                focusMe = o;
                break;
            }
        }
        return focusMe;
    }

    public final ObjectTreeNode buildPlaylistsTree() {
        // The "Playlists" root is a new in-memory playlist. Its unique id is the key
        // addPlaylistChildren looks up in playlistsByParent. This overwrites rootTreeNode, which
        // buildTree also sets.
        Playlist3 playlists = new Playlist3("Playlists");
        rootTreeNode = new ObjectTreeNode(playlists);
        playlists.clearChildren();

        // get list of all groups from the database
        ArrayList list = listContainerGroups();

        FileArchiveDao fa = FileArchiveDao.this;
        // cache parent/child relationships from list of all groups
        fa.playlistsByParent = new HashMap();
        // Always sorted by name here, unlike buildTree, which sorts only when busy is set.
        // sortOrder is not rewritten.
        Collections.sort(list, new GroupNameComparator());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Playlist3 group = (Playlist3) it.next();
            ArrayList cachedGroups = (ArrayList) fa.playlistsByParent.get(group.getParentId());
            if (cachedGroups == null) {
                cachedGroups = new ArrayList();
                fa.playlistsByParent.put(group.getParentId(), cachedGroups);
            }
            cachedGroups.add(group);
        }
        // use cached data to assemble our object tree
        addPlaylistChildren(fa.playlistsByParent, rootTreeNode, playlists);
        return rootTreeNode;
    }

    private void addHistoryNode() {
        if (NativeAudioPlayer.isFeatureEnabled(10)) {
            Playlist3 historyPlaylist = getPlayHistoryPlaylist();
            historyPlaylist.setParent(rootGroup);
            ObjectTreeNode playHistoryTreeNode = new ObjectTreeNode(historyPlaylist);
            rootTreeNode.add(playHistoryTreeNode);
            for (CueSnapshot session : (ArrayList<CueSnapshot>) getAllHistorySessions()) {
                ObjectTreeNode sessionNode = new ObjectTreeNode(session);
                playHistoryTreeNode.add(sessionNode);
            }
        }
    }

    /**
     * Builds a comma separated string with all unique IDs of groups directly or
     * indirectly belonging to the given group.
     *
     * @param group root group
     */
    private String buildQuotedNameList(Playlist3 group) {
        // Strips the trailing comma. Children A and B give "'A','B'," from collectQuotedNames and
        // "'A','B'" here. A group with no cache entry yields null.
        String ret = collectQuotedNames(group);
        if (ret != null && ret.length() > 0) {
            ret = ret.substring(0, ret.length() - 1);
        }
        return ret;
    }

    private String collectQuotedNames(Playlist3 group) {
        ArrayList children = (ArrayList) cache.get(group.getUniqueId());
        String ret = "";
        if (children == null) {
            return null;
        }
        Iterator it = children.iterator();
        while (it.hasNext()) {
            // An interrupt stops the walk early, so the returned list can cover only part of the
            // subtree.
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            Playlist3 child = (Playlist3) it.next();
            // Recursion is depth-first. Each child's id comes before the ids of its own
            // descendants.
            ret += "'" + child.getUniqueId() + "',";
            String subRet = collectQuotedNames(child);
            if (subRet != null && subRet.length() > 0) {
                ret += subRet;
            }
        }
        return ret;
    }

    /**
     * Adds child nodes recursively.
     *
     * @param cache cache containing object reference for parent groups
     * @param parentNode parent node
     * @param parentGroup group to retrieve child groups from
     */
    private void addSpecialAndChildNodes(HashMap cache, ObjectTreeNode parentNode, Playlist3 parentGroup) {
        ObjectTreeNode child;
        ArrayList children = (ArrayList) cache.get(parentGroup.getUniqueId());
        if (children == null) {
            return;
        }
        Iterator it = children.iterator();
        while (it.hasNext()) {
            Playlist3 childGroup = (Playlist3) it.next();
            if (childGroup.getUniqueId().equals(SystemGroup.ROOT.getGroupId())) {
                // Skipping the root id keeps the root group from being added beneath itself.
                continue; //never add root
            }
            // Special groups get their display label from SystemGroup and a CountedTreeNode. The
            // node is kept in a field so buildTree can move it to the top afterwards. These fields
            // are only assigned here.
            if (childGroup.getUniqueId().equals(SystemGroup.SEARCH_RESULTS.getGroupId())) {
                childGroup.setName(SystemGroup.SEARCH_RESULTS.getLabel());
                child = new CountedTreeNode(childGroup);
                searchResultsNode = child;
            } else if (childGroup.getUniqueId().equals(SystemGroup.STANDARD.getGroupId())) {
                childGroup.setName(SystemGroup.STANDARD.getLabel());
                child = new CountedTreeNode(childGroup);
                standardNode = child;
            } else if (childGroup.getUniqueId().equals(SystemGroup.UNSORTED.getGroupId())) {
                childGroup.setName(SystemGroup.UNSORTED.getLabel());
                child = new CountedTreeNode(childGroup);
                unsortedNode = child;
            } else {
                child = new ObjectTreeNode(childGroup);
            }
            // The group hierarchy and the tree node hierarchy are filled in step, so each node's
            // group holds the same children as the node.
            parentGroup.add(childGroup);
            parentNode.add(child);
            addSpecialAndChildNodes(cache, child, childGroup);
        }
    }

    /**
     * Adds child nodes recursively.
     *
     * @param cache cache containing object reference for parent groups
     * @param parentNode parent node
     * @param parentGroup group to retrieve child groups from
     */
    private void addPlaylistChildren(HashMap cache, ObjectTreeNode parentNode, Playlist3 parentGroup) {
        ObjectTreeNode child;
        ArrayList children = (ArrayList) cache.get(parentGroup.getUniqueId());
        if (children == null) {
            return;
        }
        Iterator it = children.iterator();
        while (it.hasNext()) {
            Playlist3 childGroup = (Playlist3) it.next();
            child = new ObjectTreeNode(childGroup);
            parentGroup.add(childGroup);
            parentNode.add(child);
            addPlaylistChildren(cache, child, childGroup);
        }
    }

    /**
     * Creates a cache for fast retrieval of child and parent groups.
     *
     * @param list list of groups
     */
    private HashMap indexChildrenByParent(ArrayList list) {
        FileArchiveDao fa = FileArchiveDao.this;
        fa.cache = new HashMap();
        // Same grouping rule as buildTree: the play history group is excluded and, while busy is
        // set, sortOrder is rewritten and saved per group.
        if (FileArchiveDao.getInstance().busy) {
            Collections.sort(list, new GroupNameComparator());
        }
        Iterator it = list.iterator();
        int pos = 0;
        while (it.hasNext()) {
            Playlist3 group = (Playlist3) it.next();
            if (group.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId())) {
                continue;
            }
            ArrayList cachedGroups = (ArrayList) fa.cache.get(group.getParentId());
            if (cachedGroups == null) {
                pos = 0;
                cachedGroups = new ArrayList();
                fa.cache.put(group.getParentId(), cachedGroups);
            }
            cachedGroups.add(group);
            if (FileArchiveDao.getInstance().busy) {
                group.setSortOrder(pos);
                fa.updateGroup(group);
                pos++;
            }

        }
        return fa.cache;
    }

    /**
     * Creates a cache for fast retrieval of child and parent groups.
     *
     * @param list list of groups
     */
    private HashMap indexPlaylistsByParent(ArrayList list) {
        FileArchiveDao fa = FileArchiveDao.this;
        fa.playlistsByParent = new HashMap();
        // Same grouping as buildPlaylistsTree: always name-sorted, with no sortOrder changes.
        Collections.sort(list, new GroupNameComparator());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Playlist3 group = (Playlist3) it.next();
            ArrayList cachedGroups = (ArrayList) fa.playlistsByParent.get(group.getParentId());
            if (cachedGroups == null) {
                cachedGroups = new ArrayList();
                fa.playlistsByParent.put(group.getParentId(), cachedGroups);
            }
            cachedGroups.add(group);
        }
        return fa.playlistsByParent;
    }

    public final Playlist3 getPlayHistoryPlaylist() {
        Playlist3 group = getGroupById(SystemGroup.PLAY_HISTORY.getGroupId());
        if (group != null) {
            group.setColor(Theme.specialGroupForeground);
        }
        return group;
    }

    public final ArrayList getAllHistorySessions() {
        ResultSet rs = null;
        ArrayList list = new ArrayList(20);
        try {
            connection = connectionProvider.ensureConnection();
            // If the statement was never prepared, no query runs and an empty list is returned.
            if (historySessionsStatement != null) {
                rs = historySessionsStatement.executeQuery();
                mapColumnPositions(rs);
                while (rs.next()) {
                    CueSnapshot importSession = readHistorySession(rs);
                    if (importSession != null) {
                        list.add(importSession);
                    }
                }
                // The read is committed so it ends its transaction. On failure it is rolled back,
                // and whatever sessions were read before the error are still returned.
                connection.commit();
            }
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "Couldn't getAllHistorySessions ", ex);
            try {
                connection.rollback();
            } catch (SQLException ex1) {
                logger.log(Level.WARNING, "", ex);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ex) {
                    logger.log(Level.WARNING, "", ex);
                }
            }

        }
        return list;
    }

    /**
     * Initializes a session object with data from a result row.
     *
     * @param rs resultset of history session records
     * @return initialized session object
     */
    private CueSnapshot readHistorySession(ResultSet rs) {
        // Never returns null. A failing column read leaves the remaining fields of the session
        // unset.
        CueSnapshot session = new CueSnapshot();
        try {
            session.setKey(rs.getString("id"));
            session.setName(rs.getString("name"));
            session.setTimestamp(rs.getTimestamp("date"));
            session.setColor(rs.getString("fgcolor"));
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        return session;
    }

    public final Playlist3 getUnsortedPlaylist() {
        Playlist3 group = getGroupById(SystemGroup.UNSORTED.getGroupId());
        if (group != null) {
            group.setColor(Theme.specialGroupForeground);
        }
        return group;
    }

    private ObjectTreeNode addSubtreeNodes(ObjectTreeNode parentNode, Playlist3 parentGroup) {
        ListIterator itt = parentGroup.listIterator();
        while (itt.hasNext()) {
            PlaylistItem item = (PlaylistItem) itt.next();
            // Only Playlist3 items become tree nodes. Other playlist items are skipped.
            if (item instanceof Playlist3) {
                ObjectTreeNode playlistNode = new ObjectTreeNode(item);
                parentNode.add(playlistNode);
                Playlist3 tracks = loadChildPlaylists((Playlist3) item);
                addSubtreeNodes(playlistNode, tracks);
            }
        }
        return parentNode;
    }

    private ObjectTreeNode addPlaylistSubtree(ObjectTreeNode parentNode, Playlist3 parentGroup) {
        ListIterator itt = parentGroup.listIterator();
        while (itt.hasNext()) {
            PlaylistItem item = (PlaylistItem) itt.next();
            if (item instanceof Playlist3) {
                ObjectTreeNode playlistNode = new ObjectTreeNode(item);
                parentNode.add(playlistNode);
                Playlist3 tracks = loadChildPlaylists((Playlist3) item);
                // Deeper levels are built by addSubtreeNodes, not by this method.
                addSubtreeNodes(playlistNode, tracks);
            }
        }
        return parentNode;
    }

    private Playlist3 loadChildPlaylists(Playlist3 parentPlaylist) {
        ResultSet resultSet = null;
        try {
            // Runs one query per call. Tree building through addSubtreeNodes therefore issues one
            // query for every group in the hierarchy.
            childrenQueryStatement.setString(1, parentPlaylist.getUniqueId());
            resultSet = childrenQueryStatement.executeQuery();
            HashMap columnPositions = mapColumnPositions(resultSet);
            while (resultSet.next()) {
                Playlist3 group = readGroupWithParent(resultSet, parentPlaylist, columnPositions);
                if (group.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId())) {
                    continue;
                }
                // Children are appended to the given playlist, which is also returned. Calling it
                // twice on the same playlist without clearing adds duplicates.
                parentPlaylist.addChild(group);
            }
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "", ex);
        } finally {
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (SQLException ex) {
                    logger.log(Level.WARNING, "", ex);
                }
            }
        }
        return parentPlaylist;
    }

    /**
     * Inserts meta info of a file into the database.
     *
     * @param info meta info
     * @return true if file was successfully inserted, false otherwise
     */
    private boolean insertFileRecord(Track3 info) {
        boolean ret;
        try {
            // Parameter indexes 1 to 16 must follow the column order of the prepared insert
            // statement.
            insertFileStatement.setString(1, info.getKey());
            insertFileStatement.setString(2, info.getPath());
            insertFileStatement.setString(3, info.getArtist());
            insertFileStatement.setString(4, info.getAlbum());
            insertFileStatement.setDouble(5, info.getRating2());
            insertFileStatement.setString(6, info.getTitle());
            insertFileStatement.setString(7, info.getGenre());
            insertFileStatement.setString(8, info.getComposer());
            insertFileStatement.setString(9, info.getDisplayName());
            insertFileStatement.setString(10, info.getComment());
            insertFileStatement.setLong(11, info.getLength());
            insertFileStatement.setInt(12, info.getBpm());
            insertFileStatement.setInt(13, info.getPlayCount());
            insertFileStatement.setDouble(14, info.getReplayGain());
            insertFileStatement.setString(15, info.formatTrack());
            insertFileStatement.setInt(16, info.getTrackNumber());
            // executeUpdate returns the affected row count. Any SQLException is logged and
            // reported as false.
            if (insertFileStatement.executeUpdate() != -1) {
                ret = true;
                logger.finer("file " + info.getFile() + " inserted in DB.");
            } else {
                ret = false;
            }
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "Couldn't insert file " + info, ex);
            ret = false;
        }
        return ret;
    }

    public final ArrayList getAllFiles() {
        ResultSet rs = null;
        HashMap columnPositions = null;
        ArrayList fileList = new ArrayList();
        try {
            rs = allFilesStatement.executeQuery();
            columnPositions = mapColumnPositions(rs);
            while (rs.next()) {
                // Rows that fail to map come back as null and are left out, so the list can be
                // shorter than the result set.
                Track3 info = populateFileFromRow(rs, null, columnPositions);
                if (info != null) {
                    fileList.add(info);
                }
            }
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "", ex);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ex) {
                    logger.log(Level.WARNING, "", ex);
                }
            }
        }
        return fileList;
    }

    public final Track3 readFile(ResultSet rs, HashMap columnPositions) {
        return populateFileFromRow(rs, null, columnPositions);
    }

    private Track3 readFileWithoutPlaylist(ResultSet rs, HashMap columnPositions) {
        return readFileInPlaylist(rs, null, columnPositions);
    }

    /**
     * Reads a file row together with its position in the group.
     */
    private Track3 readFileInPlaylist(ResultSet rs, Playlist3 parent, HashMap columnPositions) {
        Track3 info = populateFileFromRow(rs, parent, columnPositions);
        try {
            // The file's database id comes from the file-group link column. The row therefore has
            // to come from a query joining that table.
            long fileId = rs.getLong((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_GROUP_COL_POS.id));
            info.setDbId(Long.valueOf(fileId));
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "", ex);
            info = null;
        }
        return info;
    }

    /**
     * Maps DbColumn ids to 1-based JDBC column indexes. Columns whose name and table match no
     * DbColumn are left out. If the metadata read fails, the map returned is partial or empty.
     */
    public final HashMap mapColumnPositions(ResultSet rs) {
        HashMap columnPositions = new HashMap();
        DbColumn col;
        try {
            ResultSetMetaData meta = rs.getMetaData();
            for (int i = 1; i <= meta.getColumnCount(); ++i) {
                String name = meta.getColumnName(i);
                String tableName = meta.getTableName(i);
                col = DbColumn.findByColumnAndTable(name, tableName);
                if (col != null) {
                    columnPositions.put(col.getId(), i);
                }
            }
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        return columnPositions;
    }

    /**
     * Initializes a file object with data from a result row.
     *
     * @param rs resultset of file records
     * @param parent parent playlist
     * @param columnPositions HashMap with mappings between column ids and
     * positions
     * @return initialized file object
     */
    private Track3 populateFileFromRow(ResultSet rs, Playlist3 parent, HashMap columnPositions) {
        Track3 info = new Track3(false);
        try {
            info.setKey(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_ID.id)));
            info.setArtist(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_ARTIST.id)));
            // Each DbColumn id must be present in columnPositions. A missing id unboxes a null
            // Integer and throws NullPointerException, which the SQLException handler below does
            // not catch. The query feeding this method therefore has to select every column read
            // here.
            info.setAlbum(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_TITLE.id)));
            info.setBpmValue(rs.getDouble((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_BPM.id)));
            info.setPath(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_SRC.id)));
            info.setTitle(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_ALBUM.id)));
            info.setGenre(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_VERSION.id)));
            info.setComposer(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_YEAR.id)));
            info.setDisplayName(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_GENRE.id)));
            info.setComment(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_COMMENT.id)));
            info.setLength(rs.getLong((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_LENGTH.id)));
            info.setParent(parent);
            info.setBpm(rs.getInt((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_RATING.id)));
            info.setPlayCount(rs.getInt((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_HITS.id)));

            // Read as Object so that a NULL replay gain leaves the track's value unset instead of
            // becoming 0.
            Object object = rs.getObject((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_REPLAYGAIN.id));
            if (object != null) {
                // A non-Double value is logged and ignored, and the rest of the row is still read.
                try {// the column may hold a value that is not a Double
                    info.setReplayGain((Double) object);
                } catch (ClassCastException ex) {
                    logger.log(Level.WARNING, "", ex);
                }
            }
            info.setTrackPosition(rs.getInt((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_TRACK.id)));
            info.setTrackNumber(rs.getInt((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_BITRATE.id)));
            info.setTrackTotal(rs.getInt((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_TRACKS_TOTAL.id)));
            info.setWmpRating(rs.getInt((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_MEDIATYPE.id)));
            int meter = rs.getInt((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_METER.id));
            // The stored integer is mapped to a meter through MeterEnum.getMeterFromID.
            info.setMeter(MeterEnum.getMeterFromID(meter));
            info.setDanceStyle(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_DANCESTYLE.id)));
            Long lastPlayed = rs.getLong((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_LAST_PLAYED.id));
            if (lastPlayed != null && lastPlayed instanceof Long) {
                info.setLastPlayed(lastPlayed.longValue());
            }
            info.setNotes(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_COMPOSER.id)));
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "", ex);
            // Any SQLException discards the whole row. Callers receive null and must check for it.
            info = null;
        }
        return info;
    }

    public final ArrayList getFilesUnfiltered() {
        return listAllFiles(false);
    }

    public final ArrayList getFilesFiltered(boolean searchAll, String searchCriterion, String searchText) {
        return queryFiles(searchAll, searchCriterion, searchText, -1, -1);
    }
}
