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

import javax.swing.tree.DefaultMutableTreeNode;

public final class FileArchiveDao {
    private static String VERSION_4_0_4 = "4.0.4";

    private static String VERSION_4_0_1 = "4.0.1";

    private static String version300 = "3.0.0";

    private static String VERSION_2_0_9 = "2.0.9";

    private static int counter = 0;

    private Connection connection;

    private Logger logger;

    private Configuration config;

    private Playlist3 rootGroup;

    private PreparedStatement insertGroupStatement;

    private PreparedStatement deleteFilesFromGroupStatement;

    private String currentSql;

    private String currentTag;

    private PreparedStatement deleteGroupStatement;

    private HashMap cache;

    private boolean busy = false;

    public static boolean initialized = false;

    public final int countFiles() {
        Statement stmt = null;
        ResultSet rs = null;
        int result = 0;
        String sql = "SELECT COUNT(id) FROM FA_FILE";
        try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(sql);
            if (rs.next()) {
                result = rs.getInt(1);
            }
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "Couldn't read nr of files", ex);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException se) {
                    logger.log(Level.WARNING, "", se);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException se) {
                    logger.log(Level.WARNING, "", se);
                }
            }
        }
        return result;
    }

    public final int countGenres() {
        Statement stmt = null;
        ResultSet rs = null;
        int result = 0;
        String sql = "SELECT (genre), COUNT(genre) FROM FA_FILE WHERE NOT genre='' GROUP BY genre";
        try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(sql);
            mapColumnPositions(rs);
            while (rs.next()) {
                if (rs.isLast()) {
                    result = rs.getRow();
                }
            }
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "Couldn't get nr of genres", ex);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException se) {
                    logger.log(Level.WARNING, "", se);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException se) {
                    logger.log(Level.WARNING, "", se);
                }
            }
        }
        return result;
    }

    public final boolean savePlaylistTree(DefaultMutableTreeNode root) {
        CaptureStatus progress;
        (progress = new CaptureStatus(true)).showMessage("Saving playlist tree to DB..");
        this.removeGroups(1);
        this.saveTreeNodes(root);
        progress.finish("finished");
        return true;
    }

    private void saveTreeNodes(DefaultMutableTreeNode root) {
        DefaultMutableTreeNode targetNode = null;
        Playlist3 parentGroup = null;
        Playlist3 targetGroup = null;
        for (int nodeIndex = 0; nodeIndex < root.getChildCount(); nodeIndex++) {
            targetNode = (DefaultMutableTreeNode) root.getChildAt(nodeIndex);
            targetGroup = (Playlist3) targetNode.getUserObject();
            parentGroup = (Playlist3) ((DefaultMutableTreeNode) targetNode.getParent()).getUserObject();
            FileArchiveDao.getInstance().insertSubgroup(parentGroup, targetGroup, 1);
            this.saveTreeNodes(targetNode);
        }
    }

    public static boolean isUnderPath(Playlist3 group, String target) {
        String targetPath = group.getUniqueId();
        return targetPath.startsWith((target + "."));
    }

    private ArrayList listGroupFiles(String groupId) {
        int startIndex = -1, limit = -1;
        return queryGroupFiles(groupId, limit, startIndex);
    }

    public final int countFilesInGroup(String groupId) {
        if (groupId == null) {
            return 0;
        }
        int fileCount = 0;
        String sqlTemplate = "SELECT  count(t1.id) FROM FA_FILE AS t1 LEFT JOIN FA_FILE_GROUP AS t2 ON t1.id = t2.fa_file_id" +
                " WHERE fa_group_id IN ($1)";
        String sql = sqlTemplate.replace("$1", groupId);
        Statement stmt = null;
        ResultSet rs = null;

        try {
            stmt = connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            rs = stmt.executeQuery(sql);
            if (rs.next()) {
                fileCount = rs.getInt(1);
            }
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "", ex);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException se) {
                    logger.log(Level.WARNING, "", se);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException se) {
                    logger.log(Level.WARNING, "", se);
                }
            }
        }
        return fileCount;
    }

    public final ArrayList listFiles(String groupId, int startIndex, int limit) {
        return queryGroupFiles(groupId, startIndex, limit);
    }

    private ArrayList queryGroupFiles(String groupId, int startPosition, int maxResults) {
        ArrayList fileList = new ArrayList();
        if (groupId == null) {
            return fileList;
        }
        boolean numberOfFiles = startPosition != -1 && maxResults != -1;
        HashMap columnPositions = null;
        if (numberOfFiles) {
            // reserve one empty slot per file so that the page can be filled in by position
            String sqlCount = "SELECT COUNT(t1.id) FROM FA_FILE AS t1 LEFT JOIN FA_FILE_GROUP AS t2 ON t1.id = t2.fa_file_id " +
                    "WHERE fa_group_id IN (?)";
            String sql = sqlCount.replace("?", groupId);
            Statement statement = null;

            try {
                statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery(sql);
                if (resultSet.next()) {
                    int count = resultSet.getInt(1);
                    for (int i = 0; i < count; ++i) {
                        fileList.add(null);
                    }

                }
            } catch (SQLException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
        String templateSql = "SELECT  t1.*, t2.pos FROM FA_FILE AS t1 LEFT JOIN FA_FILE_GROUP AS t2 ON t1.id = t2.fa_file_id WHERE fa_group_id IN ($1)";
        if (startPosition != -1 && maxResults != -1) {
            templateSql = "SELECT LIMIT ? ? t1.*, t2.pos FROM FA_FILE AS t1 LEFT JOIN FA_FILE_GROUP AS t2 ON t1.id = t2.fa_file_id WHERE fa_group_id IN ($1) ORDER BY artist ASC";
        }
        String sql = templateSql.replace("$1", groupId);
        PreparedStatement statement = null;
        ResultSet resultSet = null;

        try {
            statement = connection.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            if (numberOfFiles) {
                statement.setInt(1, startPosition);
                statement.setInt(2, maxResults);
            }
            resultSet = statement.executeQuery();
            if (numberOfFiles) {
                int i = startPosition;
                columnPositions = mapColumnPositions(resultSet);
                while (resultSet.next()) {
                    if (Thread.currentThread().isInterrupted()) {
                        fileList.clear();
                        break;
                    }
                    fileList.set(i, readGroupWithParent(resultSet, null, columnPositions));
                    ++i;
                }
            } else {
                columnPositions = mapColumnPositions(resultSet);
                while (resultSet.next()) {
                    if (Thread.currentThread().isInterrupted()) {
                        fileList.clear();
                        break;
                    }
                    fileList.add(readGroupWithParent(resultSet, null, columnPositions));
                }
            }
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "", ex);
        } finally {
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (SQLException se) {
                    logger.log(Level.WARNING, "", se);
                }
            }
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException se) {
                    logger.log(Level.WARNING, "", se);
                }
            }
        }
        return fileList;
    }

    public final String toSqlValues(Playlist3 group) {
        if (group == null) {
            return null;
        }
        String id = group.getUniqueId();
        StringBuilder result = (new StringBuilder("'")).append(id == null ? null : id.replace("'", "''")).append("'");
        String names = this.buildQuotedNameList(group);
        if (names != null && names.length() > 0) {
            result.append(",").append(names);
        }
        return result.toString();
    }

    public final Playlist3 findYoutubeNode() {
        return getGroupById(SystemGroup.YOUTUBE.getGroupId());
    }

    private boolean executeStatement(String sql) {
        Statement stmt = null;

        boolean result = false;
        try {
            stmt = connection.createStatement();
            result = stmt.execute(sql);
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "", ex);
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException se) {
                    logger.log(Level.WARNING, "", se);
                }
            }
        }
        return result;
    }

    private boolean isBusy() {
        return busy;
    }

    private HashMap getCache() {
        return cache;
    }
}
