/*
 * Single-instance data access over the archive's SQL database. At start-up it can copy an older
 * archive into place, loads its SQL texts from an encrypted resource, checks the stored schema
 * version, creates or upgrades tables and prepares reusable statements, all on one shared
 * connection field. Groups, files, group-file links, cue points, loop ranges, play history
 * sessions and key/value system entries are then read and written, either through those statements
 * or through SQL text built per call. Group rows become Playlist3 objects, and the tree builders
 * collect them into a parent-id cache that also drives the recursive id lists used for file
 * counts. shutdownCompact marks the instance closed, after which most methods return empty or
 * default results until reconnect has run the version check again.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.awt.Component;
import java.io.File;
import java.sql.ResultSet;
import java.sql.Savepoint;
import java.util.regex.Matcher;
import java.util.ArrayList;
import com.solvato.id3.MeterEnum;
import java.sql.ResultSetMetaData;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.ListIterator;
import java.sql.Timestamp;
import com.solvato.widgets.filearchive.FileArchiveIntelligentGroup_DAO;
import com.solvato.widgets.filearchive.tree.ChoiceEnum;
import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject.ComparisonEnum;
import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject.IntelligentGroupQueryEnum;
import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject.OperatorEnum;
import com.solvato.widgets.filearchive.tree.QueryObject;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Comparator;
import java.util.List;
import javax.swing.tree.DefaultMutableTreeNode;

// Database access for the file archive: reads the SQL script, opens the connection and
// creates, drops and upgrades the archive and play history tables.
public final class FileArchiveDao
{
    /**
     * Release labels of earlier archive schemas, newest first; the version checks and
     * storeFaVersion in this class write the literal 4.0.4 directly.
     */
    private static String VERSION_4_0_4="4.0.4";
    private static String VERSION_4_0_3="4.0.3";
    private static String VERSION_4_0_2="4.0.2";
    private static String VERSION_4_0_1="4.0.1";
    private static String VERSION_4_0_0="4.0.0";
    private static String VERSION_3_0_3="3.0.3";
    private static String VERSION_3_0_1="3.0.1";
    private static String VERSION_3_0_0="3.0.0";
    private static String VERSION_2_3_9="2.3.9";
    private static String VERSION_2_2_2="2.2.2";
    private static String VERSION_2_1_3="2.1.3";
    private static String VERSION_2_1_1="2.1.1";
    private static String VERSION_2_1_0="2.1.0";
    private static String VERSION_2_0_9="2.0.9";
    private static String VERSION_2_0_5="2.0.5";

    private static int modeDisabled=0;
    private static int initialFlag=1;

    /**
     * Equals the schema version that storeFaVersion writes into FA_SYSTEM and that
     * getUpgradeVersion treats as needing no upgrade.
     */
    private static String currentVersion="4.0.4";

    /**
     * The one shared instance; getInstance creates it on first use, and the private constructor
     * keeps any other from being made.
     */
    private static FileArchiveDao instance;
    /**
     * The connection every query and prepared statement in this class runs on. Several methods
     * overwrite it with the provider's ensureConnection or getConnection result. Statements
     * prepared earlier stay bound to whatever connection was current when they were prepared, so
     * prepareStatements must run again after the connection changes.
     */
    private Connection connection;
    private Logger logger;
    /**
     * Source of connections: ensureConnection is used where a usable connection is required, and
     * getConnection where the provider's current one is simply read.
     */
    private FileArchiveDatabase connectionProvider;
    private ConfigLookup config;
    /**
     * In-memory root of the group hierarchy, built by getRootGroup rather than read from a row;
     * getGroupById answers the root id with this object without a query.
     */
    private Playlist3 rootGroup;
    private PreparedStatement deleteGroupsByContainerStatement;
    private PreparedStatement deleteAllFilesStatement;
    private PreparedStatement insertGroupStatement;
    private PreparedStatement deleteGroupStatement;
    private PreparedStatement updateGroupStatement;
    private PreparedStatement selectGroupStatement;
    private PreparedStatement selectChildGroupsStatement;
    private PreparedStatement childrenQueryStatement;
    private PreparedStatement insertFileStatement;
    private PreparedStatement deleteFileFromGroupStatement;
    private PreparedStatement clearGroupStatement;
    private PreparedStatement updateFileStatement;
    private PreparedStatement groupFilesStatement;
    private PreparedStatement selectFileBySourceStatement;
    /**
     * Despite its name, it selects an fa_group row by id; getGroupById and findGroup both run it.
     */
    private PreparedStatement fileStatement;
    private PreparedStatement selectHistoryStatement;
    private PreparedStatement clearCuePointStatement;
    private PreparedStatement clearFileStatement;
    private PreparedStatement cuePointStatement;
    private String createPhFileSql;
    private String createPhSessionSql;
    private String createFaGroupSql;
    private String createFaFileSql;
    private String createFaCuePointSql;
    private String createFaLoopRangeSql;
    private String cachedVersion;
    /**
     * SQL texts by key, read by loadSqlStatements. prepareStatements and runUpgradeScript also
     * look keys up here directly, such as DELETE_FA_FILE or UPGRADE_ followed by a version.
     */
    private Properties sqlProperties;
    private PreparedStatement deleteCuePointsByFileStatement;
    private PreparedStatement deletePlaylistEntriesStatement;
    private PreparedStatement countFileGroupsStatement;
    private String createFaSystemSql;
    private String createFaFileGroupSql;
    private String dropFaCuePointSql;
    private String getAllPhSessionsSql;
    private String dropFaGroupSql;
    private String insertFaSystemVersionSql;
    private String updateFaSystemSql;
    private String removeFaSystemSql;
    private String dropFaFileGroupSql;
    private String dropFaFileSql;
    private PreparedStatement addFileToGroupStatement;
    private String insertFaGroupSql;
    private String cueRemoveSql;
    private String addHistorySessionSql;
    private String addHistoryFileSql;
    private String getPhSessionByIdSql;
    private String removeFaGroupsByParentGroupIdSql;
    private PreparedStatement updateFileHitsStatement;
    private PreparedStatement updateFileReplayGainStatement;
    private PreparedStatement updateBpmStatement;
    private PreparedStatement updateFileLastPlayedStatement;
    private PreparedStatement deleteFileStatement;
    private String dropPlaylistSql;
    private String dropFaSystemSql;
    private String dropPhSessionSql;
    private String dropPhFileSql;
    private PreparedStatement clearFileGroupStatement;
    private PreparedStatement deleteFilesFromGroupStatement;
    private String fileCleanupSql;
    private PreparedStatement checkConsistencyStatement;
    private PreparedStatement resetHitsStatement;
    private PreparedStatement deleteFileFromAllGroupsStatement;
    private PreparedStatement isFileInPlaylistStatement;
    /**
     * Set by shutdownCompact once the database has been shut down. While it is true, most readers
     * return empty results, getGroupById returns null, and some writers such as addHistoryFile and
     * updateHits return true without touching the database; reconnect clears it again.
     */
    private boolean closed=false;
    private PreparedStatement clearHistoryStatement;
    private PreparedStatement clearLoopRangeStatement;
    private PreparedStatement addLoopRangeStatement;
    private PreparedStatement addHistoryFileStatement;
    private PreparedStatement cleanupStatement;
    private PreparedStatement addHistorySessionStatement;
    private String getAllPhFilesForSessionSql;
    private String clearPhFileSql;
    private String clearPhSessionSql;
    private String removePhSessionByIdSql;
    private PreparedStatement historySessionsStatement;
    private PreparedStatement clearPhFileStatement;
    private PreparedStatement clearPhSessionStatement;
    private PreparedStatement fileRecordStatement;
    private PreparedStatement playHistoryStatement;
    private PreparedStatement deletePhSessionStatement;
    private PreparedStatement deleteSessionFilesStatement;
    private PreparedStatement allFilesStatement;
    private PreparedStatement fileBySrcStatement;
    private String removeFilesWithoutGroupSql;
    /**
     * Maps a parent group id to the list of its child groups. buildTree and indexChildrenByParent
     * replace it, and collectQuotedNames, and through it toSqlValues, reads it, so a recursive
     * file count needs one of those two to have run first.
     */
    private HashMap cache;
    /**
     * Parent id to child container groups, filled by buildPlaylistsTree and
     * indexPlaylistsByParent.
     */
    private HashMap playlistsByParent;
    /**
     * Root node of the tree last built by buildTree or buildPlaylistsTree; addHistoryNode appends
     * to it.
     */
    private ObjectTreeNode rootTreeNode;
    /**
     * The three special nodes, remembered by addSpecialAndChildNodes so that buildTree can move
     * them to the top of the root. They are never reset, so a value can remain from an earlier
     * build.
     */
    private ObjectTreeNode searchResultsNode;
    private ObjectTreeNode unsortedNode;
    private ObjectTreeNode standardNode;
    private String sqlBuffer;
    private String dropFaLoopRangeSql;
    private TreeGroup treeGroup;
    /**
     * Set true by checkVersionAndUpgrade whenever an older stored version was found. While it is
     * true, buildTree and indexChildrenByParent sort the groups by name and write a fresh group
     * position for each one through updateGroup.
     */
    private boolean busy=false;
    /**
     * Short date format in the preferred locale; buildQueryText uses it to show last-played dates
     * in a group name.
     */
    private DateFormat dateFormat=SimpleDateFormat.getDateInstance(DateFormat.SHORT, SystemPreferences.getInstance().getLocale());
    /**
     * Static flag that searchFiles clears at its start. If it becomes true while results are read,
     * searchFiles stops after the current row. The local variable of the same name in
     * checkVersionAndUpgrade is a different variable.
     */
    public static boolean initialized=false;
    /**
     * Evaluated once, when the instance is created. It is true on a case-sensitive file system,
     * and then searchFiles neither appends ORDER BY SRC nor skips rows whose src it has already
     * added.
     */
    private boolean sortDisabled=checkSortDisabled();
    private String selectGroupByParentIdSql;
   private PreparedStatement removeGroupsStatement;
   private String archiveName;
   private String currentSql;
   private String selectChildGroupsSql;
    /**
     * Once prepareStatements succeeds, this is the same statement object as removeGroupsStatement.
     * clearAllTables runs it to delete every group row whose id is not '0', '1' or '2'.
     */
    private PreparedStatement clearGroupsStatement;
    private PreparedStatement groupStatement;
    private String querySql;
    private String insertSql;
    private String updateSql;
    private String deleteSql;
    private String filterSql;
    private String orderSql;
	private String databasePath;
	private String databaseUser;
	private String databasePassword;
    /**
     * Prepared from REMOVE_FA_USER_GROUPS; removeGroups binds its single integer parameter before
     * running it.
     */
    private PreparedStatement  removeAllGroupsStatement;
    private PreparedStatement  removeAllFilesStatement;
    private PreparedStatement  removeFileFromGroupStatement;
    private PreparedStatement  selectFileBySrcStatement;
    private Properties  properties;
    /**
     * Same object as countFileGroupsStatement, a COUNT over FA_FILE_GROUP of a file's links to
     * groups other than a given one; removeFileFromPlaylists runs it as a query.
     */
    private PreparedStatement  removeFilesFromPlayl_PlaylistStatement;
    /**
     * The three FA_SYSTEM texts under the names used by insertSystemValue, updateSystemValue and
     * removeSystemKey; loadSqlStatements copies them from insertFaSystemVersionSql,
     * updateFaSystemSql and removeFaSystemSql.
     */
    private String sqlStoreKeyVersionFaSystem;
    private String sqlStoreFaSystemValue;
    private String sqlRemoveKeyVersionFaSystem;
    private PreparedStatement  removeFilesFromGroupStatement;
    /**
     * Prepared anew on each call to isFileInAnyPlaylist, from IS_FAFILE_IN_ANY_PLAYLIST.
     */
    private PreparedStatement  isFileInAnyPlaylistStatement;
    /**
     * deleteSessionStatement and deletePH_SessionStatement both point to deletePhSessionStatement
     * (REMOVE_PH_SESSION_BY_ID); deleteFilesInPH_SessionStatement points to
     * deleteSessionFilesStatement (REMOVE_PH_FILES_BY_PH_SESSION_ID).
     */
    private PreparedStatement  deleteSessionStatement;
    private PreparedStatement  deleteFilesInPH_SessionStatement;
    private PreparedStatement  deletePH_SessionStatement;
    private String sqlSelectChildGroups;
    private static int counter = 0;
    private String currentTag;

    /**
     * Reports whether the instance exists without creating it, so callers can avoid the dialogs,
     * file copies and database work the constructor may trigger.
     */
    public static boolean isInstantiated()
    {
        if(instance!=null)
            return true;
        return false;
    }

    /**
     * Synchronized so that two threads asking at the same moment cannot both run the constructor.
     * The first call does all the start-up work: the optional archive import, the version check,
     * and any upgrade or table creation.
     */
    public static synchronized FileArchiveDao getInstance()
    {
        if(instance==null)
            instance=new FileArchiveDao();
        return instance;
    }

    private FileArchiveDao()
    {
        // The order of the steps matters. The import prompt copies an older archive into the
        // archive directory before this constructor first asks for the connection provider. The
        // SQL texts must be loaded before checkVersionAndUpgrade, which needs them to create or
        // upgrade tables and to prepare statements.
        logger=Logger.getLogger(this.getClass().getName());
        config=ConfigLookup.getInstance();
        // When files were imported, any upgrade that follows runs without the confirmation dialog,
        // because askUser is passed as the negation of this result.
        boolean promptedImport=promptImportFileArchive();
        connectionProvider= FileArchiveDatabase.getInstance();

        // The in-memory root must exist before the version check, since createDatabase calls
        // addSystemGroupsToRoot, which reads the root's unique id as the parent of the system
        // groups.
        getRootGroup();
        this.loadSqlStatements();

        checkVersionAndUpgrade(!promptedImport);

        this.connection=this.connectionProvider.ensureConnection();
        Statement statement=null;
        try
        {
            statement=connection.createStatement();
            // The same script-format command as setScriptFormatBinary. If it fails, the failure is
            // logged and start-up goes on.
            statement.executeUpdate(" SET SCRIPTFORMAT BINARY");
        }
        catch(SQLException e)
        {
            logger.log(Level.WARNING, "", e);
        }
        finally
        {
            try
            {
                if(statement!=null)
                    statement.close();
            }
            catch(SQLException e)
            {
                logger.log(Level.WARNING, "", e);
            }
        }
    }

    public final Playlist3 getRootGroup()
    {
        // Built once and cached. Its parent id is the string "null", which getGroupById treats
        // like a missing id and answers with null.
        if(this.rootGroup==null)
        {
            this.rootGroup=new Playlist3(SystemGroup.ROOT.getGroupId());
            this.rootGroup.setUniqueId(SystemGroup.ROOT.getGroupId());
            this.rootGroup.setParent((Playlist3)null);
            this.rootGroup.setParentId("null");
        }
        return this.rootGroup;
    }

    /**
     * Reads the SQL texts from the resource through AppContext3.loadEncryptedProperties and copies
     * the keys this class uses into fields. If that load throws, an error dialog is shown and the
     * process exits with status 0. An IOException from closing the stream skips every assignment
     * below it, leaving those fields null.
     */
    private void loadSqlStatements()
    {
        InputStream in;
        sqlProperties=new Properties();
        try
        {
            // The resource is looked up on the class path; the stream is closed before any key is
            // read from the loaded properties.
            in=this.getClass().getResourceAsStream("/res/system/filearchive_db_sql.xml");
            try
            {
                AppContext3.getInstance().loadEncryptedProperties(sqlProperties, in);
            }
            catch(Exception e)
            {
                this.logger.log(Level.WARNING, "Couldn't read filearchive because of a fatal system error (#001)", e);
                DialogUtil.showErrorMessage(WindowUtils2.getActiveFrame(), "Couldn't read filearchive because of a fatal system error (#001). Please contact our support", "Fatal Error");
                System.exit(0);
            }

            if(in!=null)
                in.close();
            this.removeFilesWithoutGroupSql=sqlProperties.getProperty("REMOVE_FILES_WITHOUT_GROUP");
            this.dropPlaylistSql=sqlProperties.getProperty("DROP_PLAYLIST");
            this.dropFaSystemSql=sqlProperties.getProperty("DROP_FA_SYSTEM");
            this.createFaSystemSql=sqlProperties.getProperty("CREATE_FA_SYSTEM");
            this.createFaGroupSql=sqlProperties.getProperty("CREATE_FA_GROUP");
            sqlProperties.getProperty("CREATE_FA_PLAYLIST_GROUP");
            this.createFaCuePointSql=sqlProperties.getProperty("CREATE_FA_CUEPOINT");
            this.createFaLoopRangeSql=sqlProperties.getProperty("CREATE_FA_LOOP_RANGE");
            this.createFaFileSql=sqlProperties.getProperty("CREATE_FA_FILE");
            this.createFaFileGroupSql=sqlProperties.getProperty("CREATE_FA_FILE_GROUP");
            sqlProperties.getProperty("TRIGGER_REMOVE_FA_FILE");
            sqlProperties.getProperty("TRIGGER_REMOVE_FA_GROUP");
            this.dropFaCuePointSql=sqlProperties.getProperty("DROP_FA_CUE_POINT");
            this.dropFaLoopRangeSql=sqlProperties.getProperty("DROP_FA_LOOP_RANGE");
            this.dropFaFileSql=sqlProperties.getProperty("DROP_FA_FILE");
            this.dropFaFileGroupSql=sqlProperties.getProperty("DROP_FA_FILE_GROUP");
            this.dropFaGroupSql=sqlProperties.getProperty("DROP_FA_GROUP");
            this.insertFaGroupSql=sqlProperties.getProperty("INSERT_FA_GROUP");
            this.insertFaSystemVersionSql=sqlProperties.getProperty("INSERT_FA_SYSTEM_FA_VERSION");
            this.updateFaSystemSql=sqlProperties.getProperty("UPDATE_FA_SYSTEM");
            this.removeFaSystemSql=sqlProperties.getProperty("REMOVE_FA_SYSTEM");
            this.dropPhSessionSql=sqlProperties.getProperty("DROP_PH_SESSION");
            this.dropPhFileSql=sqlProperties.getProperty("DROP_PH_FILE");
            this.createPhSessionSql=sqlProperties.getProperty("CREATE_PH_SESSION");
            this.createPhFileSql=sqlProperties.getProperty("CREATE_PH_FILE");
            this.addHistorySessionSql=sqlProperties.getProperty("INSERT_PH_SESSION");
            this.addHistoryFileSql=sqlProperties.getProperty("INSERT_PH_FILE");
            this.getAllPhSessionsSql=sqlProperties.getProperty("GET_ALL_PH_SESSIONS");
            this.clearPhFileSql=sqlProperties.getProperty("CLEAR_PH_FILE");
            this.clearPhSessionSql=sqlProperties.getProperty("CLEAR_PH_SESSION");
            this.getPhSessionByIdSql=sqlProperties.getProperty("GET_PH_SESSION_BY_ID");
            this.getAllPhFilesForSessionSql=sqlProperties.getProperty("GET_ALL_PH_FILES_FOR_SESSION_ORDER_BY_DATE_ASC");
            this.removePhSessionByIdSql=sqlProperties.getProperty("REMOVE_PH_SESSION_BY_ID");
            this.removeFaGroupsByParentGroupIdSql=sqlProperties.getProperty("REMOVE_FA_GROUPS_BY_PARENT_GROUP_ID");
            this.selectGroupByParentIdSql=sqlProperties.getProperty("SELECT_GROUP_BY_PARENT_ID");
            // The same statements under the names the group, history and system-value methods use.
            this.selectChildGroupsSql=this.selectGroupByParentIdSql;
            this.sqlSelectChildGroups=this.selectGroupByParentIdSql;
            this.currentSql=this.getAllPhSessionsSql;
            this.sqlStoreKeyVersionFaSystem=this.insertFaSystemVersionSql;
            this.sqlStoreFaSystemValue=this.updateFaSystemSql;
            this.sqlRemoveKeyVersionFaSystem=this.removeFaSystemSql;
            // isFileInAnyPlaylist reads its SQL through this alias.
            this.properties=this.sqlProperties;
        }
        catch(IOException e)
        {
            logger.log(Level.WARNING, "", e);
        }
    }

    /**
     * Brings the schema to 4.0.4 and prepares the statements. It sets autocommit, checks for
     * missing tables, reads the stored version and then takes one of three paths: a newer stored
     * version, an older one, or no version to act on. The result only says whether a connection
     * was available and autocommit could be set; reconnect uses it to clear closed, and the
     * failed-upgrade path uses it to set closed.
     */
    private boolean checkVersionAndUpgrade(boolean askUser)
    {
        String title;
        String message;
        boolean initialized=false;
        this.connection=this.connectionProvider.ensureConnection();
        try
        {
            if(this.connection!=null)
            {
                // Autocommit is switched on for every statement that follows on this connection.
                this.connection.setAutoCommit(true);
                initialized=true;
            }
        }
        catch(SQLException e)
        {
            logger.log(Level.WARNING, "", e);
        }
        // Missing tables are probed before the version is read. getUpgradeVersion yields null both
        // when there is no fa_version row and when it equals 4.0.4, and in that case only the
        // missing-table result decides whether createDatabase runs.
        boolean check=checkTablesMissing();
        String version=getUpgradeVersion();

        if(version!=null)
        {
            // A positive comparison is handled as a stored archive newer than this program, and a
            // negative one as an older archive; for example, a stored 4.0.3 takes the upgrade
            // branch. An equal version never gets here, because getUpgradeVersion returns null for
            // it. In the newer case, createDatabase, which drops and recreates every table, runs
            // only when FileArchive.handleVersionChange returns true.
            int versionCompare=AppContext3.compareVersions(version, "4.0.4");
            if(versionCompare>0)
            {
                // the stored archive is newer than this program
                if(FileArchive.handleVersionChange(0L, version))
                    createDatabase();
            }
            else if(versionCompare<0)
            {
                boolean success=true;
                // When askUser is false the upgrade goes ahead without asking. Otherwise only the
                // first option of the confirmation (result 0) counts as consent.
                if(askUser)
                {
                    title=this.config.getString("general/dialogs/jdialog[@id='db_update']/title");
                    message=this.config.getString("general/dialogs/jdialog[@id='db_update']/message");
                    success=DialogUtil.showConfirm(WindowUtils2.getActiveFrame(), message, title, 0)==0;
                }
                // Declining the upgrade asks StartupController to shut the program down; accepting
                // runs the script for the stored version.
                if(success)
                {
                    this.logger.info("Old FileArchive version "+version+". Upgrade FileArchive to 4.0.4");
                    FileArchive.handleVersionChange(300000L, version);
                    // runUpgradeScript rolls back to its own savepoint when it fails; the steps
                    // below then discard the whole database.
                    if(!this.runUpgradeScript(version))
                    {
                        // upgrade failed: throw the old database away and start with a fresh one
                        this.shutdownCompact();
                        FileArchiveDatabase.deleteDatabaseFiles();
                        // The check runs again from the start, this time with askUser true. closed
                        // becomes true only when that second run cannot get a connection and set
                        // autocommit.
                        this.closed=!this.checkVersionAndUpgrade(true);
                        title=this.config.getString("errors/jdialog[@id='db_update_error']/title");
                        message=this.config.getString("errors/jdialog[@id='db_update_error']/message");
                        DialogUtil.showMessageDialog(WindowUtils2.getActiveFrame(), message, title, 0);
                    }
                    else
                        this.logger.info("FileArchive successfully upgraded from "+version+" to 4.0.4");
                }
                else
                    StartupController.getInstance().shutdown();
                // Set after any attempt on an older archive, accepted or declined, so the next
                // buildTree renumbers the group positions.
                this.busy=true;
            }
        }
        else
        {
            if(check)
                createDatabase();
        }

        // Runs on every path, including after createDatabase, which has already prepared them
        // once; afterwards the statements are bound to the connection that is current at this
        // point.
        this.prepareStatements();
        return initialized;
    }

    /**
     * Returns true when any of the four core tables cannot be queried; the play history tables and
     * FA_SYSTEM are not probed. If no Statement can be created at all, the result is false, so a
     * connection that does not work does not trigger table creation.
     */
    private boolean checkTablesMissing()
    {
        Statement statement=null;
        boolean missing=false;
        try
        {
            statement=this.connection.createStatement();
        }
        catch(Exception e)
        {
            this.logger.log(Level.WARNING, "DB Error", e);
        }
        if(statement!=null)
        {
            try
            {
                try
                {
                    // The first failing SELECT jumps to the catch, so the remaining tables are not
                    // probed once one is found missing.
                    statement.execute("SELECT TOP 1 * FROM FA_GROUP");
                    statement.execute("SELECT TOP 1 * FROM FA_FILE");
                    statement.execute("SELECT TOP 1 * FROM FA_CUE_POINT");
                    statement.execute("SELECT TOP 1 * FROM FA_LOOP_RANGE");
                }
                catch(SQLException e)
                {
                    this.logger.info("There are some tables missing...Maybe it's the first use of database.");
                    missing=true;
                }
            }
            finally
            {
                try
                {
                    if(statement!=null)
                        statement.close();
                }
                catch(SQLException e)
                {
                    this.logger.log(Level.WARNING, "", e);
                }
            }
        }
        else
        {
            this.logger.warning("DB error!");
        }
        return missing;
    }

    /**
     * Runs each CREATE script in its own try so that one failure does not stop the rest. success
     * is combined with &=, so the result is true only if every script ran. After a failure the
     * later scripts still run, but for them the logging guarded by if(success) is skipped.
     */
    private boolean createTables()
    {
        boolean success=true;
        try
        {
            success&=executeSqlScript(this.createFaSystemSql);
            if(success)
            {
                this.logger.info("DB-Table FA_SYSTEM created.");
                // The version row is written as soon as FA_SYSTEM exists; its own result does not
                // change success.
                storeFaVersion();
            }
        }
        catch(SQLException e)
        {
            this.logger.log(Level.WARNING, "DB-Table FA_SYSTEM couldn't be created!", e);
            success=false;
        }
        try
        {
            success&=executeSqlScript(this.createFaGroupSql);
            if(success)
                this.logger.info("DB-Table fa_group created.");
        }
        catch(SQLException e)
        {
            this.logger.log(Level.WARNING, "DB-Table fa_group couldn't be created!", e);
            success=false;
        }
        try
        {
            success&=executeSqlScript(this.createFaFileSql);
            this.logger.info("DB-Table fa_file created.");
        }
        catch(SQLException e)
        {
            this.logger.log(Level.WARNING, "DB-Table fa_file couldn't be created!", e);
            success=false;
        }
        try
        {
            success&=executeSqlScript(this.createFaFileGroupSql);
            this.logger.info("DB-Table fa_file_group created.");
        }
        catch(SQLException e)
        {
            this.logger.log(Level.WARNING, "DB-Table fa_file_group couldn't be created!", e);
            success=false;
        }
        try
        {
            success&=executeSqlScript(this.createFaCuePointSql);
            this.logger.info("DB-Table fa_cue_point created.");
        }
        catch(SQLException e)
        {
            this.logger.log(Level.WARNING, "DB-Table fa_cue_point couldn't be created!", e);
            success=false;
        }
        try
        {
            success&=executeSqlScript(this.createFaLoopRangeSql);
            this.logger.info("DB-Table fa_loop_range created.");
        }
        catch(SQLException e)
        {
            this.logger.log(Level.WARNING, "DB-Table fa_loop_range couldn't be created!", e);
            success=false;
        }
        try
        {
            success&=executeSqlScript(this.createPhSessionSql);
            if(success)
                this.logger.info("DB-Table PH_SESSION created.");
        }
        catch(SQLException e)
        {
            this.logger.log(Level.WARNING, "DB-Table PH_SESSION couldn't be created!", e);
            success=false;
        }
        try
        {
            success&=executeSqlScript(this.createPhFileSql);
            if(success)
                this.logger.info("DB-Table PH_FILE created.");
        }
        catch(SQLException e)
        {
            this.logger.log(Level.WARNING, "DB-Table PH_FILE couldn't be created!", e);
            success=false;
        }
        return success;
    }

    /**
     * Drops and recreates all tables, prepares the statements for the new tables and inserts the
     * system groups. The result is the dropTables result only; table creation and group insertion
     * are logged but not reported.
     */
    public final boolean createDatabase()
    {
        this.logger.info("Create Database...");
        boolean success=this.dropTables();
        this.createTables();
        // Must run before addSystemGroupsToRoot, which uses insertGroupStatement and, through
        // getGroupById, fileStatement.
        this.prepareStatements();
        this.addSystemGroupsToRoot();
        return success;
    }

    /**
     * Drops the tables one by one, each in its own try, so a table that does not exist only
     * produces a warning. The returned value comes from the last drop (PH_FILE) alone: it is false
     * only when that drop throws or reports -1.
     */
    private boolean dropTables()
    {
        boolean success=true;
        try
        {
            this.executeDropStatement(this.dropFaSystemSql);
        }
        catch(SQLException e)
        {
            this.logger.log(Level.WARNING, "Database table FA_SYSTEM could not be removed.", e);
        }
        try
        {
            this.executeDropStatement(this.dropPlaylistSql);
        }
        catch(SQLException e)
        {
            this.logger.log(Level.WARNING, "Database table PLAYLIST could not be removed.", e);
        }
        try
        {
            // The tables holding rows that refer to files and groups (cue points, loop ranges and
            // file-group links) are dropped before FA_FILE and FA_GROUP.
            executeDropStatement(dropFaCuePointSql);
        }
        catch(SQLException e)
        {
            logger.log(Level.WARNING, "Database table FA_CUE_POINT could not be removed.", e);
        }
        try
        {
            executeDropStatement(dropFaLoopRangeSql);
        }
        catch(SQLException e)
        {
            logger.log(Level.WARNING, "Database table FA_LOOP_RANGE could not be removed.", e);
        }
        try
        {
            executeDropStatement(dropFaFileGroupSql);
        }
        catch(SQLException e)
        {
            logger.log(Level.WARNING, "Database table FA_FILE_GROUP could not be removed.", e);
        }
        try
        {
            executeDropStatement(dropFaFileSql);
        }
        catch(SQLException e)
        {
            logger.log(Level.WARNING, "Database table fa_file could not be removed.", e);
        }
        try
        {
            executeDropStatement(dropFaGroupSql);
        }
        catch(SQLException e)
        {
            logger.log(Level.WARNING, "Database table fa_group could not be removed.", e);
        }
        try
        {
            executeDropStatement(dropPhSessionSql);
        }
        catch(SQLException e)
        {
            logger.log(Level.WARNING, "Database table PH_SESSION could not be removed.", e);
        }
        try
        {
            success=executeDropStatement(dropPhFileSql);
        }
        catch(SQLException e)
        {
            logger.log(Level.WARNING, "Database table PH_FILE could not be removed.", e);
            success=false;
        }
        return success;
    }

    /**
     * Synchronized pass-through to executeSqlScript; SQL exceptions reach the caller.
     */
    private synchronized boolean executeDropStatement(String statement) throws SQLException
    {
        boolean success=executeSqlScript(statement);
        return success;
    }

    /**
     * Inserts the fa_version row with the value 4.0.4 through INSERT_FA_SYSTEM_FA_VERSION, whose
     * two parameters are key and value. Returns false when no row was inserted or the insert
     * threw.
     */
    private boolean storeFaVersion()
    {
        boolean check=true;
        try
        {
            PreparedStatement preparedStatement=connection.prepareStatement(insertFaSystemVersionSql);
            preparedStatement.setString(1, "fa_version");
            preparedStatement.setString(2, "4.0.4");
            int rows=preparedStatement.executeUpdate();
            if(rows<=0)
            {
                check=false;
                this.logger.warning("Couldn't store fa-version 4.0.4 in table FA_SYSTEM");
            }
            preparedStatement.close();
        }
        catch(SQLException e)
        {
            this.logger.log(Level.WARNING, "", e);
            check=false;
        }
        return check;
    }

    /**
     * Runs a multi-statement script by splitting it at each ';', trimming every piece and skipping
     * empty ones. For example, "CREATE TABLE A(x INT); CREATE INDEX I ON A(x);" runs two
     * statements and ignores the empty tail after the last ';'. A ';' inside a string literal
     * would split that literal, so the scripts must not contain one. The first SQLException stops
     * the script and reaches the caller, with the earlier pieces already applied.
     */
    private synchronized boolean executeSqlScript(String sqlInput) throws SQLException
    {
        boolean success=true;
        String[] sqlScript=sqlInput.split(";");
        int length=sqlScript.length;
        for(int i=0; i<length; ++i)
        {
            String sql=sqlScript[i];
            sql=sql.trim();
            if(!sql.isEmpty())
            {
                Statement statement=connection.createStatement();
                int rs=statement.executeUpdate(sql);
                // Only -1 counts as failure; 0, which DDL statements return, counts as success.
                if(rs==-1)
                {
                    this.logger.warning("db error : "+sql);
                    success&=false;
                }
                else
                    success&=true;
                statement.close();
            }
        }
        return success;
    }

    /**
     * Inserts every system group except STRUCTURED that getGroupById cannot find. Most go directly
     * below the root; RECORDINGS, YOUTUBE and IOS are placed below STANDARD and get their
     * configured directory as path. The result reflects the last insert made and stays false when
     * every group already existed; a SQL error anywhere makes it false.
     */
    public final boolean addSystemGroupsToRoot()
    {
        boolean success=false;
        try
        {
            this.connection=this.connectionProvider.ensureConnection();
            // insertSubgroup closes the shared insertGroupStatement after each use, so it is
            // prepared again here when it is closed.
            if(this.insertGroupStatement.isClosed())
                this.insertGroupStatement=this.connection.prepareStatement(this.insertFaGroupSql);
            SystemGroup[] types=SystemGroup.copyValues();
            for (SystemGroup type : types)
            {
                // getGroupById also returns null when the archive is closed or the lookup fails,
                // and in that case an insert is attempted too.
                if ((type != SystemGroup.STRUCTURED) && (getGroupById(type.getGroupId()) == null)) {
                    this.insertGroupStatement.clearParameters();
                    this.insertGroupStatement.setString(1, type.getGroupId());
                    this.insertGroupStatement.setString(2, type.getLabel());
                    // Parameter 3 is the parent id; the branches below overwrite it with the
                    // STANDARD id for the three groups that carry a directory.
                    this.insertGroupStatement.setString(3, this.rootGroup.getUniqueId());
                    this.insertGroupStatement.setString(4, ColorUtil.toHexString(ThemeManager.specialGroupForeground, false));
                    if (type == SystemGroup.RECORDINGS) {
                        this.insertGroupStatement.setString(5, SystemPreferences.getInstance().getRecordingsDirectory());
                        this.insertGroupStatement.setString(3, SystemGroup.STANDARD.getGroupId());
                    } else if (type == SystemGroup.YOUTUBE) {
                        this.insertGroupStatement.setString(5, SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath());
                        this.insertGroupStatement.setString(3, SystemGroup.STANDARD.getGroupId());
                    } else if (type == SystemGroup.IOS) {
                        this.insertGroupStatement.setString(5, SystemPreferences.getInstance().getIPodDownloadsDirectory().getAbsolutePath());
                        this.insertGroupStatement.setString(3, SystemGroup.STANDARD.getGroupId());
                    } else {
                        this.insertGroupStatement.setString(5, null);
                    }
                    // Parameter 6 is the sort order and parameter 7 the slot that insertSubgroup
                    // fills with its insertAdjacent argument; both are 0 for system groups.
                    this.insertGroupStatement.setInt(6, 0);
                    this.insertGroupStatement.setInt(7, 0);
                    // System groups carry no intelligent-group query.
                    this.insertGroupStatement.setBytes(8, null);
                    int rs = this.insertGroupStatement.executeUpdate();
                    if (rs != -1) {
                        success = true;
                        this.logger.info(String.format("Successfully added FA-System-Group %s to root", new Object[]{type.getLabel()}));
                    } else {
                        success = false;
                        this.logger.warning(String.format("Couldn't add FA-System-Group %s to root", new Object[]{type.getLabel()}));
                    }
                }
            }
            // All inserts of this call are committed together at the end.
            this.connection.commit();
        }
        catch(SQLException e)
        {
            this.logger.log(Level.WARNING, "Error while adding FA-System-Groups to root", e);
            success=false;
        }
        return success;
    }

    /**
     * Returns the stored version only when it differs from 4.0.4. Null means either that there is
     * no version row or that there is nothing to upgrade.
     */
    private String getUpgradeVersion()
    {
        String version=getFaVersion();
        if(version==null)
            return null;
        if(version.equals("4.0.4"))
            return null;
        else
            return version;
    }

   /**
    * Reads the fa_version row from FA_SYSTEM. A failing query, as on a first start when FA_SYSTEM
    * does not exist yet, is logged at INFO and gives null. It uses getConnection rather than
    * ensureConnection, so it relies on the connection the provider already holds.
    */
   private String getFaVersion() {
      String version = null;
      Statement statement = null;
      ResultSet resultset = null;
      String versionStatement = "SELECT value FROM FA_SYSTEM WHERE key='fa_version'";
      this.connection = this.connectionProvider.getConnection();

      try {
         statement = this.connection.createStatement();
         resultset = statement.executeQuery(versionStatement);
         if (resultset.next()) {
            version = resultset.getString("value");
         }
      } catch (SQLException e) {
         this.logger.log(Level.INFO, "", e);
      } finally {

         if (resultset != null) {
            try {
               resultset.close();
            } catch (SQLException e) {
               this.logger.log(Level.WARNING, "", e);
            }
         }

         if (statement != null) {
            try {
               statement.close();
            } catch (SQLException e) {
               this.logger.log(Level.WARNING, "", e);
            }
         }

      }

      return version;

   }

   /**
    * Offers to copy an older archive into the current archive directory when that directory is
    * missing or has no file that NonEmptyFileFilter accepts. The directory from
    * getUM3DefaultFileArchiveDirectory is tried first, and the one from
    * getUM2DefaultFileArchiveDirectory is the fallback. Returns true only when the user agreed and
    * copying started. Dialog texts from config replace the built-in defaults when config is
    * available.
    */
   private boolean promptImportFileArchive() {
      File faDirFromUm4 = SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory();
      String confirmMessage = "SolvaTo 3 import";
      String confirmTitle = "Import FileArchive from SolvaTo 3 into SolvaTo 4?";
      String versionToImportTitle = "Update error";
      String versionToImportMessage = "Can not import FileArchive from SolvaTo 3.";
      if (this.config != null) {
         confirmMessage = this.config.getText("general/dialogs/jdialog[@id='db_migration']/title");
         confirmTitle = this.config.getText("general/dialogs/jdialog[@id='db_migration']/message");
         versionToImportTitle = this.config.getText("errors/jdialog[@id='db_update_error']/title");
         versionToImportMessage =
                 this.config.getText("errors/jdialog[@id='db_update_error']/message");
      }

      boolean importFa;
      try {
         NonEmptyFileFilter nonEmptyFileFilter = new NonEmptyFileFilter(this);
         // True when the current archive directory is missing or NonEmptyFileFilter accepts none
         // of its files; only then is an import considered.
         importFa =
                 !faDirFromUm4.exists() || faDirFromUm4.listFiles(nonEmptyFileFilter).length <= 0;
         this.logger.info(
                 (new StringBuilder("Current FileArchive is empty: ")).append(importFa).toString());

         File faDirFromUm3;
         if (importFa) {
            boolean um4FaFromV3Exists =
                    (faDirFromUm3 =
                            SystemPreferences.getInstance().getUM3DefaultFileArchiveDirectory())
                            .isDirectory()
                            && faDirFromUm3.listFiles().length > 0;
            // fall back to the SolvaTo 2 archive when there is no SolvaTo 3 archive
            if (!um4FaFromV3Exists) {
               faDirFromUm3 =
                       SystemPreferences.getInstance().getUM2DefaultFileArchiveDirectory();
               // The dialog text carries a {version} placeholder, which is filled with the
               // generation of the archive being offered, 2 or 3.
               confirmTitle = confirmTitle.replace("{version}", "2");
            } else {
               confirmTitle = confirmTitle.replace("{version}", "3");
            }

            // The import needs a non-empty older directory and the first dialog option (result 0).
            if (faDirFromUm3.isDirectory()
                    && faDirFromUm3.listFiles().length > 0
                    && DialogUtil.confirm((Component) WindowUtils2.getActiveFrame(), (Object) confirmTitle,
                    confirmMessage, 0)
                    == 0) {
               // The target directory is created first, since it may not exist; only files
               // accepted by NonEmptyFileFilter are copied, each under its own name.
               faDirFromUm4.mkdirs();
               File[] fileList = faDirFromUm3.listFiles(nonEmptyFileFilter);
               int fileCount = fileList.length;

               for (int index = 0; index < fileCount; ++index) {
                  File sourceFile = fileList[index];
                  this.logger.info(
                          (new StringBuilder("Copy file: ")).append(sourceFile).toString());
                  if (!FileScanner.copyFile(sourceFile,
                          new File(faDirFromUm4, sourceFile.getName()))) {
                     if (this.logger != null) {
                        this.logger.warning(versionToImportMessage);
                     }

                     DialogUtil.confirm((Component) WindowUtils2.getActiveFrame(), (Object) versionToImportMessage,
                             versionToImportTitle, 0);
                     // After the first failed copy, the remaining files are not copied, but the
                     // method still reports the import as done.
                     break;
                  }
               }

               return true;
            } else {
               return false;
            }
         } else {
            return false;
         }
      } catch (SecurityException e) {
         // A SecurityException from the file checks or copies shows the error message and counts
         // as no import.
         if (this.logger != null) {
            this.logger.log(Level.WARNING, versionToImportMessage, e);
         }

         DialogUtil.showMessageDialog(WindowUtils2.getActiveFrame(), versionToImportMessage,
                 versionToImportTitle, 0);
         importFa = false;
         return importFa;
      }
   }

   /**
    * Confirms the upgrade when showDialog is set, then runs the script from faVersion, with the
    * same recovery as checkVersionAndUpgrade. On a failed script the database is shut down, its
    * files are deleted and the version check is repeated. Declining the dialog makes
    * StartupController quit.
    */
   private void upgradeFileArchive(String faVersion, boolean showDialog) {
      if (showDialog) {
         String confirmTitle = this.config.getText("general/dialogs/jdialog[@id='db_update']/title");
         String confirmMessage =
                 this.config.getText("general/dialogs/jdialog[@id='db_update']/message");
         int choice =
                 DialogUtil.confirm((Component) WindowUtils2.getActiveFrame(), (Object) confirmMessage, confirmTitle,
                         0);
         if (choice != 0) {
            StartupController.getInstance().quit();
            return;
         }
      }

      this.logger.info(
              (new StringBuilder("Old FileArchive version ")).append(faVersion).append(
                      ". Upgrade FileArchive to 4.0.4").toString());
      FileArchive.prepareUpgrade(300000L, faVersion);
      boolean upgradeSuccessfull;
      // On failure the old database is discarded and the check starts over with askUser true;
      // closed records whether a connection came back.
      if (!(upgradeSuccessfull = this.runUpgradeScript(faVersion))) {
         this.shutdownCompact();
         FileArchiveDatabase.deleteDatabaseFiles();
         this.closed = !this.checkVersionAndUpgrade(true);
         String errorMsg =
                 this.config.getText("errors/jdialog[@id='db_update_error']/title");
         String restartMsg =
                 this.config.getText("errors/jdialog[@id='db_update_error']/message");
         DialogUtil.showMessageDialog(WindowUtils2.getActiveFrame(), restartMsg, errorMsg,
                 0);
      } else {
         this.logger.info(
                 (new StringBuilder("FileArchive successfully upgraded from ")).append(faVersion).append(
                         " to 4.0.4").toString());
      }

   }

   /**
    * Runs the script stored under UPGRADE_ followed by the version, for example UPGRADE_4.0.3,
    * after filling its {placeholders} with system group ids, labels, directories and colours. It
    * returns false when no such script exists. All statements run after savepoint sp1 and are
    * rolled back to it when one of them fails.
    */
   private boolean runUpgradeScript(String faVersion) {

      String up40;
      if ((up40 = this.sqlProperties.getProperty((new StringBuilder("UPGRADE_")).append(faVersion).toString())) == null) {
         this.logger.warning(
                 (new StringBuilder("No upgrade script found for version ")).append(faVersion).toString());
         return false;
      } else {
         // replaceAll interprets its replacement text. Only the three directory paths go through
         // Matcher.quoteReplacement, so the ids and labels used here must not contain '$' or '\'.
         up40 =
                 up40.replaceAll("\\{fa_group_parent_id\\}", SystemGroup.ROOT.getGroupId());
         up40 =
                 up40.replaceAll("\\{fa_group_played_songs\\}", SystemGroup.PLAY_HISTORY.getLabel());
         up40 = up40.replaceAll("\\{fa_group_id\\}", SystemGroup.PLAY_HISTORY.getGroupId());
         up40 = up40.replaceAll("\\{fa_group_youtube_name\\}", SystemGroup.YOUTUBE.getLabel());
         up40 = up40.replaceAll("\\{fa_group_youtube_id\\}", SystemGroup.YOUTUBE.getGroupId());
         up40 = up40.replaceAll("\\{fa_group_youtube_path\\}",
                 Matcher.quoteReplacement(
                         SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath()));
         up40 = up40.replaceAll("\\{fa_group_ios_name\\}", SystemGroup.IOS.getLabel());
         up40 = up40.replaceAll("\\{fa_group_ios_id\\}", SystemGroup.IOS.getGroupId());
         up40 = up40.replaceAll("\\{fa_group_ios_path\\}",
                 Matcher.quoteReplacement(
                         SystemPreferences.getInstance().getIPodDownloadsDirectory().getAbsolutePath()));
         up40 = up40.replaceAll("\\{fa_group_standard_name\\}", SystemGroup.STANDARD.getLabel());
         up40 = up40.replaceAll("\\{fa_group_standard_id\\}", SystemGroup.STANDARD.getGroupId());
         up40 = up40.replaceAll("\\{fa_group_recordings_name\\}", SystemGroup.RECORDINGS.getLabel());
         up40 = up40.replaceAll("\\{fa_group_recordings_id\\}", SystemGroup.RECORDINGS.getGroupId());
         up40 = up40.replaceAll("\\{fa_group_recordings_path\\}",
                 Matcher.quoteReplacement(SystemPreferences.getInstance().getRecordingsDirectory()));
         up40 = up40.replaceAll("\\{fa_group_fgcolor\\}", ColorUtil.toHex(Theme.specialGroupForeground, false));
         // On a case-sensitive file system the src column type placeholder is filled with
         // LONGVARCHAR; otherwise it is filled with VARCHAR_IGNORECASE.
         String srcColumnDatatype = "VARCHAR_IGNORECASE";
         if (this.checkSortDisabled()) {
            srcColumnDatatype = "LONGVARCHAR";
         }

         up40 = up40.replaceAll("\\{src_column_datatype\\}", srcColumnDatatype);
         String[] statements = up40.split(";");
         boolean ok = true;
         Statement statement = null;
         Savepoint savepoint = null;

         try {
            // The savepoint is taken before the first statement so a failing script can be undone
            // as a whole. A nested executeUpgrade call takes its own savepoint with the same name.
            savepoint = this.connection.setSavepoint("sp1");
            statement = this.connection.createStatement();
            String[] scriptStatements = statements;
            int statementCount = statements.length;

            for (int index = 0; index < statementCount; ++index) {
               String stmt;
               // Empty pieces, such as the one after a trailing ';', are skipped.
               if ((stmt = scriptStatements[index]).length() > 0) {
                  // "executeUpgrade=<version>" runs the upgrade script of another version
                  if ((stmt = stmt.trim()).startsWith("executeUpgrade")) {
                     // The nested script for the named version runs first; a false result from it
                     // makes this script fail too, so this one is rolled back as well.
                     ok &=
                             this.runUpgradeScript(stmt.substring(stmt.indexOf("=") + 1));
                  } else {
                     int result = statement.executeUpdate(stmt);
                     if (result == -1) {
                        this.logger.warning(
                                (new StringBuilder("db error : ")).append(stmt).toString());
                        ok = false;
                     } else {
                        ok &= true;
                     }
                  }
               }
            }
         } catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
            ok = false;
         } finally {
            try {
               if (statement != null) {
                  statement.close();
               }
            } catch (SQLException e) {
               this.logger.log(Level.WARNING, "", e);
            }

            // Rollback happens only when the savepoint was created; if setSavepoint itself threw,
            // nothing is rolled back.
            if (!ok && savepoint != null) {
               try {
                  this.connection.rollback(savepoint);
               } catch (SQLException e) {
                  this.logger.log(Level.WARNING, "", e);
               }
            }

         }

         return ok;
      }
   }

   /**
    * Prepares every reusable statement on the current connection. The first SQLException stops the
    * sequence: the fields after it keep their earlier values (null on the first call), and the
    * aliases at the end are not refreshed. Returns true only when all of them were prepared.
    */
   private boolean prepareStatements() {
      boolean success = false;

      try {
         this.clearCuePointStatement =
                 this.connection.prepareStatement("DELETE FROM FA_CUE_POINT");
         this.clearLoopRangeStatement =
                 this.connection.prepareStatement("DELETE FROM FA_LOOP_RANGE");
         this.clearFileStatement = this.connection.prepareStatement("DELETE FROM FA_FILE");
         this.clearFileGroupStatement =
                 this.connection.prepareStatement("DELETE FROM FA_FILE_GROUP");
         // Rows with ids '0', '1' and '2' survive this delete.
         this.removeGroupsStatement =
                 this.connection.prepareStatement("DELETE FROM FA_GROUP WHERE id NOT IN ('0','1','2')");
         this.deleteGroupsByContainerStatement =
                 this.connection.prepareStatement("DELETE FROM fa_group WHERE containerid=?");
         this.deleteAllFilesStatement = this.connection.prepareStatement("DELETE FROM fa_file");
         this.deleteFileFromGroupStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("DELETE_FA_FILE_FROM_GROUP"));
         this.deleteFileStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("DELETE_FA_FILE"));
         this.deleteFilesFromGroupStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("DELETE_FA_FILES_FROM_GROUP"));
         this.deleteGroupStatement = this.connection.prepareStatement("DELETE FROM FA_GROUP WHERE id=?");
         this.deleteFileFromAllGroupsStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("DELETE_FA_FILE_FROM_ALL_GROUPS"));
         this.fileStatement = this.connection.prepareStatement("SELECT * FROM fa_group WHERE id=?");
         // SELECT_GROUP_BY_PARENT_ID, through selectChildGroupsSql; getChildGroups prepares it
         // again if it is null or closed.
         this.selectChildGroupsStatement =
                 this.connection.prepareStatement(this.selectChildGroupsSql);
         // SELECT_USER_GROUP_BY_PARENT_ID, shared by getChildEntries, loadChildPlaylists and
         // findGroups. Each execution closes the result set of the previous one, so these methods
         // finish reading before another call to any of them runs.
         this.childrenQueryStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty(
                         "SELECT_USER_GROUP_BY_PARENT_ID"));
         this.insertGroupStatement =
                 this.connection.prepareStatement(this.insertFaGroupSql);
         this.insertFileStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("INSERT_FA_FILE"));
         this.addFileToGroupStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("INSERT_FA_FILE_GROUP"));
         this.clearGroupStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty(
                         "CLEAR_FA_GROUP_BY_ID"));
         this.updateGroupStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("UPDATE_FA_GROUP"));
         this.updateFileStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("UPDATE_FA_FILE"));
         this.connection.prepareStatement("DELETE FROM FA_CUE_POINT WHERE fa_file_id=?");
         this.connection.prepareStatement("DELETE FROM FA_LOOP_RANGE WHERE fa_file_id=?");
         // Parameters 1 and 2 are the offset and the row count, and parameter 3 is the group id,
         // as findGroupFilesPage binds them.
         this.groupFilesStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty(
                         "SELECT_FILES_BY_GROUP_ID_LIMIT"));
         this.fileBySrcStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("SELECT_FA_FILE_BY_SRC_WITHOUT_GROUP"));
         this.selectFileBySourceStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("SELECT_FA_FILE_BY_SRC"));
         this.deleteCuePointsByFileStatement = this.connection.prepareStatement(
                 "DELETE FROM FA_CUE_POINT WHERE fa_file_id=?");
         this.connection.prepareStatement("DELETE FROM FA_LOOP_RANGE WHERE fa_file_id=?");
         this.updateFileHitsStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("UPDATE_FA_FILE_HITS_AND_LENGTH"));
         this.updateFileReplayGainStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("UPDATE_FA_FILE_REPLAYGAIN"));
         this.updateBpmStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("UPDATE_FA_FILE_BPM"));
         this.updateFileLastPlayedStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty(
                         "UPDATE_FA_FILE_LAST_PLAYED"));
         this.countFileGroupsStatement = this.connection.prepareStatement(
                 "SELECT COUNT(fa_file_id) FROM FA_FILE_GROUP WHERE fa_file_id=? AND fa_group_ID !=?");
         this.checkConsistencyStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty(
                         "CHECK_CONSISTENCY"));
         this.resetHitsStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("RESET_HITS"));
         this.addHistoryFileStatement =
                 this.connection.prepareStatement(this.addHistoryFileSql);
         // 1003 is ResultSet.TYPE_FORWARD_ONLY, 1007 is CONCUR_READ_ONLY and 1008 is
         // CONCUR_UPDATABLE; the history statements are created with these types.
         this.historySessionsStatement = this.connection.prepareStatement(this.currentSql, 1003,
                 1007);
         this.playHistoryStatement = this.connection.prepareStatement(this.getAllPhFilesForSessionSql
                 , 1003, 1007);
         this.clearPhSessionStatement =
                 this.connection.prepareStatement(this.clearPhSessionSql, 1003, 1008);
         this.clearPhFileStatement =
                 this.connection.prepareStatement(this.clearPhFileSql, 1003, 1008);
         this.fileRecordStatement =
                 this.connection.prepareStatement(this.getPhSessionByIdSql, 1003, 1007);
         this.deletePhSessionStatement =
                 this.connection.prepareStatement(this.removePhSessionByIdSql, 1003, 1008);
         // Holds the UPDATE_PH_SESSION text despite its name; updateSession binds its five
         // parameters.
         this.selectGroupStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("UPDATE_PH_SESSION"));
         this.allFilesStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty(
                         "SELECT_ALL_FA_FILES_FROM_PLAYHISTORY"));
         this.deleteSessionFilesStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty(
                         "REMOVE_PH_FILES_BY_PH_SESSION_ID"));
         // REMOVE_FA_GROUPS_BY_PARENT_GROUP_ID, kept for removing the groups below a given parent.
         this.cleanupStatement =
                 this.connection.prepareStatement(this.removeFaGroupsByParentGroupIdSql);
         // Parameter 1: 0 removes every user group, 1 only the user groups that hold no file.
         this.removeAllGroupsStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("REMOVE_FA_USER_GROUPS"));
         // The same statements under the names the file, group and session methods use.
         this.clearGroupsStatement = this.removeGroupsStatement;
         this.removeAllFilesStatement = this.deleteAllFilesStatement;
         this.removeFileFromGroupStatement = this.deleteFileFromGroupStatement;
         this.selectFileBySrcStatement = this.selectFileBySourceStatement;
         this.removeFilesFromPlayl_PlaylistStatement = this.countFileGroupsStatement;
         this.deleteSessionStatement = this.deletePhSessionStatement;
         this.deletePH_SessionStatement = this.deletePhSessionStatement;
         this.deleteFilesInPH_SessionStatement = this.deleteSessionFilesStatement;
         success = true;
      } catch (SQLException e) {
         SQLException ex = e;
         e.printStackTrace();
         this.logger.log(Level.WARNING, "", ex);
      }

      return success;
   }

   /**
    * Sends the same script-format command as the constructor on the provider's current connection;
    * a failure is logged only.
    */
   private void setScriptFormatBinary() {
      String setScriptFormatBinary = " SET SCRIPTFORMAT BINARY";
      this.connection = this.connectionProvider.getConnection();
      Statement statement = null;

      try {
         statement = this.connection.createStatement();
         statement.executeUpdate(setScriptFormatBinary);
      } catch (SQLException e) {
         this.logger.log(Level.WARNING, "", e);
      } finally {
         if (statement != null) {
            try {
               statement.close();
            } catch (SQLException e) {
               this.logger.log(Level.WARNING, "", e);
            }
         }

      }

   }

   /**
    * Returns the field as it is, which may be a connection that shutdownCompact has already
    * closed.
    */
   private Connection getConnection() {
      return this.connection;
   }

   /**
    * Looks for the search-results group among the root's in-memory children first and falls back
    * to reading its row. The group found gets the special-group colour; the result is null when
    * neither source has it.
    */
   public final Playlist3 getSearchResultsGroup() {
      Playlist3 res = null;

      // rootGroup is iterated as a collection of Playlist3, so every child placed in it must be a
      // Playlist3.
      for (Playlist3 t : (Iterable<Playlist3>) this.rootGroup) {
         if (t.getUniqueId().equals(SystemGroup.SEARCH_RESULTS.getGroupId())) {
            res = t;
            break;
         }
      }

      if (res == null) {
         res = this.getGroupById(SystemGroup.SEARCH_RESULTS.getGroupId());
      }

      if (res != null) {
         res.setColor(Theme.specialGroupForeground);
      }

      return res;
   }

   /**
    * Reads one group by id. Null, an empty id and the string "null" give null, as do a closed
    * archive and a missing row. The root id is answered with the in-memory root without a query.
    * For any other id, readGroupWithParent resolves the parent by calling this method with the
    * parent id, so one call walks up to the root with one query per level.
    */
   public final Playlist3 getGroupById(String id) {
      if (id != null && id.length() > 0 && !id.equals("null")) {
         if (this.isClosed()) {
            return null;
         } else if (id.equals(SystemGroup.ROOT.getGroupId())) {
            return this.rootGroup;
         } else {
            Playlist3 res = null;

            try {
               this.fileStatement.setString(1, id);
               ResultSet rs = this.fileStatement.executeQuery();
               // Column positions are taken from the metadata before the first row is read.
               HashMap columns = this.mapColumnPositions(rs);
               if (rs.next()) {
                  res = this.readGroupWithParent(rs, null, columns);
               }
            } catch (SQLException e) {
               this.logger.log(Level.WARNING, "", e);
            }

            return res;
         }
      } else {
         return null;
      }
   }

   /**
    * Builds a group from the current row without linking a parent object. Only the parent id is
    * set, which buildTree's cache uses to attach the group. Returns null if any column read fails.
    */
   private Playlist3 readGroup(ResultSet rs, HashMap columnMap) {
      Playlist3 group = new Playlist3();

      try {
         // A non-null intelligent-query column makes the group an MediaItem instead of a plain
         // Playlist3.
         if (rs.getBytes((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_INTELLIGENT_GROUP_QUERY.id)) != null) {
            group = new MediaItem();
         }

         String id = rs.getString((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_ID.id));
         group.setUniqueId(id);
         group.setName(rs.getString((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_NAME.id)));
         group.setParentId(rs.getString((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_PARENT_ID.id)));
         group.parseColor(rs.getString((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_FGCOLOR.id)));
         String path = rs.getString((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_PATH.id));
         // the recordings and YouTube groups always point to the currently configured directories
         if (id != null && id.equals(SystemGroup.RECORDINGS.getGroupId())) {
            // The recordings group's path is replaced by master_getMixRecordingOutputDirectory
            // when a stored path exists and differs; a null path stays null. The YouTube branch
            // below does the same with the download directory.
            if (path != null && !path.equals(SystemPreferences.getInstance().master_getMixRecordingOutputDirectory())) {
               path = SystemPreferences.getInstance().master_getMixRecordingOutputDirectory();
            }
         } else if (id != null && id.equals(SystemGroup.YOUTUBE.getGroupId()) && path != null && !path.equals(SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath())) {
            path = SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath();
         }

         // The group's directory path is kept as its description.
         group.setDescription(path);
         group.setSortOrder(rs.getInt((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_GROUP_POS.id)));
         // The same query bytes that chose the MediaItem type above are kept as image data;
         // updateGroup writes them back as parameter 7.
         group.setImageData(rs.getBytes((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_INTELLIGENT_GROUP_QUERY.id)));
      } catch (SQLException e) {
         this.logger.log(Level.WARNING, "", e);
         group = null;
      }

      return group;
   }

   /**
    * Like readGroup, but links a parent object: the one given, or, when parent is null, whatever
    * getGroupById returns for the row's parent id. The path is taken as stored, without the
    * directory substitution that readGroup does.
    */
   private Playlist3 readGroupWithParent(ResultSet rs, Playlist3 parent
           , HashMap columnMap) {
      Playlist3 group = new Playlist3();

      try {
         if (rs.getBytes((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_INTELLIGENT_GROUP_QUERY.id)) != null) {
            group = new MediaItem();
         }

         group.setUniqueId(rs.getString((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_ID.id)));
         group.setName(rs.getString((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_NAME.id)));
         if (parent == null) {
            group.setParent(this.getGroupById(rs.getString((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_PARENT_ID.id))));
         } else {
            group.setParent(parent);
         }

         group.setParentId(rs.getString((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_PARENT_ID.id)));
         group.parseColor(rs.getString((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_FGCOLOR.id)));
         group.setDescription(rs.getString((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_PATH.id)));
         group.setSortOrder(rs.getInt((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_GROUP_POS.id)));
         group.setImageData(rs.getBytes((Integer) columnMap.get(DbColumn.ENUM_FA_GROUP_COL_INTELLIGENT_GROUP_QUERY.id)));
      } catch (SQLException e) {
         this.logger.log(Level.WARNING, "", e);
         group = null;
      }

      return group;
   }

   /**
    * Exposes the loaded SQL texts to callers.
    */
   public final Properties getProperties() {
      return this.sqlProperties;
   }

    /**
     * Stores a cue point for the track. The row with the same point id and file key is updated
     * when it exists; otherwise a new one is inserted. Returns false when the lookup fails.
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

    /**
     * Overwrites the cue time of the existing (id, file key) row.
     */
    private boolean updateCuePoint(final Track3 track, final int pointId,
                                   final long cueTime) {
        try {
            PreparedStatement statement = connection
                    .prepareStatement("UPDATE fa_cue_point SET cuetime=? WHERE  id=? AND fa_file_id=?");
            statement.setLong(1, cueTime);
            statement.setInt(2, pointId);
            statement.setString(3, track.getKey());
            // Any count but -1, including 0 rows, counts as success.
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

    /**
     * Inserts a new cue point row under the track's key.
     */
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
     * Adds the track to the archive and links it to the group. When the link already exists it
     * returns true at once. Otherwise it tries to insert the file row and then the link, and only
     * the link decides the result.
     */
    public final boolean addFile(final Playlist3 group, final Track3 track) {
        boolean isInGroup = isFileInGroup(track, group);
        if (isInGroup) {
            return true;
        }

        // The outcome of the file insert is not part of the result; only the group mapping counts.
        boolean fileAdded;
        try {
            // The 22 values are bound in the column order of INSERT_FA_FILE; updateFile binds the
            // same values in the same order.
            insertFileStatement.setString(1, track.getKey());
            insertFileStatement.setString(2, track.getPath());
            insertFileStatement.setString(3, track.getArtist());
            insertFileStatement.setString(4, track.getTitle());
            insertFileStatement.setDouble(5, track.getBpm());
            insertFileStatement.setString(6, track.getAlbum());
            insertFileStatement.setString(7, track.getVersion());
            insertFileStatement.setString(8, track.getYear());
            insertFileStatement.setString(9, track.getGenre());
            insertFileStatement.setString(10, track.getComment());
            insertFileStatement.setLong(11, track.getLength());
            insertFileStatement.setInt(12, track.getRating());
            insertFileStatement.setInt(13, track.getPlayCount());
            insertFileStatement.setDouble(14, track.getReplayGain());
            insertFileStatement.setInt(15, track.getTrackPosition());
            insertFileStatement.setInt(16, track.getTrackNumber());
            insertFileStatement.setInt(17, track.getTrackTotal());
            insertFileStatement.setInt(18, track.getMediaType());
            int meterId;
            try {
                // A track without a meter throws here and is stored with meter id 0.
                meterId = track.getMeter().id;
            } catch (NullPointerException e) {
                meterId = 0;
            }
            insertFileStatement.setInt(19, meterId);
            insertFileStatement.setString(20, track.getDanceStyle());
            insertFileStatement.setLong(21, track.getLastPlayed());
            insertFileStatement.setString(22, track.getComposer());
            if (insertFileStatement.executeUpdate() != -1) {
                fileAdded = true;
            } else {
                fileAdded = false;
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "Couldn't insert file " + track, e);
            // A failed file insert is only logged, so the link below is still attempted when the
            // file row could not be inserted.
            fileAdded = false;
        }

        boolean groupMappingAdded;

        try {
            // The link row holds the file key and the group id.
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

    /**
     * Checks for a link between the track's key and the group.
     */
    public final boolean isFileInGroup(final Track3 file, final Playlist3 group) {
        return fileInGroupExists(file.getKey(), group);
    }

    /**
     * Runs a freshly prepared query for the (file, group) pair. A query error is logged and
     * reported as not linked.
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
     * Inserts a play history session row (id, name, timestamp) and commits. The statement is
     * prepared for each call on the connection from ensureConnection and closed afterwards. On
     * SQLException it rolls back and returns false.
     */
    public final boolean addHistorySession(final CueSnapshot snapshot) {
        boolean entryAdded;
        try {
            connection = connectionProvider.ensureConnection();
            addHistorySessionStatement = connection.prepareStatement(addHistorySessionSql);
            addHistorySessionStatement.setString(1, snapshot.getUniqueId());
            addHistorySessionStatement.setString(2, snapshot.getItemName());
            // The session timestamp comes from getDepth.
            addHistorySessionStatement.setTimestamp(3, snapshot.getDepth());
            if (addHistorySessionStatement.executeUpdate() != -1) {
                entryAdded = true;
                logger.info("addHistorySession " + snapshot.getItemName());
            } else {
                entryAdded = false;
                logger.warning("Couldn't addHistorySession "
                        + snapshot);
            }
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
     * Stores a loop range for the track: it updates the row with the same point id and file key,
     * or inserts a new one. Returns false when the lookup fails.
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

    /**
     * Overwrites both ends of the existing (id, file key) range. Any count but -1 counts as
     * success, and a SQLException is logged without its stack trace.
     */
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

    /**
     * Inserts a new loop range row with its in and out times under the track's key.
     */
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
     * Adds one played-file row to a session. When the archive is closed it returns true without
     * writing; a null entry, entry file or session id gives false. The entry's fileName field is
     * set to the session id before binding, and readPlayHistoryEntry later fills that same field
     * from the session column.
     */
    public final boolean addHistoryFile(final String sessionId, final HistoryEntry entry) {
        if (closed) {
            return true;
        }
        if (entry != null && entry.file != null
                && sessionId != null) {
            entry.fileName = sessionId;
            boolean entryAdded;
            try {
                connection = connectionProvider.ensureConnection();
                addHistoryFileStatement = connection.prepareStatement(addHistoryFileSql);
                // Parameters: the entry key, the session id, the file key and the time of play.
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
     * Deletes every archived file whose src no longer exists on disk, through deleteFile, and
     * returns how many deletions succeeded, or -1 when the query fails. The rows come from
     * CHECK_CONSISTENCY.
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
                    // Only the key and the path are set on the temporary track; deleteFile binds
                    // the key in its statements.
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
     * Removes a file in dependent-first order: its cue points, its links in FA_FILE_GROUP, its
     * playlist entries and finally its FA_FILE row. If removing the cue points or the links fails,
     * it stops before the row is touched and returns false.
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
                logger.info("File " + track.getItemName()
                        + " deleted from all groups (Table: FA_FILE_GROUP");
            } else {
                removed = removed & false;
            }
            if (!removed) {
                return false;
            }

            // The result of removing playlist entries does not affect the outcome.
            deletePlaylistEntries(track);
            deleteFileStatement.setString(1, track.getKey());
            if (deleteFileStatement.executeUpdate() != -1) {
                removed = removed & true;
                logger.info("File " + track.getItemName()
                        + " deleted from table FA_FILE.");
            } else {
                removed = removed & false;
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "File " + track.getItemName()
                    + " couldn't be removed from table FA_FILE.",
                    e);
        }
        return removed;
    }

    /**
     * Deletes the track's cue points. Success means the statement ran, even if it removed no rows.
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

    /**
     * Deletes the track's rows through DELETE_FA_FILE_FROM_PLAYLISTS. The statement is prepared on
     * first use and then reused, so it stays bound to the connection of that first call.
     */
    public final boolean deletePlaylistEntries(final Track3 track) {
        boolean ok = true;

        try {
            if (deletePlaylistEntriesStatement == null) {
                deletePlaylistEntriesStatement = connection
                        .prepareStatement(sqlProperties
                                .getProperty("DELETE_FA_FILE_FROM_PLAYLISTS"));
            }
            deletePlaylistEntriesStatement.setString(1, track.getKey());
            if (deletePlaylistEntriesStatement.executeUpdate() != -1) {
                ok = ok && true;
                logger.info("File " + track.getItemName()
                        + " deleted from Playlists.");
            } else {
                ok = ok & false;
            }
        } catch (SQLException e) {
            logger
                    .log(
                            Level.WARNING,
                            "File "
                                    + track.getItemName()
                                    + " couldn't be removed from Playlists.",
                            e);
            ok = ok & false;
        }
        return ok;
    }

    /**
     * Empties every archive table without committing: play history sessions and files, loop
     * ranges, cue points, links, the PLAYLIST table, files, and finally all groups except ids '0',
     * '1' and '2'. Each step has its own try so that later steps still run after a failure. The
     * result is false if any step except PLAYLIST failed.
     */
    public final boolean clearAllTables() {
        boolean cleared;
        // A non-short-circuit & is used so that both history tables are cleared even when clearing
        // the first one fails.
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
            // Errors on PLAYLIST, for example when that table does not exist, are ignored and do
            // not change the result.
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
     * Unlike clearPhSessions, this does not commit; clearAllTables leaves the commit to its
     * caller.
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
     * Despite its name, empties the search-results group. Each child group returned by
     * getChildEntries is removed recursively, and then the search-results group's own file links
     * are cleared. The search-results group row itself stays.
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
                ok = ok & removeGroupRecursive(child, true);
            }
        }
        ok = ok & clearGroup(root);
        return ok;
    }

    /**
     * Removes every child group read from the database, together with each one's in-memory
     * subtree.
     */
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
     * Reads the direct child groups of a group with SELECT_USER_GROUP_BY_PARENT_ID, each linked to
     * the given group as parent. The play history group is left out. An error is logged, and the
     * children read up to that point are returned.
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

    /**
     * Removes the group with its in-memory subgroups and their file links.
     */
    public final boolean removeGroup(final Playlist3 group) {
        return removeGroupRecursive(group, true);
    }

    /**
     * When isRoot is true, removes the group's in-memory children first, then the group's links
     * and row, and finally detaches it from its parent object. Children are walked from the last
     * index down because each recursive call detaches its group, which would shift later indices.
     * Only children present in the object are reached. When the row delete runs, its outcome is
     * the result.
     */
    public final boolean removeGroupRecursive(final Playlist3 group,
                                              final boolean isRoot) {
        boolean removed = false;
        if (isRoot) {
            Playlist3 child;
            for (int i = group.size() - 1; i >= 0; i--) {
                child = (Playlist3) group.getChild(i);
                removed = removeGroupRecursive(child, true);
            }
        }
        try {
            // File links are removed before the group row; the result of this step is not checked.
            clearGroup(group);
            deleteGroupStatement.setString(1, group.getUniqueId());
            if (deleteGroupStatement.executeUpdate() != -1) {
                removed = true;
                String parentName = null;
                if (group.getParent() != null) {
                    parentName = group.getParent().getItemName();
                }
                logger.info("Remove subgroup" + group.getItemName()
                        + " from group " + parentName);
            } else {
                removed = false;
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "Group " + group.getItemName()
                    + " couldn't be removed from db.", e);
        }
        // The group leaves its parent object even when the database delete failed.
        group.removeFromParent();
        return removed;
    }

    /**
     * Runs CLEAR_FA_GROUP_BY_ID for the group's id. updateGroup (the intelligent-group variant)
     * and removeGroupRecursive use it to empty a group before refilling or deleting it. Returns
     * false while the statement has not been prepared, or when it reports -1 or throws.
     */
    public final boolean clearGroup(final Playlist3 group) {
        boolean clearedAll = false;
        try {
            if (clearGroupStatement != null) {
                clearGroupStatement.setString(1, group.getUniqueId());
                if (clearGroupStatement.executeUpdate() != -1) {
                    clearedAll = true;
                    logger.info("Group <" + group.getItemName()
                            + "> successfully removed.");
                }
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING,
                    "Couldn't clear group: " + group.getItemName(), e);
        }
        return clearedAll;
    }

    /**
     * Clears PH_FILE first and PH_SESSION only when that succeeded; each step commits or rolls
     * back on its own.
     */
    public final boolean clearPlayHistory() {
        boolean ok = clearPhFiles();
        if (ok) {
            ok= ok & clearPhSessions();
        }
        return ok;
    }

    /**
     * Clears PH_FILE and commits. On -1 or an error it rolls back and returns false.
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
     * Commits the connection and returns true even when the commit throws.
     */
    private boolean commitChanges() {
        try {
            connection.commit();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return true;
    }

    /** Commits the pending changes (commit, for FileArchive). */
    public final boolean commitDatabase() {
        return commit();
    }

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
            // Sends a SQL COMMIT statement and then calls the JDBC commit; a negative update count
            // or any exception makes the result false.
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

    /**
     * Shuts the database down with compaction, then connects again and repeats the version check.
     */
    private void closeThenReconnect() {
        shutdownCompact();
        reconnect();
    }

    /**
     * Shuts the database down with SHUTDOWN COMPACT, closes the connection and marks the archive
     * closed. Nothing happens when it is already closed.
     */
    public final void shutdownCompact() {
        if (isClosed()) {
            return;
        }
        FileArchiveDatabase fadb;
        if (SystemPreferences.getInstance().fa_isMultiInstanceMode()) {
            // in multi instance mode, skip unless this instance started the server
            fadb = connectionProvider;
            if (!fadb.serverStarted) {
                return;
            }

        }
        // closed is set before the command runs and is reset if the command throws.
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
                // The finally block closes the connection whether the command succeeded or not.
                connection.close();
            } catch (SQLException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
    }

    /**
     * Fetches the provider's current connection and repeats the version check, which also prepares
     * the statements again. closed is cleared only when a connection could be set up.
     */
    public final void reconnect() {
        connection = FileArchiveDatabase.getInstance().getConnection();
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
        // The root's in-memory children are cleared first because loadChildPlaylists appends to
        // them.
        ObjectTreeNode rootNode = new ObjectTreeNode(rootGroup);
        rootGroup.clearChildren();
        // The play history node, with one node per session, is added directly below the root only
        // when NativeAudioPlayer.isFeatureEnabled(10) returns true.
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
        // The search-results and unsorted groups come from getSearchResultsGroup and
        // getUnsortedPlaylist and are added before the children read from the database.
        rootGroup.addChild(getSearchResultsGroup());
        rootGroup.addChild(getUnsortedPlaylist());
        Playlist3 childs = loadChildPlaylists(rootGroup);
        // addSubtreeNodes turns every Playlist3 child into a node and reads that group's children
        // from the database, one query per group.
        return addSubtreeNodes(rootNode, childs);
    }

    /**
     * Reads *all* groups and builds an object tree which mimics the database
     * hierarchy of parent/child relationships.
     *
     * @return object tree representing the hierarchy
     */
    public final ObjectTreeNode buildTree() {
        // Starts from an empty root so that groups are not added twice when the tree is rebuilt.
        rootTreeNode = new ObjectTreeNode(rootGroup);
        rootGroup.clearChildren();

        // get list of all groups from the database
        ArrayList list = listAllGroups();

        FileArchiveDao fa = FileArchiveDao.this;
        // cache parent/child relationships from list of all groups
        fa.cache = new HashMap();
        if (FileArchiveDao.getInstance().busy) {
            Collections.sort(list, new GroupNameComparator());
        }
        // pos is the position written back while busy. It restarts at 0 when a parent id is met
        // for the first time and otherwise keeps counting. With rows ordered by parent id,
        // children A1 and A2 of A and child B1 of B get 0, 1 and 0. After the loop,
        // addSpecialAndChildNodes turns the cache into nodes, starting from the root id.
        int pos = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Playlist3 group = (Playlist3) it.next();
            // The play history group is left out here; it is added below together with its
            // sessions.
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
        // use cached data to assemble our object tree
        addSpecialAndChildNodes(fa.cache, rootTreeNode, rootGroup);
        // Here the play history node is placed below the standard node, not the root. This happens
        // only when the same feature check passes and the group exists; each session gets a
        // CountedTreeNode.
        if (NativeAudioPlayer.isFeatureEnabled(10)) {
            Playlist3 phpl = getPlayHistoryPlaylist();
            if (phpl != null) {
                phpl.setName(SystemGroup.PLAY_HISTORY.getLabel());
                phpl.setParent(rootGroup);
                CountedTreeNode playHistoryTreeNode = new CountedTreeNode(phpl);
                if (standardNode != null) {
                    // Math.min(0, n) is 0 for any child count, so the history node becomes the
                    // first child of the standard node.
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
                // The special nodes are detached first so that inserting them again does not leave
                // them in the tree twice. isNodeChild returns false for a node that is null or not
                // a child.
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
                // The target indexes 0, 1 and 2 are capped by the current child count, so they
                // stay valid when the root has fewer children; with all three present, each insert
                // raises the count and they land at 0, 1 and 2.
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

    /**
     * Walks the tree breadth first and returns the first node whose user object's toString equals
     * name, or null when none does. name must not be null.
     */
    public static ObjectTreeNode findNodeByName(String name, ObjectTreeNode treeNodes) {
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

    /**
     * Builds a tree of container groups only (containerid=1), sorted by name, below a new
     * Playlist3 named Playlists. addPlaylistChildren starts from that root's unique id, so only
     * groups whose parent id equals it, and their descendants, appear in the tree.
     */
    public final ObjectTreeNode buildPlaylistsTree() {
        Playlist3 playlists = new Playlist3("Playlists");
        rootTreeNode = new ObjectTreeNode(playlists);
        playlists.clearChildren();

        // get list of all groups from the database
        ArrayList list = listContainerGroups();

        FileArchiveDao fa = FileArchiveDao.this;
        // cache parent/child relationships from list of all groups
        fa.playlistsByParent = new HashMap();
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

    /**
     * Appends the play history node, with one child per session, to rootTreeNode after its
     * existing children. It is gated by the same feature check as buildTree.
     */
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
        // collectQuotedNames ends each id with a comma, and the last one is cut off here: for
        // children a and b, "'a','b'," becomes "'a','b'". When the cache has no entry for the
        // group, the result is null.
        String ret = collectQuotedNames(group);
        if (ret != null && ret.length() > 0) {
            ret = ret.substring(0, ret.length() - 1);
        }
        return ret;
    }

    /**
     * Lists the quoted ids of every group below the given one, depth first, using the parent
     * cache; the group's own id is not included. An interrupted thread stops the walk and yields
     * the ids gathered so far. Each id is wrapped in single quotes as it is.
     */
    private String collectQuotedNames(Playlist3 group) {
        ArrayList children = (ArrayList) cache.get(group.getUniqueId());
        String ret = "";
        if (children == null) {
            return null;
        }
        Iterator it = children.iterator();
        while (it.hasNext()) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            Playlist3 child = (Playlist3) it.next();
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
        // The groups whose parent id matches this group's id; none means a leaf.
        ArrayList children = (ArrayList) cache.get(parentGroup.getUniqueId());
        if (children == null) {
            return;
        }
        Iterator it = children.iterator();
        while (it.hasNext()) {
            Playlist3 childGroup = (Playlist3) it.next();
            if (childGroup.getUniqueId().equals(SystemGroup.ROOT.getGroupId())) {
                continue; //never add root
            }
            // The three special groups get their label as name and a CountedTreeNode, and are
            // remembered so that buildTree can reorder them. Every other group gets a plain
            // ObjectTreeNode.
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
            // The group object tree is filled alongside the node tree; then the child's own
            // children are added.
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
        // Same walk as addSpecialAndChildNodes without any special handling: every group becomes a
        // plain node.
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
        // Same grouping as inside buildTree, including the re-sort and the position rewrite while
        // busy; returns the new cache.
        FileArchiveDao fa = FileArchiveDao.this;
        fa.cache = new HashMap();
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
        // Same grouping as inside buildPlaylistsTree; the groups are sorted by name first.
        FileArchiveDao fa = FileArchiveDao.this;
        fa.playlistsByParent = new HashMap();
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

    /**
     * Reads the play history group and gives it the special colour; null when its row is missing.
     */
    public final Playlist3 getPlayHistoryPlaylist() {
        Playlist3 group = getGroupById(SystemGroup.PLAY_HISTORY.getGroupId());
        if (group != null) {
            group.setColor(Theme.specialGroupForeground);
        }
        return group;
    }

    /**
     * Reads every history session with the reusable GET_ALL_PH_SESSIONS statement and commits
     * afterwards. Returns an empty list when the statement was not prepared. On error it rolls
     * back and returns the sessions read so far.
     */
    public final ArrayList getAllHistorySessions() {
        ResultSet rs = null;
        ArrayList list = new ArrayList(20);
        try {
            connection = connectionProvider.ensureConnection();
            if (historySessionsStatement != null) {
                rs = historySessionsStatement.executeQuery();
                mapColumnPositions(rs);
                while (rs.next()) {
                    CueSnapshot importSession = readHistorySession(rs);
                    if (importSession != null) {
                        list.add(importSession);
                    }
                }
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
        CueSnapshot session = new CueSnapshot();
        try {
            // Columns are read by name (id, name, date, fgcolor); when one read fails, the session
            // keeps the fields set before it.
            session.setUniqueId(rs.getString("id"));
            session.setName(rs.getString("name"));
            session.setTimestamp(rs.getTimestamp("date"));
            session.setColor(rs.getString("fgcolor"));
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        return session;
    }

    /**
     * Reads the unsorted group and gives it the special colour; null when its row is missing.
     */
    public final Playlist3 getUnsortedPlaylist() {
        Playlist3 group = getGroupById(SystemGroup.UNSORTED.getGroupId());
        if (group != null) {
            group.setColor(Theme.specialGroupForeground);
        }
        return group;
    }

    /**
     * Recurses over the group's children: each Playlist3 gets a node, its children are loaded from
     * the database, and they are handled the same way. Other items are skipped.
     */
    private ObjectTreeNode addSubtreeNodes(ObjectTreeNode parentNode, Playlist3 parentGroup) {
        ListIterator itt = parentGroup.listIterator();
        while (itt.hasNext()) {
            PlaylistItem item = (PlaylistItem) itt.next();
            if (item instanceof Playlist3) {
                ObjectTreeNode playlistNode = new ObjectTreeNode(item);
                parentNode.add(playlistNode);
                Playlist3 tracks = loadChildPlaylists((Playlist3) item);
                addSubtreeNodes(playlistNode, tracks);
            }
        }
        return parentNode;
    }

    /**
     * Same as addSubtreeNodes for the first level, and hands the deeper levels to it.
     */
    private ObjectTreeNode addPlaylistSubtree(ObjectTreeNode parentNode, Playlist3 parentGroup) {
        ListIterator itt = parentGroup.listIterator();
        while (itt.hasNext()) {
            PlaylistItem item = (PlaylistItem) itt.next();
            if (item instanceof Playlist3) {
                ObjectTreeNode playlistNode = new ObjectTreeNode(item);
                parentNode.add(playlistNode);
                Playlist3 tracks = loadChildPlaylists((Playlist3) item);
                addSubtreeNodes(playlistNode, tracks);
            }
        }
        return parentNode;
    }

    /**
     * Appends the group's direct children, except the play history group, to the group object and
     * returns that same object. Children are appended, not replaced, so loading the same group
     * twice lists them twice.
     */
    private Playlist3 loadChildPlaylists(Playlist3 parentPlaylist) {
        ResultSet resultSet = null;
        try {
            childrenQueryStatement.setString(1, parentPlaylist.getUniqueId());
            resultSet = childrenQueryStatement.executeQuery();
            HashMap columnPositions = mapColumnPositions(resultSet);
            while (resultSet.next()) {
                Playlist3 group = readGroupWithParent(resultSet, parentPlaylist, columnPositions);
                if (group.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId())) {
                    continue;
                }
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
            insertFileStatement.setString(1, info.getKey());
            insertFileStatement.setString(2, info.getPath());
            insertFileStatement.setString(3, info.getArtist());
            insertFileStatement.setString(4, info.getTitle());
            insertFileStatement.setDouble(5, info.getBpm());
            insertFileStatement.setString(6, info.getAlbum());
            insertFileStatement.setString(7, info.getVersion());
            insertFileStatement.setString(8, info.getYear());
            insertFileStatement.setString(9, info.getGenre());
            insertFileStatement.setString(10, info.getComment());
            insertFileStatement.setLong(11, info.getLength());
            insertFileStatement.setInt(12, info.getRating());
            insertFileStatement.setInt(13, info.getPlayCount());
            insertFileStatement.setDouble(14, info.getReplayGain());
            insertFileStatement.setString(15, info.formatTrack());
            insertFileStatement.setInt(16, info.getTrackNumber());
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

    /**
     * Reads every file row that SELECT_ALL_FA_FILES_FROM_PLAYHISTORY returns; rows that fail to
     * read are skipped.
     */
    public final ArrayList getAllFiles() {
        ResultSet rs = null;
        HashMap columnPositions = null;
        ArrayList fileList = new ArrayList();
        try {
            rs = allFilesStatement.executeQuery();
            columnPositions = mapColumnPositions(rs);
            while (rs.next()) {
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

    /**
     * Public entry to populateFileFromRow for callers that run their own queries; the column map
     * must come from mapColumnPositions on the same result set.
     */
    public final Track3 readFile(ResultSet rs, HashMap columnPositions) {
        return populateFileFromRow(rs, null, columnPositions);
    }

    /**
     * readFileInPlaylist without a parent; the result set must include the link's pos column.
     */
    private Track3 readFileWithoutPlaylist(ResultSet rs, HashMap columnPositions) {
        return readFileInPlaylist(rs, null, columnPositions);
    }

    /**
     * Reads a file row together with its position in the group.
     */
    private Track3 readFileInPlaylist(ResultSet rs, Playlist3 parent, HashMap columnPositions) {
        Track3 info = populateFileFromRow(rs, parent, columnPositions);
        try {
            // The link row's pos value becomes the track's dbId, and removeFileFromGroup and
            // removeFilesFromAllGroups identify the link by it. The result set must include that
            // column.
            long fileId = rs.getLong((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_GROUP_COL_POS.id));
            info.setDbId(Long.valueOf(fileId));
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "", ex);
            info = null;
        }
        return info;
    }

    /**
     * Maps each result column that DbColumn.findByColumnAndTable recognises, by column and table
     * name, to its 1-based position, keyed by the DbColumn id. Unrecognised columns are left out,
     * and reading one through the map unboxes null and throws, so a query must select every column
     * its reader uses. A metadata error gives a partial or empty map.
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
            // Every value is located through the column map, and a single SQLException makes the
            // whole result null.
            info.setKey(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_ID.id)));
            info.setArtist(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_ARTIST.id)));
            info.setTitle(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_TITLE.id)));
            info.setBpmValue(rs.getDouble((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_BPM.id)));
            info.setPath(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_SRC.id)));
            info.setAlbum(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_ALBUM.id)));
            info.setVersion(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_VERSION.id)));
            info.setYear(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_YEAR.id)));
            info.setGenre(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_GENRE.id)));
            info.setComment(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_COMMENT.id)));
            info.setLength(rs.getLong((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_LENGTH.id)));
            // The parent is the one passed in; it is null for lookups that are not tied to a
            // group.
            info.setParent(parent);
            info.setRating(rs.getInt((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_RATING.id)));
            info.setPlayCount(rs.getInt((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_HITS.id)));

            Object object = rs.getObject((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_REPLAYGAIN.id));
            if (object != null) {
                try {// the column may hold a value that is not a Double
                    info.setReplayGain((Double) object);
                } catch (ClassCastException ex) {
                    logger.log(Level.WARNING, "", ex);
                }
            }
            info.setTrackPosition(rs.getInt((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_TRACK.id)));
            info.setTrackNumber(rs.getInt((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_BITRATE.id)));
            info.setTrackTotal(rs.getInt((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_TRACKS_TOTAL.id)));
            info.setMediaType(rs.getInt((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_MEDIATYPE.id)));
            int meter = rs.getInt((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_METER.id));
            // The stored meter id is turned back into a MeterEnum.
            info.setMeter(MeterEnum.getMeterFromID(meter));
            info.setDanceStyle(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_DANCESTYLE.id)));
            Long lastPlayed = rs.getLong((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_LAST_PLAYED.id));
            if (lastPlayed != null && lastPlayed instanceof Long) {
                info.setLastPlayed(lastPlayed.longValue());
            }
            info.setComposer(rs.getString((Integer) columnPositions.get(DbColumn.ENUM_FA_FILE_COL_COMPOSER.id)));
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "", ex);
            info = null;
        }
        return info;
    }

    /**
     * Every file with all its columns, unordered.
     */
    public final ArrayList getFilesUnfiltered() {
        return listAllFiles(false);
    }

    /**
     * The arguments are passed on as srcOnly, orderBy and direction of queryFiles, so
     * searchCriterion becomes the ORDER BY text and searchText the sort direction, without paging.
     */
    public final ArrayList getFilesFiltered(boolean searchAll, String searchCriterion, String searchText) {
        return queryFiles(searchAll, searchCriterion, searchText, -1, -1);
    }

	/** Every file of the archive, ordered by the column (null: unordered) in the direction (null: ASC). */
	public final ArrayList queryFiles(String orderBy, String direction) {
		return queryFiles(false, orderBy, direction, -1, -1);
	}

	/**
	 * Builds SELECT [LIMIT start count] * FROM FA_FILE [ORDER BY column direction], or selects
	 * only src when srcOnly is set. orderBy and direction are pasted into the SQL text, so they
	 * must be a column name and ASC or DESC. For example, (false, "artist", null, -1, -1) gives
	 * "SELECT  * FROM FA_FILE ORDER BY artist ASC", and a start of 0 with a count of 10 puts LIMIT
	 * 0 10 right after SELECT. A closed archive gives an empty list.
	 */
	private ArrayList queryFiles(boolean srcOnly, String orderBy, String direction, int limitStart, int limitCount) {

		if(direction == null) {
			direction = "ASC";
		}

		ArrayList tracks = new ArrayList();

		Statement statement = null;
		ResultSet resultSet = null;
		String sql = "";
		String selectTemplate = "";

		if(isClosed()) {
			return tracks;
		}

		if(srcOnly) {
			selectTemplate = "SELECT %s src FROM fa_file %s";
		} else {
			selectTemplate = "SELECT %s * FROM FA_FILE %s";
		}

		String limitValString = "";
		String paginationSql = "";

		if(orderBy != null) {

			// Paging is used only when both values are zero or more; the callers here pass -1 for
			// both.
			if(limitStart >= 0 && limitCount >= 0) {
				limitValString = String.format("LIMIT %d %d" , limitStart, limitCount);
				paginationSql = "ORDER BY " + orderBy + " " + direction;
				sql = String.format(selectTemplate, limitValString, paginationSql);
			} else {
				paginationSql = "ORDER BY " + orderBy + " " + direction;
				sql = String.format(selectTemplate, "", paginationSql);
			}
		} else {

			if(limitStart >= 0 && limitCount >= 0) {
				limitValString = String.format("LIMIT %d %d" , limitStart, limitCount);
				sql = String.format(selectTemplate, limitValString, "");
			} else {
				sql = String.format(selectTemplate, "", "");
			}
		}
		System.out.println("sql = " + sql);
		// Execute the SQL string.
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery(sql);

			HashMap resultSetMap = mapColumnPositions(resultSet);

			while(resultSet.next()) {
				Track3 track = null;

				if(srcOnly) {
					// With srcOnly, each track is built from its src alone.
					tracks.add(new Track3(resultSet.getString((int) resultSetMap.get(DbColumn.ENUM_FA_FILE_COL_SRC.id))));
				} else {
					track = populateFileFromRow(resultSet, null, resultSetMap);
					if(track != null) {
						tracks.add(track);
					}
				}
			}

		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return tracks;
	}


	/**
	 * Returns the list of all tracks in this archive ordered by a column in ascending or descending order.
	 * @param orderBy db column name the list should be ordered by
	 * @param direction sort direction, ASC if null
	 * @return an array list of track.
	 */
	public final ArrayList listFilesOrdered(String orderBy, String direction) {
		int listStart = -1;
		int listLen = -1;
		return queryFiles(false, orderBy, direction, listStart, listLen) ;
	}

	/**
	 * Returns the list of all tracks in this archive. The start and length values are ignored.
	 * @param orderBy db column name the list should be ordered by. If null then no ordering is defined
	 * @param direction sort direction, ASC if null
	 * @param listStart ignored
	 * @param listLen ignored
	 * @return an array list of track.
	 */
	private ArrayList listFiles(String orderBy, String direction, int listStart, int listLen) {
		return queryFiles(false, orderBy, direction, -1, -1) ;
	}

	/**
	 * Returns a list of all tracks in the database.
	 * @return A list of all tracks in the database.
	 */
	public final ArrayList listAllFiles(boolean srcOnly) {

		ArrayList tracks = new ArrayList();

		Statement statement = null;
		ResultSet resultSet = null;
		String sql = "SELECT * FROM fa_file";

		if(isClosed()) {
			return tracks;
		}

		// The src-only query leaves the other columns out, so only the src position can be looked
		// up in the map below.
		if(srcOnly) {
			sql= "SELECT src FROM fa_file";
		}

		// Execute the SQL string.
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery(sql);

			HashMap resultSetMap = mapColumnPositions(resultSet);

			while(resultSet.next()) {
				Track3 track = null;

				if(srcOnly) {
					tracks.add(new Track3(resultSet.getString((int) resultSetMap.get(DbColumn.ENUM_FA_FILE_COL_SRC.id))));
				} else {
					track = populateFileFromRow(resultSet, null, resultSetMap);
					if(track != null) {
						tracks.add(track);
					}
				}
			}

		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch(SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return tracks;
	}

	/**
	 * Updates the list of cue points of the specified track. After invoking this method, the list of cue points will be replaced by the list loaded from the database.
	 * @param track Track object in which the cue points will be initialized.
	 * @return True on success, else false.
	 */
	public final boolean loadCuePoints(Track3 track) {

		if(track == null) {
			return false;
		} else if(this.connection == null) {
			return false;
		} else if(isClosed()) {
			return false;
		}

		// The cue list is created if needed and emptied before reading, so afterwards it holds
		// only the points read from the database.
		track.initCuePoints();

		track.getCuePoints().clear();

		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {

			statement = this.connection.prepareStatement("SELECT fa_cue_point.id, fa_cue_point.cuetime FROM fa_file JOIN fa_cue_point ON fa_file.id = fa_cue_point.fa_file_id WHERE fa_file.id=?");
			if(statement != null) {
				statement.setString(1,track.getKey());
				resultSet = statement.executeQuery();


				// Iterate over each cue point row.
				while(resultSet.next()) {
					// Each row sets one point by its id. A query error is only logged, and the
					// method still returns true with the points read up to then.
					track.setCuePoint(resultSet.getInt("id"), resultSet.getLong("cuetime"));
				}
			}

		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch(SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return true;
	}


	/**
	 * Updates the list of loop ranges of the specified track. After invoking this method, the list of loop ranges will be replaced by the list loaded from the database.
	 * @param track Track object in which the loop ranges will be initialized.
	 * @return True on success, else false.
	 */
	public final boolean loadLoopRanges(Track3 track) {

		if(track == null) {
			return false;
		} else if(this.connection == null) {
			return false;
		} else if(isClosed()) {
			return false;
		}

		track.initLoopRanges();

		track.getLoopRanges().clear();

		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try {

			statement = this.connection.prepareStatement("SELECT FA_LOOP_RANGE.id, FA_LOOP_RANGE.loop_in, FA_LOOP_RANGE.loop_out FROM fa_file JOIN FA_LOOP_RANGE ON fa_file.id = FA_LOOP_RANGE.fa_file_id WHERE fa_file.id=?");
			if(statement != null) {
				statement.setString(1,track.getKey());
				resultSet = statement.executeQuery();


				// Iterate over each loop range row.
				while(resultSet.next()) {
					// Each row sets one range by its id, with both ends read as int values. A
					// query error is only logged, and the method still returns true.
					track.setLoopRange(resultSet.getInt("id"), resultSet.getInt("loop_in"), resultSet.getInt("loop_out"));
				}
			}

		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch(SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return true;
	}


	/**
	 * Returns the search results of the specified search expression for all track properties even for tracks in trash groups.
	 * @param searchExpr Search expression the results shall match.
	 * @return the search results of the specified search expression for all track properties even for tracks in trash groups
	 */
	public final ArrayList searchResults(String searchExpr){
		// Equivalent to searchResultsFiltered with no extra conditions.
		return searchResultsFiltered(searchExpr, null);
	}

	/**
	 * Returns the search results of the specified search expression for all track properties even for tracks in trash groups.
	 * @param searchExpr Search expression the results shall match.
	 * @param conditions Array of SQL conditions which extend the search (without 'AND')
	 * @return the search results of the specified search expression for all track properties even for tracks in trash groups
	 */
	public final ArrayList searchResultsFiltered(String searchExpr, ArrayList conditions){

		ResultSet resultSet = null;

		Statement statement = null;
		String sql = "";
		String extCondition = "";

		// searchExpr is a column name or expression pasted into the SQL text. The list first gets
		// one item for rows where it is empty or NULL, then one item per distinct non-empty value
		// with its count; each item carries the SELECT that lists its files.
		ArrayList groupedResultItems = new ArrayList();


		try {

			int count;

			if(isClosed()) {
				return groupedResultItems;
			}

			/*
			 * Add one result item for the tracks with an empty value in this column.
			 */
			String selectTemplateUnlabeled = "LENGTH(LTRIM(%s))=0 OR %s IS NULL";
			// For searchExpr genre this is "LENGTH(LTRIM(genre))=0 OR genre IS NULL"; with
			// conditions ["rating > 2"] it becomes " ( LENGTH(LTRIM(genre))=0 OR genre IS NULL )
			// AND rating > 2".
			String labeledTrackSearchTemplate = String.format(selectTemplateUnlabeled, searchExpr, searchExpr); // Finds unlabeled titles with this column
			String unlabeledTrackSql = "";
			if(conditions != null) {
				Iterator it = conditions.iterator();
				while(it.hasNext()) {
					extCondition += " AND " + it.next();
				}
			}
			if(extCondition.length() > 0) {
				labeledTrackSearchTemplate = " ( " + labeledTrackSearchTemplate + " ) " + extCondition;
			}

			String countSelectTemplate = "SELECT count(*) FROM FA_FILE WHERE %s";
			sql = String.format(countSelectTemplate, labeledTrackSearchTemplate);
			String selectSql = "SELECT * FROM FA_FILE WHERE %s";

			statement = this.connection.createStatement();
			resultSet = statement.executeQuery(sql);
			if(resultSet.next()) {
				count = resultSet.getInt(1);
				if(count > 0) {
					TrackInfo groupedResultItem = new TrackInfo();
					groupedResultItem.setColumn(searchExpr);
					groupedResultItem.setCount(count);
					// The empty-value item is labelled with the configured text for empty entries
					// and is added only when its count is above 0.
					groupedResultItem.setLabel(config.getText("filearchive/tree/systemgroups/jlabel[@id='empty']/text"));
					groupedResultItem.setQuery(String.format(selectSql, labeledTrackSearchTemplate));
					groupedResultItems.add(groupedResultItem);
				}
			}

			String unclassifiedTrackSearchTemplate = "LENGTH(LTRIM(%s))> 0 ";

			String unlabeledTrackSearchTemplate = String.format(unclassifiedTrackSearchTemplate, searchExpr);
			if(extCondition.length() > 0) {
				unlabeledTrackSearchTemplate = " ( " + unlabeledTrackSearchTemplate + " ) " + extCondition;;
			}
			unclassifiedTrackSearchTemplate =  "SELECT %s, COUNT(%s) FROM FA_FILE WHERE %s GROUP BY %s ORDER BY %s ASC";
			// For genre this gives SELECT genre, COUNT(genre) FROM FA_FILE WHERE
			// LENGTH(LTRIM(genre))> 0  GROUP BY genre ORDER BY genre ASC.
			unlabeledTrackSql = String.format(unclassifiedTrackSearchTemplate, searchExpr, searchExpr, unlabeledTrackSearchTemplate, searchExpr, searchExpr);

			// The query stored for each value calls a database routine, through its quoted Java
			// method name, to compare the column with the label.
			String labeledTrackSelectTemplate = "SELECT * FROM FA_FILE WHERE \"com.solvato.widgets.filearchive.DBMatchCaseSensitive.matches\"(%s,'%s') AND %s";


			// Running a second query on the same Statement closes the count result set, so only
			// this one needs closing in finally.
			resultSet = statement.executeQuery(unlabeledTrackSql);
			mapColumnPositions(resultSet);
			while(resultSet.next()) {
				String value = resultSet.getString(1);
				if((count = resultSet.getInt(2)) > 0) {
					TrackInfo groupedResultItem = new TrackInfo();
					groupedResultItem.setColumn(searchExpr);
					groupedResultItem.setCount(count);
					groupedResultItem.setLabel(value);
					// Single quotes in the label are doubled so it stays one SQL string literal.
					groupedResultItem.setQuery(String.format(labeledTrackSelectTemplate, searchExpr, groupedResultItem.getLabel().replace("'","''"), unlabeledTrackSearchTemplate));
					groupedResultItems.add(groupedResultItem);
				}
			}


		} catch(SQLException e) {
			logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return groupedResultItems;
	}

	/**
	 * The first group below the root, in the order loadRootGroup reads them, or null when there
	 * is none.
	 */
	public final Playlist3 getFirstGroup() {
		Playlist3 root = loadRootGroup();
		// Null when the root has no children after loadRootGroup.
		return root.isEmpty() ? null : (Playlist3) root.get(0);
	}

	/**
	 * Returns the root group with all groups whose containerid is 0 added as children.
	 */
	public final Playlist3 loadRootGroup() {

		Statement statement = null;
		ResultSet resultSet = null;
		// Rows with containerid 0 become children of the cached root. They are appended on each
		// call, so repeated calls add them again.
		String sql = "SELECT * FROM fa_group WHERE containerid=0";

		Playlist3 rootGroup = getRootGroup();

		// Execute the SQL string.
		try {
			statement = this.connection.createStatement();
			resultSet = statement.executeQuery(sql);
			HashMap resultSetMap = mapColumnPositions(resultSet);
			while(resultSet.next()) {
				rootGroup.addChild((PlaylistItem) readGroupWithParent(resultSet, rootGroup, resultSetMap));
			}
		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return rootGroup;

	}

	/**
	 * Returns a list of all playlist objects in the database, ordered by parent id and group position.
	 * @return A list of all playlist objects in the database.
	 */
	private ArrayList listAllGroups() {

		Statement statement = null;
		ResultSet resultSet = null;
		ArrayList groups = new ArrayList();
		// Ordering by parent id keeps siblings together and in their stored order, which
		// buildTree's position counting relies on.
		String sql = "SELECT * FROM fa_group ORDER BY parent_id,group_pos";

		if(isClosed()) {
			return groups;
		}

		// Execute the SQL string.
		try {
			statement = this.connection.createStatement();
			resultSet = statement.executeQuery(sql);
			HashMap resultSetMap = mapColumnPositions(resultSet);
			while(resultSet.next()) {
				// readGroup returns null for a row it cannot read, and that null is added as it
				// is.
				groups.add(readGroup(resultSet, resultSetMap));
			}
		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return groups;
	}

	/**
	 * Returns a list of all children playlist objects of a group in the database, ordered by group position.
	 * @return A list of the child playlist objects of the group.
	 */
	public final ArrayList listChildGroups(String parent_id) {

		PreparedStatement statement = null;
		ResultSet resultSet = null;
		ArrayList groups = new ArrayList();
		String sql = "";

		if(isClosed()) {
			return groups;
		}
		// The direct children of one parent, in stored order. A closed archive gives an empty
		// list, and an error gives what was read so far.
		sql = "SELECT * FROM fa_group WHERE parent_id=? ORDER BY group_pos";

		// Execute the SQL string.
		try {
			statement = this.connection.prepareStatement(sql);
			statement.setString(1, parent_id);
			resultSet = statement.executeQuery();
			HashMap resultSetMap = mapColumnPositions(resultSet);
			while(resultSet.next()) {
				groups.add(readGroup(resultSet, resultSetMap));
			}
		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return groups;
	}

	/**
	 * Returns the list of all playlist objects for container groups in the database (groups that contain child groups).
	 * @return A list of all playlist objects for container groups in the database.
	 */
	private ArrayList listContainerGroups() {

		Statement statement = null;
		ResultSet resultSet = null;
		ArrayList groups = new ArrayList();
		// Container groups are those with containerid 1; buildPlaylistsTree is built from them.
		String sql = "SELECT * FROM FA_GROUP WHERE containerid=1";

		if(isClosed()) {
			return groups;
		}
		// Execute the SQL string.
		try {
			statement = this.connection.createStatement();
			resultSet = statement.executeQuery(sql);
			HashMap resultSetMap = mapColumnPositions(resultSet);
			while(resultSet.next()) {
				groups.add(readGroup(resultSet, resultSetMap));
			}
		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return groups;
	}

	/**
	 * Returns the track with the specified src field.
	 * @param src A string with the src field to identify the track.
	 * @return The track with the specified src field.
	 */
	public final Track3 getFileBySrc(String src) {

		Track3 track = null;

		try {
			// Uses SELECT_FA_FILE_BY_SRC_WITHOUT_GROUP. Only the first matching row is returned;
			// the result is null when there is none or on error.
			this.fileBySrcStatement.setString(1, src);
			ResultSet resultSet = this.fileBySrcStatement.executeQuery();
			HashMap resultSetMap = mapColumnPositions(resultSet);
			// Get the first row of the result set as a track object.
			if(resultSet.next()) {
				track =  populateFileFromRow(resultSet, null, resultSetMap);
			}
		} catch(SQLException e) {
			this.logger.log(Level.WARNING,"Couldn't get file by src: " + src, e);
			track = null;
		}

		// Return the track object.
		return track;
	}

	/**
	 * Returns the number of files contained in the specified group.
	 * @param group The playlist to examine.
	 * @param isRecursive Flag that indicates whether tracks of child groups shall be counted as well.
	 * @return The number of files in the group, -1 on error.
	 */
	public final int countFilesInGroup(Playlist3 group, boolean isRecursive) {

		int result = -1;
		PreparedStatement statement = null;
		ResultSet resultSet = null;

		// A closed archive gives 0, not the error value -1.
		if(isClosed()) {
			return 0;
		}

		// A single group id is quoted with its single quotes doubled; for example, o'k becomes
		// 'o''k'.
		String groupKey = "'"  + String.valueOf(group.getKey()).replace("'", "''") + "'";

		if(isRecursive) { // recursive count of all items so also child items counted
			// The recursive list comes from toSqlValues, which reads the parent cache: for group
			// g1 with descendants g2 and g3 it is 'g1','g2','g3'. The cache must have been filled
			// by buildTree or indexChildrenByParent.
			groupKey = this.toSqlValues(group);
		}


		String groupCountSelectTemplate = "SELECT COUNT(t1.id) FROM FA_FILE AS t1 LEFT JOIN FA_FILE_GROUP AS t2 ON t1.id = t2.fa_file_id WHERE fa_group_id IN (?)";
		// The '?' is replaced as text, so the statement is prepared without parameters.
		String groupCountSql = groupCountSelectTemplate.replace("?", groupKey);

		try {
			statement = this.connection.prepareStatement(groupCountSql);
			resultSet = statement.executeQuery();

			if(resultSet.next()) {
				result =  resultSet.getInt(1);
			}
		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
				}
			}
		}

		return result;
	}

    /**
     * Reads one page of a group's files with the prepared SELECT_FILES_BY_GROUP_ID_LIMIT:
     * parameter 1 is the offset, 2 the number of rows and 3 the group id. Each track gets the
     * group as parent and its link position as dbId. A closed archive gives an empty list.
     */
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

    /**
     * Exact match on genre through a bound parameter. Rows that fail to read are added as null; a
     * closed archive gives an empty list.
     */
    public final ArrayList findFilesByGenre(String genre) {
        ResultSet set = null;
        ArrayList list = new ArrayList();
        try {
            if (isClosed()) {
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

    /**
     * Exact match on artist through a bound parameter, with the same rules as findFilesByGenre.
     */
    public final ArrayList findFilesByArtist(String artist) {
        ResultSet set = null;
        ArrayList list = new ArrayList();
        try {
            if (isClosed()) {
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

    /**
     * Exact match on year through a bound parameter, with the same rules as findFilesByGenre.
     */
    public final ArrayList findFilesByYear(String year) {
        ResultSet set = null;
        ArrayList list = new ArrayList();
        try {
            if (isClosed()) {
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

    /**
     * Runs the caller's SQL as given and reads each row as a file; the SQL text is logged when it
     * fails. The query must return the FA_FILE columns that populateFileFromRow reads.
     */
    public final ArrayList queryFiles(String sql) {
        Statement statement = null;
        ResultSet set = null;
        ArrayList list = new ArrayList();
        try {
            if (isClosed()) {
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
            if (isClosed()) {
                return list;
            }
            PreparedStatement statement;
            // A null dance style selects rows whose dancestyle is NULL or contains a space, since
            // LIKE '% %' matches any value with at least one space in it.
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

    /**
     * Returns the value stored under key dk, or, when there is none, the SystemPreferences version
     * string passed through LicenceKeyStore.encrypt.
     */
    private String loadVersion() {
        String value;
        if ((value = getSystemValue("dk")) == null) {
            value = LicenceKeyStore.getInstance().encrypt(SystemPreferences.getInstance().getAppVersion());
        }
        return value;
    }

    /**
     * Reads one FA_SYSTEM value by key through a new statement. Null when the key is missing or
     * the query fails; a failure is logged at INFO.
     */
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

    /**
     * Reads one history session row by id with the prepared GET_PH_SESSION_BY_ID statement; null
     * when there is none.
     */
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

    /**
     * Loads a session and, when withEntries is set and the session exists, also its played files.
     */
    public final CueSnapshot findFileRecord(String key, boolean withEntries) {
        CueSnapshot record;
        if ((record = loadFileRecord(key)) != null && withEntries) {
            record.setEntries(findPlayHistory(key));
        }
        return record;
    }

    /**
     * Reads the played files of one session with GET_ALL_PH_FILES_FOR_SESSION_ORDER_BY_DATE_ASC.
     * The shared statement's parameters are cleared before binding. A closed archive gives an
     * empty list.
     */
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

    /**
     * Builds the track from the file columns and the history fields from the ph_file_ columns,
     * read by name; fileName receives the session id, as in addHistoryFile. A failing history
     * column leaves the entry with the fields read so far.
     */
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

    /**
     * Reads a group row by id with fileStatement. Unlike getGroupById, it does not check for null,
     * "null", the root id or a closed archive.
     */
    public final Playlist3 findGroup(String groupId) {
        Playlist3 group = null;
        try {
            fileStatement.setString(1, groupId);
            ResultSet set = fileStatement.executeQuery();
            HashMap map = mapColumnPositions(set);
            if (set.next()) {
                group = readGroupWithParent(set, null, map);
            }
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
        }
        return group;
    }

    /**
     * Reads the direct user child groups via SELECT_USER_GROUP_BY_PARENT_ID, each with its parent
     * resolved through getGroupById.
     */
    private ArrayList findGroups(String parentId) {
        ArrayList list = new ArrayList(4);
        if (isClosed()) {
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

    /**
     * Loads the unsorted group's files and then reports whether getFileBySrcWithGroup finds a
     * linked row for the track's path; no row is written.
     */
    private boolean addFileToDefaultGroup(Track3 track) {
        Playlist3 root = getUnsortedPlaylist();
        findGroupFilesSorted(root, (String) null, (String) null);
        Track3 existing;
        if ((existing = getFileBySrcWithGroup(track.getPath())) == null) {
            return false;
        }
        return true;
    }

    /**
     * For each time the file was played, finds the play that came next in PH_FILE by date and adds
     * that file's rows. For plays X at t1, Y at t2, X at t3 and Z at t4, the result is Y, Z. If
     * the file was played twice in a row, the next play is the file itself. A closed archive gives
     * an empty list.
     */
    private ArrayList findFilesPlayedAfterDate(Track plf) {
        System.out.println(new StringBuilder("--   plf.getName() = ").append(plf.getName()).toString());
        ResultSet set = null;
        ArrayList list = null;
        Statement statement = null;
        try {
            if (isClosed()) {
                return list = new ArrayList(0);
            }
            list = new ArrayList();
            // The file id and, below, each date and file id are pasted into the SQL text between
            // single quotes.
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

    /**
     * Walks all plays in date order and collects the file played right after each play of the
     * given file. Consecutive plays of the given file keep the flag set, so X, Y, X, X, Z yields Y
     * and Z. The result then replaces the contents of the group with the fixed id in the code, and
     * the group tree browser is told to refresh that group.
     */
    private ArrayList findFilesPlayedAfterItem(Track plf) {
        System.out.println(new StringBuilder("--   plf.getName() = ").append(plf.getName()).toString());
        ResultSet set = null;
        ArrayList list = null;
        Statement statement = null;
        try {
            if (isClosed()) {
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
        // The target group is emptied before the found files are linked; each file is linked even
        // if a link already exists.
        clearGroup(group);
        System.out.println("----------------------");
        for (Track3 track : (ArrayList<Track3>) list) {
            System.out.println(new StringBuilder("faf.getArtist() = ").append(track.getArtist()).toString());
            String key = track.getKey();
            addFileToGroupOptionally(group, key, true);
        }
        System.out.println("*************************");
        PanelRegistry registry;
        (registry = PanelRegistry.getInstance()).groupTreePanel.getGroupTree().getBrowser().refreshGroup(group);
        return list;
    }

    // The sort arguments are ignored; files are returned in database order.
    private ArrayList findGroupFilesUnordered(Playlist3 group, String orderBy1, String orderBy2) {
        return findGroupFilesSorted(group, (String) null, (String) null);
    }

    /**
     * Reads all files linked to the group, each with the group as parent and its link position as
     * dbId. orderBy1 and orderBy2 are appended as text; for example "artist" and "DESC" give ...
     * WHERE fa_group_id='g1' ORDER BY artist DESC, and orderBy2 counts only when orderBy1 is set.
     * Returns an empty list when closed, and null when the query fails before the list is created.
     */
    public final ArrayList findGroupFilesSorted(Playlist3 group, String orderBy1, String orderBy2) {
        ResultSet set = null;
        ArrayList list = null;
        String base = "SELECT * FROM FA_FILE AS t1 LEFT JOIN FA_FILE_GROUP AS t2 ON t1.id = t2.fa_file_id WHERE fa_group_id=";
        Statement statement = null;
        try {
            if (isClosed()) {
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

	// -----------------------------------------------------
	//method = findFilesInGroup
	// -----------------------------------------------------
	private ArrayList findFilesInGroup(Playlist3 group)
	{
		String sqlCondition = null;
		String order = null;
		return findGroupFilesSorted(group, sqlCondition, order);
	}
	// end of
	// -----------------------------------------------------
	//method = findFilesInGroup
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = getFileBySrcWithGroup
	// -----------------------------------------------------
	public final Track3 getFileBySrcWithGroup(String src)
	{
		Track3 file =  null;
		ResultSet result = null;
		try
		{
			selectFileBySrcStatement.setString(1, src);
			result = selectFileBySrcStatement.executeQuery();
			HashMap startPositions = mapColumnPositions(result);
			if(result.next())
			{
				file = readFileInPlaylist(result, null, startPositions);
			}
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "Couldn't get file by src: " + src, e);
		}
		return file;
	}
	// end of
	// -----------------------------------------------------
	//method = getFileBySrcWithGroup
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = getFileSrcsInGroup
	// -----------------------------------------------------
	public final ArrayList getFileSrcsInGroup(Playlist3 group)
	{
		ArrayList srcs = null;

		String sql = "SELECT t1.id , t1.src , t2.fa_file_id , t2.fa_group_id  FROM FA_FILE AS t1 LEFT JOIN FA_FILE_GROUP AS t2 ON t1.id = t2.fa_file_id WHERE fa_group_id=";
		ResultSet rs = null;
		Statement s = null;
		try
		{
			if(isClosed() == true)
			{

				srcs = new ArrayList(0);
				return srcs;
			}
			sql += "?";
			sql += " ORDER BY SRC";

			PreparedStatement ps = connection.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			s = ps;
			ps.setString(1, group.getUniqueId());
			rs = ps.executeQuery();
			srcs= new ArrayList();
			HashMap currentColumnPositions = mapColumnPositions(rs);
			while(rs.next())
			{
				// The src position is found through the column map by its DbColumn id.
				srcs.add(rs.getString(((Integer) currentColumnPositions.get(Integer.valueOf(DbColumn.ENUM_FA_FILE_COL_SRC.id))).intValue()));
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "", sqle);
		}
		finally
		{
			if(rs != null)
			{
				try
				{
					rs.close();
				}
				catch(SQLException sqle)
				{
					logger.log(Level.WARNING, "", sqle);
				}
				if(s!= null)
				{
					try
					{
						s.close();
					}
					catch(SQLException sqle)
					{
						logger.log(Level.WARNING, "", sqle);
					}
				}
			}
		}
		return srcs;
	}
	// end of
	// -----------------------------------------------------
	//method = getFileSrcsInGroup
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = removeFileFromPlaylists
	// -----------------------------------------------------
	private int removeFileFromPlaylists(Track3 file)
	{
		ResultSet rs = null;
		int ret = -1;
		try
		{
			removeFilesFromPlayl_PlaylistStatement.setString(1, file.getKey());
			removeFilesFromPlayl_PlaylistStatement.setString(2, file.getParent().getUniqueId());
			rs = removeFilesFromPlayl_PlaylistStatement.executeQuery();
			if(rs.next())
			{
				ret = rs.getInt(1);
			}
			else
			{
				ret = 0;
			}
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "File " + file.getItemName() + " couldn't be removed from Playlists.", e);
		}
		return ret;
	}
	// end of
	// -----------------------------------------------------
	//method = removeFileFromPlaylists
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = isGroupEmpty
	// -----------------------------------------------------
	public final boolean isGroupEmpty(Playlist3 group, boolean searchChildGroups)
	{
		boolean ret = false;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String sql;
		if(searchChildGroups)
		{
			sql = "SELECT LIMIT 0 1 fa_file_id FROM FA_FILE_GROUP WHERE fa_group_id=? OR fa_group_id IN (SELECT id FROM FA_GROUP WHERE parent_id=?)";
		}
		else
		{
			sql = "SELECT LIMIT 0 1 fa_file_id FROM FA_FILE_GROUP WHERE fa_group_id=?";
		}
		try
		{
			ps = connection.prepareStatement(sql);
			ps.setString(1, group.getUniqueId());
			if(searchChildGroups)
			{
				ps.setString(2, group.getUniqueId());
			}
			rs = ps.executeQuery();
			if(rs.next())
			{
				ret = false;
			}
			else
			{
				ret = true;
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "", sqle);
		}
		finally
		{
			try
			{
				if(rs != null)
				{
					rs.close();
				}
			}
			catch(SQLException sqle)
			{
				logger.log(Level.WARNING, "", sqle);
			}
			try
			{
				if(ps != null)
				{
					ps.close();
				}
			}
			catch(SQLException sqle)
			{
				logger.log(Level.WARNING, "", sqle);
			}
		}
		return ret;
	}

	// end of
	// -----------------------------------------------------
	//method = isGroupEmpty
	// -----------------------------------------------------
	// -----------------------------------------------------
	//method = isFileInAnyPlaylist
	// -----------------------------------------------------
	private boolean isFileInAnyPlaylist(Track3 file)
	{
		boolean ret = false;
		ResultSet rs = null;

		if(isClosed() == true)
		{

			return false;
		}

		try
		{
			isFileInAnyPlaylistStatement = connection.prepareStatement(properties.getProperty("IS_FAFILE_IN_ANY_PLAYLIST"));
			isFileInAnyPlaylistStatement.setString(1, file.getKey());
			rs = isFileInAnyPlaylistStatement.executeQuery();
			ret = rs.next();
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "", sqle);
		}
		return ret;
	}


	// end of
	// -----------------------------------------------------
	//method = isFileInAnyPlaylist
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = moveFileToGroup
	// -----------------------------------------------------
	public final boolean moveFileToGroup(Track3 file, Playlist3 group)
	{
		boolean ret = removeFileFromGroup(file);
		if(ret)
		{
			file.setParent(group);
			ret = addFileToGroup(group,file.getKey());
		}
		return ret;
	}
	// end of
	// -----------------------------------------------------
	//method = moveFileToGroup
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = removeFileFromGroup
	// -----------------------------------------------------
	public final boolean removeFileFromGroup(Track3 file)
	{
		boolean ret = false;
		int counter = 0;

		if(file == null)
		{
			return true;
		}
		try
		{
			removeFileFromGroupStatement.clearParameters();
			removeFileFromGroupStatement.setLong(1, file.getDbId());

			counter = removeFileFromGroupStatement.executeUpdate();
			if(counter > 0)
			{
				logger.info("Successfully removed file from its group");
				ret = true;
			}
			else
			{
				logger.warning("Couldn't remove file");
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING,"Couldn't remove file from its group");
		}
		return ret;
	}

	// end of
	// -----------------------------------------------------
	//method = removeFileFromGroup
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = addFileToGroup
	// -----------------------------------------------------
	public final boolean addFileToGroup(Playlist3 group, String fileKey)
	{
		return addFileToGroupOptionally(group, fileKey, true);
	}
	// end of
	// -----------------------------------------------------
	//method = addFileToGroup
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = addFileToGroupOptionally
	// -----------------------------------------------------
	public final boolean addFileToGroupOptionally(Playlist3 group, String fileKey, boolean forceInsert)
	{
		if(group instanceof CueSnapshot)
		{
			return false;

		}

		if(!forceInsert)
		{
			if(fileInGroupExists(fileKey, group))
			{
				return true;
			}
		}
		try
		{
			addFileToGroupStatement.setString(1, fileKey);
			addFileToGroupStatement.setString(2, group.getUniqueId());
			if(addFileToGroupStatement.executeUpdate() == 1)
			{
				logger.finer("File ID " + fileKey + " inserted to table FA_FILE_GROUP");

				return true;
			}
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "Couldn't add file ID " + fileKey + " to table FA_FILE_GROUP", e);
		}
		return false;
	}
	// end of
	// -----------------------------------------------------
	//method = addFileToGroupOptionally
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = countGroupTree
	// -----------------------------------------------------
	private int countGroupTree(String groupId, int howMany)
	{
		int count = howMany + 1;

		ArrayList c = getChildGroups(groupId);
		for(Iterator i = c.iterator(); i.hasNext();)
		{
			Playlist3 child = (Playlist3) i.next();
			count = countGroupTree(child.getUniqueId(),count);
		}
		return count+1;
	}
	// end of
	// -----------------------------------------------------
	//method = countGroupTree
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = getChildGroups
	// -----------------------------------------------------
	public final ArrayList getChildGroups(String parentGroupId)
	{
		ArrayList children = new ArrayList(4);
		ResultSet rs = null;

		try
		{
			if(selectChildGroupsStatement == null || selectChildGroupsStatement.isClosed())
			{
				selectChildGroupsStatement = connection.prepareStatement(sqlSelectChildGroups);
			}

			selectChildGroupsStatement.setString(1, parentGroupId);
			rs = selectChildGroupsStatement.executeQuery();
			HashMap startPositions = mapColumnPositions(rs);

			while(rs.next())
			{
				children.add(readGroupWithParent(rs, null, startPositions));
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "", sqle);
		}

		return children;
	}


	// end of
	// -----------------------------------------------------
	//method = getChildGroups
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = removeAllFiles
	// -----------------------------------------------------
	private boolean removeAllFiles()
	{
		boolean ret = true;
		int remFiles = 0;

		try
		{
			remFiles = removeAllFilesStatement.executeUpdate();
			if(remFiles != -1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		}
		catch (SQLException e)
		{
			logger.log(Level.WARNING, "", e);
			ret = false;
		}
		return ret;
	}

	// end of
	// -----------------------------------------------------
	//method = removeAllFiles
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = removeAllGroups
	// -----------------------------------------------------
	private boolean removeAllGroups()
	{
		return removeGroups(0);
	}
	// end of
	// -----------------------------------------------------
	//method = removeAllGroups
	// -----------------------------------------------------


   	// -----------------------------------------------------
	//method = removeAllEmptyGroups
	// -----------------------------------------------------
	private boolean removeAllEmptyGroups()
	{
		return removeGroups(1);
	}
	// end of
	// -----------------------------------------------------
	//method = removeAllEmptyGroups
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = removeGroups
	// -----------------------------------------------------
	private boolean removeGroups(int emptyOnly)
	{
		boolean ret = true;
		int remGroups = 0;

		try
		{
			removeAllGroupsStatement.setInt(1, emptyOnly);
			remGroups = removeAllGroupsStatement.executeUpdate();
			if(remGroups != -1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "Couldn't remove all groups", sqle);
			ret = false;
		}
		return ret;
	}

	// end of
	// -----------------------------------------------------
	//method = removeGroups
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = removeSystemKey
	// -----------------------------------------------------
	public final boolean removeSystemKey(String key)
	{
		String value = null;
		PreparedStatement statement = null;
		int numberRows = 0;
		boolean ret = false;

		if((value = getSystemValue(key)) == null)
		{
			return true;
		}
		try
		{
			statement = connection.prepareStatement(sqlRemoveKeyVersionFaSystem);
			statement.setString(1, key);
			if((numberRows = statement.executeUpdate()) > 0)
			{
				ret = true;
			}
			else
			{
				logger.warning("Couldn't remove fa_system key... ret = " + numberRows);
				ret = false;
			}
			connection.commit();
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		finally
		{
			try
			{
				if(statement != null)
				{
					statement.close();
				}
			}
			catch(SQLException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}
		return ret;
	}
	// end of
	// -----------------------------------------------------
	//method = removeSystemKey
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = deleteFileRow
	// -----------------------------------------------------
	private boolean deleteFileRow(Track3 file)
	{
		int ret = 0;
		boolean success = true;

		try
		{
			deleteFileStatement.setString(1, file.getKey());

			if((ret = deleteFileStatement.executeUpdate()) != -1)
			{
				success = true;
				logger.info("File " + file.getItemName() + " deleted from table FA_FILE.");
			}
			else
			{
				success = false;
			}
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "", e);
		}

		return success;
	}

	// end of
	// -----------------------------------------------------
	//method = deleteFileRow
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = removeFilesFromAllGroups
	// -----------------------------------------------------
	public final boolean removeFilesFromAllGroups(Track3[] files)
	{
		if(files == null || files.length == 0)
		{
			return false;
		}

		StringBuffer keys = new StringBuffer(files.length);
		int removed = 0;
		Track3 file;
		String sql = null;

		for(Track3 track : files)
		{
			file = track;
			if(file.getDbId() != null)
			{
				if(keys.length() > 0)
				{
					keys.append(',');
				}
				keys.append(file.getDbId());
			}
		}

		// For dbIds 5 and 9, both lists read IN (5,9).
		sql ="DELETE FROM FA_FILE_GROUP WHERE FA_FILE_ID IN " +
				"(SELECT FA_FILE_ID FROM FA_FILE_GROUP WHERE pos IN (" + keys +")) " +
				"AND (FA_GROUP_ID LIKE '" +
				SystemGroup.SEARCH_RESULTS.getGroupId()+ ".%' " +
				"OR POS IN (" + keys + "))";

		try
		{
			removeFilesFromGroupStatement = connection.prepareStatement(sql);
			removed = removeFilesFromGroupStatement.executeUpdate();
			if(removed != files.length)
			{
				logger.warning("Couldn't remove all files. removes files: " + removed);
				return false;
			}
			else
			{
				logger.info("Successfully removed all " + removed + " files from their groups");
				return true;
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "Couldn't remove files from their groups");
		}
		return false;
	}
	// end of
	// -----------------------------------------------------
	//method = removeFilesFromAllGroups
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = removeFilesFromGroup
	// -----------------------------------------------------
	private boolean removeFilesFromGroup(Playlist3 group, Track3[] files)
	{
		if(files == null || files.length ==0 || group == null)
		{
			return false;
		}

		String groupId = group.getUniqueId();

		StringBuffer keys = new StringBuffer(files.length);
		int counter = 0, removed = 0;
		Track3 file;
		String sql = null;

		for(Track3 track : files)
		{
			file = track;
			keys.append("?");
			if(counter + 1 < files.length)
			{
				keys.append(",");
			}
			counter++;
		}

		sql ="DELETE FROM FA_FILE_GROUP WHERE fa_group_id=? AND fa_file_id IN (" +
				keys +")";
		try
		{
			removeFilesFromGroupStatement = connection.prepareStatement(sql);
			removeFilesFromGroupStatement.setString(1, groupId);
			for(int i = 0; i < files.length; i++)
			{
				removeFilesFromGroupStatement.setString(i + 2, files[i].getKey());
			}
			removed = removeFilesFromGroupStatement.executeUpdate();
			if(removed != files.length)
			{
				logger.warning("Couldn't remove all files. removes files: " + removed);
				return false;
			}
			else
			{
				logger.info("Successfully removed all " + removed + " files from group <" + group+ ">");
				return true;
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "Couldn't remove files from group <" + group+ ">");
		}
		return false;
	}
	// end of
	// -----------------------------------------------------
	//method = removeFilesFromGroup
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = deleteSessionData
	// -----------------------------------------------------
	private boolean deleteSessionData(String sessionId)
	{
		int ret = 0;
		boolean success = true;

		try
		{
			deleteSessionStatement.clearParameters();
			deleteSessionStatement.setString(1, sessionId);
			if((ret = deleteSessionStatement.executeUpdate()) >= 0)
			{
				success = true;
			}
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "", e);
			success = false;
		}

		return success;
	}
	// end of
	// -----------------------------------------------------
	//method = deleteSessionData
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = deleteSession
	// -----------------------------------------------------
	public final boolean deleteSession(String sessionId)
	{
		boolean ok = true;

		try
		{
			deletePH_SessionStatement.clearParameters();
			deletePH_SessionStatement.setString(1, sessionId);
			if(deletePH_SessionStatement.executeUpdate() != -1)
			{
				ok = true;
			}
			else
			{
				ok = false;
			}
		}
		catch(SQLException ex)
		{
			logger.log(Level.WARNING, "Couldn't delete files from PH_Session " + sessionId, ex);
		}
		try
		{
			deleteFilesInPH_SessionStatement.clearParameters();
			deleteFilesInPH_SessionStatement.setString(1, sessionId);
			if(deleteFilesInPH_SessionStatement.executeUpdate() != -1)
			{
				ok = ok && true;
			}
			else
			{
				ok = ok && false;
			}
		}
		catch(SQLException ex)
		{
			logger.log(Level.WARNING, "PH-Session " + sessionId + " couldn't be removed from table PH_SESSION.", ex);
		}
		return ok;
	}
	// end of
	// -----------------------------------------------------
	//method = deleteSession
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = replaceFileSrcPrefix
	// -----------------------------------------------------
	public final boolean replaceFileSrcPrefix(String prefixOld, String prefixNew)
	{
		Statement statement = null;
		// single quotes are doubled so that the prefixes stay inside the SQL string literals
		String literalOld = prefixOld == null ? null : prefixOld.replace("'", "''");
		String literalNew = prefixNew == null ? null : prefixNew.replace("'", "''");
		String procedure = String.format("UPDATE FA_FILE SET src= REPLACE(src,'%s','%s');", literalOld, literalNew);
		int recordsUpdated = 0;
		boolean success = false;

		try
		{
			statement = connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			recordsUpdated = statement.executeUpdate(procedure);
			if(recordsUpdated > 0)
			{
				success = true;
			}
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		finally
		{
			try
			{
				if(statement != null)
				{
					statement.close();
				}
			}
			catch(SQLException sqle)
			{
				logger.log(Level.WARNING, "", sqle);
			}
		}
		return success;
	}
	// end of
	// -----------------------------------------------------
	//method = replaceFileSrcPrefix
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = replaceGroupPath
	// -----------------------------------------------------
	public final boolean replaceGroupPath(String prefixOld, String prefixNew)
	{
		Statement statement = null;
		int recordsUpdated = 0;
		boolean success = false;

		// single quotes are doubled so that the prefixes stay inside the SQL string literals
		String literalOld = prefixOld == null ? null : prefixOld.replace("'", "''");
		String literalNew = prefixNew == null ? null : prefixNew.replace("'", "''");
		String sqlReplace = "UPDATE FA_GROUP SET path = REPLACE(path,'" + literalOld + "','" + literalNew + "')";
		try
		{
			statement = connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			recordsUpdated = statement.executeUpdate(sqlReplace);
			if(recordsUpdated > 0)
			{
				success = true;
			}
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		finally
		{
			try
			{
				if(statement != null)
				{
					statement.close();
				}
			}
			catch(SQLException sqle)
			{
				logger.log(Level.WARNING, "", sqle);
			}
		}
		return success;
	}
	// end of
	// -----------------------------------------------------
	//method = replaceGroupPath
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = resetHits
	// -----------------------------------------------------
	public final boolean resetHits()
	{
		try
		{
			if(resetHitsStatement.executeUpdate()!=-1)
			{
				logger.info("Column Hits in FileArchive successfully reseted.");
				return true;
			}
			else
			{
				logger.warning("Couldn't reset column Hits in FileArchive");
				return false;
			}
		}
		catch (SQLException ex)
		{
			logger.log(Level.WARNING, "Couldn't reset column Hits in FileArchive", ex);
			return false;
		}
	}
	// end of
	// -----------------------------------------------------
	//method = resetHits
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = storeSystemValue
	// -----------------------------------------------------
	public final boolean storeSystemValue(String key, String value, boolean insertEncrypted)
	{
		boolean success = false;

		if(insertEncrypted)
		{
			value = LicenceKeyStore.getInstance().encrypt(value);
		}
		if(systemKeyExists(key))
		{
			success = updateSystemValue(key, value);
		}
		else
		{
			success = insertSystemValue(key, value);
		}
		return success;
	}
	// end of
	// -----------------------------------------------------
	//method = storeSystemValue
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = systemKeyExists
	// -----------------------------------------------------
	private boolean systemKeyExists(String key)
	{
		PreparedStatement statement = null;
		ResultSet result = null;
		boolean ret = false;

		try
		{
			statement = connection.prepareStatement("SELECT value FROM FA_SYSTEM WHERE key=?");
			statement.setString(1, key);
			result = statement.executeQuery();
			ret = result.next();
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		finally
		{
			try
			{
				if(result != null)
				{
					result.close();
				}
			}
			catch(SQLException e)
			{
				logger.log(Level.WARNING, "", e);
			}
			try
			{
				if(statement != null)
				{
					statement.close();
				}
			}
			catch(SQLException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}
		return ret;
	}
	// end of
	// -----------------------------------------------------
	//method = systemKeyExists
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = updateSystemValue
	// -----------------------------------------------------
	private boolean updateSystemValue(String key, String value)
	{
		PreparedStatement statement = null;
		int numberRows = 0;
		boolean ret = false;

		try
		{
			statement = connection.prepareStatement(sqlStoreFaSystemValue);
			statement.setString(1, key);
			statement.setString(2, value);
			statement.setString(3, key);
			if((numberRows = statement.executeUpdate()) > 0)
			{
				ret = true;
			}
			else
			{
				logger.warning("Couldn't store fa_system value...");
				ret=false;
			}
			connection.commit();
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		finally
		{
			try
			{
				if(statement != null)
				{
					statement.close();
				}
			}
			catch(SQLException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}
		return ret;
	}
	// end of
	// -----------------------------------------------------
	//method = updateSystemValue
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = insertSystemValue
	// -----------------------------------------------------
	private boolean insertSystemValue(String key, String value)
	{
		PreparedStatement statement = null;
		int numberRows = 0;
		boolean ret = false;

		try
		{
			statement = connection.prepareStatement(sqlStoreKeyVersionFaSystem);
			statement.setString(1, key);
			statement.setString(2, value);

			if((numberRows = statement.executeUpdate()) > 0)
			{
				ret = true;
			}
			else
			{
				logger.warning("Couldn't store fa_system key " + key);
				ret = false;
			}
			connection.commit();
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		finally
		{
			try
			{
				if(statement != null)
				{
					statement.close();
				}
			}
			catch(SQLException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}
		return ret;
	}
	// end of
	// -----------------------------------------------------
	//method = insertSystemValue
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = storeVersion
	// -----------------------------------------------------
	private boolean storeVersion()
	{
		if(systemKeyExists("dk"))
		{
			return updateSystemValue("dk", LicenceKeyStore.getInstance().encrypt(String.valueOf(SystemPreferences.getInstance().getSolvaToVersionInt())));
		}
		else
		{
			return insertSystemValue("dk", LicenceKeyStore.getInstance().encrypt(String.valueOf(SystemPreferences.getInstance().getSolvaToVersionInt())));
		}
	}
	// end of
	// -----------------------------------------------------
	//method = storeVersion
	// -----------------------------------------------------


    /**
     * Stores the result of LicenceKeyStore.encrypt on the current SolvaTo version number under
     * the system key "dk", overwriting an existing value; the result is whatever updateSystemValue
     * reports.
     */
    private boolean checkCurrentVersionD() {
        int u_version = SystemPreferences.getInstance().getSolvaToVersionInt();
        String e_user_version = LicenceKeyStore.getInstance().encrypt(String.valueOf(u_version));
        return updateSystemValue("dk", e_user_version);
    }

    /**
     * Insert counterpart of checkCurrentVersionD: adds a new dk row holding the encrypted version
     * number.
     */
    private boolean checkCurrentVersionE() {
        int u_version = SystemPreferences.getInstance().getSolvaToVersionInt();
        String e_user_version = LicenceKeyStore.getInstance().encrypt(String.valueOf(u_version));
        return insertSystemValue("dk", e_user_version);
    }

    // Input wrapped in double quotes matches exactly, otherwise as a substring.
    private static String toLikeClause(String input) {
        // For abc the clause is " LIKE '%abc%'"; for "abc" with its double quotes it is " LIKE
        // 'abc'"; and o'k becomes " LIKE '%o''k%'". A lone double quote of length 1 is still
        // searched as a substring.
        String output = " LIKE '%" + input.replaceAll("'", "''") + "%'";
        if (input.length() > 1
                && input.startsWith("\"")
                && input.endsWith("\"")
                ) {
            String input_trimmed = input.substring(1);
            input_trimmed = input_trimmed.substring(0, input_trimmed.length() - 1);
            output = " LIKE '" + input_trimmed.replaceAll("'", "''") + "'";
        }
        return output;
    }

    /**
     * Turns the intelligent group criteria into bytes with Java serialization; null when writing
     * fails, for instance when an object in the graph is not Serializable.
     */
    private byte[] serialize(FileArchiveIntelligentGroup_DAO intelligentGroup_dao) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        byte[] yourBytes = null;

        try {
            out = new ObjectOutputStream(bos);
            out.writeObject(intelligentGroup_dao);
            yourBytes = bos.toByteArray();
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                logger.log(Level.WARNING, "", ex);
            }
            try {
                bos.close();
            } catch (IOException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
        return (yourBytes);
    }

    /**
     * Turns the intelligent group's queries into one SELECT DISTINCT(*) FROM FA_FILE WHERE ( ...
     * ); and returns, for every matching row, the value of the column whose DbColumn id is 1.
     * createGroup and updateGroup link these values as file keys. Conditions are joined with OR
     * when the choice is CHOICE_ONE and with AND otherwise. A null argument gives an empty list.
     */
    private ArrayList<String> searchFileNames(FileArchiveIntelligentGroup_DAO intelligentGroup_dao) {
        ArrayList<String> output = new ArrayList<String>();
        if (intelligentGroup_dao == null) {
            return output;
        }

        StringBuffer select = new StringBuffer("SELECT DISTINCT(*) FROM FA_FILE WHERE (");
        int conditionSize = 0;
        String lastConnector;
        if (intelligentGroup_dao.getChoisAnEnum() != null && intelligentGroup_dao.getChoisAnEnum().equals(ChoiceEnum.CHOICE_ONE)) {
            lastConnector = " OR ";
        } else {
            lastConnector = " AND ";
        }
        ArrayList<QueryObject> fileQueryObjectList_50 = intelligentGroup_dao.getSearchQueryList();

        for (QueryObject tmpQO : fileQueryObjectList_50) {
            if (tmpQO != null) {
                OperatorEnum operatorEnum;
                String key;
                String value = "";
                String value_from = null;
                String value_to = null;
                // A String value is the text to search for; a MeterEnum value replaces the default
                // meter.
                MeterEnum meterEnum = MeterEnum.METER_DEFAULT;


                if (tmpQO.getValue() instanceof String) {
                    value = (String) tmpQO.getValue();
                } else if (tmpQO.getValue() instanceof MeterEnum) {
                    meterEnum = (MeterEnum) tmpQO.getValue();
                }
                if (tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_ARTIST)
                        || tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_TITLE)
                        || tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_ALBUM)
                        || tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_GENRE)
                        || tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_COMMENT)
                        || tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_DANCESTYLE)
                        || tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_FILENAME)
                        || tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_VERSION)
                        || tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_COMPOSER)
                        ) {
                    boolean isFromBegin = true;
                    boolean isExact = false;
                    if (tmpQO.getComparisonEnum() != null
                            && tmpQO.getComparisonEnum() instanceof ComparisonEnum
                            ) {
                        // IS NOT and CONTAINS NOT negate the match (NOT LIKE), and IS and IS NOT
                        // compare the whole value without % wildcards. So IS gives LIKE 'v', IS
                        // NOT gives NOT LIKE 'v', CONTAINS NOT gives NOT LIKE '%v%' and any other
                        // comparison gives LIKE '%v%'.
                        if (tmpQO.getComparisonEnum().equals(ComparisonEnum.OPERATOR_ENUM_IS_NOT) || tmpQO.getComparisonEnum().equals(ComparisonEnum.OPERATOR_ENUM_CONTAINS_NOT)) {
                            isFromBegin = false;
                        }
                        if (tmpQO.getComparisonEnum().equals(ComparisonEnum.OPERATOR_ENUM_IS) || tmpQO.getComparisonEnum().equals(ComparisonEnum.OPERATOR_ENUM_IS_NOT)) {
                            isExact = true;
                        }
                    }
                    // The query enum's name is used as the column name.
                    if (appendCondition(select, tmpQO.getIntelligentGroupQueryEnum().getName(), value, lastConnector, isFromBegin, isExact)) {
                        conditionSize = conditionSize + 1;
                    }
                } else if (tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_YEAR)) {
                    if ((operatorEnum = tmpQO.getOperatorEnum()) != null) {
                        key = "year";
                        int int_year = -1;
                        int int_year_from = -1;
                        int int_year_to = -1;

                        // Values that do not parse, null included, stay -1.
                        try {
                            int_year = Integer.valueOf(value);
                        } catch (NumberFormatException nfex) {
                        }
                        try {
                            int_year_from = Integer.valueOf((String) tmpQO.getValueFrom());
                        } catch (NumberFormatException nfex) {
                        }
                        try {
                            int_year_to = Integer.valueOf((String) tmpQO.getValueTo());
                        } catch (NumberFormatException nfex) {
                        }
                        // A range given backwards is swapped: from 2000 to 1990 becomes year >=
                        // 1990 AND year <= 2000.
                        if (int_year_to >= 0 && int_year_to < int_year_from) {
                            int tmp_int = int_year_from;
                            int_year_from = int_year_to;
                            int_year_to = tmp_int;
                        }
                        if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {
                            select.append(" (").append(key).append(" >= ").append(int_year);
                            select.append(" AND ").append(key).append(" <= ").append(int_year).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {
                            select.append(" ").append(key).append(" != ").append(int_year).append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {
                            select.append(" (").append(key).append(" >= ").append(int_year_from).append(" AND ").append(key).append(" <= ").append(int_year_to).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {
                            // An upper bound alone also requires year > 0, which leaves out rows
                            // with no year.
                            select.append(" (").append(key).append(" > 0 AND ").append(key).append(" <= ").append(int_year_to).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {
                            select.append(" ").append(key).append(" >= ").append(int_year_from).append(' ').append(lastConnector);
                            conditionSize = conditionSize + 1;
                        }
                    }
                } else if (tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_HITS)) {
                    if ((operatorEnum = tmpQO.getOperatorEnum()) != null) {
                        key = "hits";
                        int int_hits = -1;
                        int int_hits_from = -1;
                        int int_hits_to = -1;
                        try {
                            int_hits = Integer.valueOf(value);
                        } catch (NumberFormatException nfex) {
                        }
                        try {
                            int_hits_from = Integer.valueOf((String) tmpQO.getValueFrom());
                        } catch (NumberFormatException nfex) {
                        }
                        try {
                            int_hits_to = Integer.valueOf((String) tmpQO.getValueTo());
                        } catch (NumberFormatException nfex) {
                        }
                        if (int_hits_to >= 0 && int_hits_to < int_hits_from) {
                            int tmp_int = int_hits_from;
                            int_hits_from = int_hits_to;
                            int_hits_to = tmp_int;
                        }
                        if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {
                            select.append(" (").append(key).append(" >= ").append(int_hits);
                            select.append(" AND ").append(key).append(" <= ").append(int_hits).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {
                            select.append(" ").append(key).append(" != ").append(int_hits).append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {
                            select.append(" (").append(key).append(" >= ").append(int_hits_from).append(" AND ").append(key).append(" <= ").append(int_hits_to).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {
                            select.append(" (").append(key).append(" > 0 AND ").append(key).append(" <= ").append(int_hits_to).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {
                            select.append(" ").append(key).append(" >= ").append(int_hits_from).append(' ').append(lastConnector);
                            conditionSize = conditionSize + 1;
                        }
                    }
                } else if (tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_BPM)) {
                    if ((operatorEnum = tmpQO.getOperatorEnum()) != null) {
                        key = "bpm";
                        double double_bpm = -1.0;
                        double double_bpm_from = -1.0;
                        double double_bpm_to = -1.0;


                        try {
                            double_bpm = Double.valueOf(value);
                        } catch (NumberFormatException nfex) {
                        }

                        try {
                            value_from = (String) tmpQO.getValueFrom();
                            if (value_from != null) {
                                double_bpm_from = Double.valueOf(value_from);
                            }
                        } catch (NumberFormatException nfex) {
                        }

                        try {
                            value_to = (String) tmpQO.getValueTo();
                            if (value_to != null) {
                                double_bpm_to = Double.valueOf(value_to);
                            }
                        } catch (NumberFormatException nfex) {
                        }

                        if (double_bpm_to >= 0.0 && double_bpm_to < double_bpm_from) {
                            double tmp_db = double_bpm_from;
                            double_bpm_from = double_bpm_to;
                            double_bpm_to = tmp_db;
                        }
                        if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {
                            select.append(" (").append(key).append(" >= ").append(double_bpm);
                            select.append(" AND ").append(key).append(" <= ").append(double_bpm).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {
                            select.append(" ").append(key).append(" != ").append(double_bpm).append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {
                            select.append(" (").append(key).append(" >= ").append(double_bpm_from).append(" AND ").append(key).append(" <= ").append(double_bpm_to).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {
                            select.append(" (").append(key).append(" > 0 AND ").append(key).append(" <= ").append(double_bpm_to).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {
                            select.append(" ").append(key).append(" >= ").append(double_bpm_from).append(' ').append(lastConnector);
                            conditionSize = conditionSize + 1;
                        }
                    }
                } else if (tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_RATING)) {
                    if ((operatorEnum = tmpQO.getOperatorEnum()) != null) {
                        key = "rating";
                        int int_rating = -1;
                        int int_rating_from = -1;
                        int int_rating_to = -1;

                        try {
                            // Rating values may be Integer or String. The equal and not-equal
                            // cases use the from value, because int_rating is read from
                            // getValueFrom as well.
                            if (!String.valueOf(tmpQO.getValueFrom()).equals("null")) {
                                if (tmpQO.getValueFrom() instanceof Integer) {
                                    int_rating = (Integer) tmpQO.getValueFrom();
                                } else if (tmpQO.getValueFrom() instanceof String) {
                                    int_rating = Integer.valueOf((String) tmpQO.getValueFrom());
                                }
                            }
                        } catch (NumberFormatException nfex) {
                        }

                        try {
                            if (!String.valueOf(tmpQO.getValueFrom()).equals("null")) {
                                if (tmpQO.getValueFrom() instanceof Integer) {
                                    int_rating_from = (Integer) tmpQO.getValueFrom();
                                } else if (tmpQO.getValueFrom() instanceof String) {
                                    int_rating_from = Integer.valueOf((String) tmpQO.getValueFrom());
                                }
                            }
                        } catch (NumberFormatException nfex) {
                        }

                        try {
                            if (!String.valueOf(tmpQO.getValueTo()).equals("null")) {
                                if (tmpQO.getValueTo() instanceof Integer) {
                                    int_rating_to = (Integer) tmpQO.getValueTo();
                                } else if (tmpQO.getValueTo() instanceof String) {
                                    int_rating_to = Integer.valueOf((String) tmpQO.getValueTo());
                                }
                            }
                        } catch (NumberFormatException nfex) {
                        }

                        if (int_rating_to >= 0 && int_rating_to < int_rating_from) {
                            int tmp_int = int_rating_from;
                            int_rating_from = int_rating_to;
                            int_rating_to = tmp_int;
                        }
                        if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {
                            select.append(" (").append(key).append(" >= ").append(int_rating);
                            select.append(" AND ").append(key).append(" <= ").append(int_rating).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {
                            select.append(" ").append(key).append(" != ").append(int_rating).append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {
                            select.append(" (").append(key).append(" >= ").append(int_rating_from).append(" AND ").append(key).append(" <= ").append(int_rating_to).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {
                            select.append(" (").append(key).append(" > 0 AND ").append(key).append(" <= ").append(int_rating_to).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {
                            select.append(" ").append(key).append(" >= ").append(int_rating_from).append(' ').append(lastConnector);
                            conditionSize = conditionSize + 1;
                        }
                    }
                } else if (tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_LAST_PLAYED)) {
                    if ((operatorEnum = tmpQO.getOperatorEnum()) != null) {
                        key = "lastplayed";
                        // Times are epoch milliseconds; a missing date leaves the current time.
                        long dt_lastplayed = new Date().getTime();
                        long dt_lastplayed_from = new Date().getTime();
                        long dt_lastplayed_from_last = new Date().getTime();
                        long dt_lastplayed_to_last = new Date().getTime();

                        try {
                            if (tmpQO.getValueFrom() != null) {
                                dt_lastplayed = ((Date) tmpQO.getValueFrom()).getTime();
                            }
                        } catch (NumberFormatException nfex) {
                        }

                        try {
                            if (tmpQO.getValueFrom() != null) {
                                dt_lastplayed_from = ((Date) tmpQO.getValueFrom()).getTime();
                                // The from date also gets a value one calendar day later, so
                                // EQUAL_TO matches from the given time up to one day after it, and
                                // NOT_EQUAL_TO matches at or outside the ends of that window.
                                dt_lastplayed_from_last = addOneDay((Date) tmpQO.getValueFrom()).getTime();
                            }
                        } catch (NumberFormatException nfex) {
                        }

                        try {
                            if (tmpQO.getValueTo() != null) {
                                dt_lastplayed_to_last = addOneDay((Date) tmpQO.getValueTo()).getTime();
                            }
                        } catch (NumberFormatException nfex) {
                        }

                        // A to date (plus one day) earlier than the from date is swapped with it.
                        if (dt_lastplayed_to_last < dt_lastplayed_from) {
                            long tmp_l = dt_lastplayed_from;
                            dt_lastplayed_from = dt_lastplayed_to_last;
                            dt_lastplayed_to_last = tmp_l;
                        }

                        if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {
                            select.append(" (").append(key).append(" >= ").append(dt_lastplayed);
                            select.append(" AND ").append(key).append(" <= ").append(dt_lastplayed_from_last).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {
                            select.append(" (").append(key).append(" <= ").append(dt_lastplayed).append(" OR ").append(key).append(" >= ").append(dt_lastplayed_from_last).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {
                            select.append(" (").append(key).append(" >= ").append(dt_lastplayed_from).append(" AND ").append(key).append(" <= ").append(dt_lastplayed_to_last).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {
                            select.append(" (").append(key).append(" > 0 AND ").append(key).append(" <= ").append(dt_lastplayed_to_last).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {
                            select.append(" ").append(key).append(" >= ").append(dt_lastplayed_from).append(' ').append(lastConnector);
                            conditionSize = conditionSize + 1;
                        }
                    }
                } else if (tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_METER)) {
                    // The meter condition compares the enum's id; without a MeterEnum value it
                    // uses METER_DEFAULT's id.
                    select.append(" meter = ").append(meterEnum.id).append(' ').append(lastConnector);
                    conditionSize = conditionSize + 1;
                }
            }
        }
        if (conditionSize > 0) {
            // Only the connector after the last condition is cut: "WHERE (artist LIKE '%a%' AND
            // year != 1990 AND " loses its final " AND ". With no condition the text stays "WHERE
            // ();".
            int dl_index = select.lastIndexOf(lastConnector);
            select.delete(dl_index, dl_index + lastConnector.length());
        }
        select.append(");");
        Statement query_50_Statement = null;
        ResultSet searchResultSet = null;
        try {
            query_50_Statement = connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            searchResultSet = query_50_Statement.executeQuery(select.toString());
            HashMap<Integer, Integer> columnPositions_fileSelectionRS = mapColumnPositions(searchResultSet);
            while (searchResultSet.next()) {
                // The value comes from the position mapped to DbColumn id 1.
                String fileName = searchResultSet.getString(columnPositions_fileSelectionRS.get(1));
                output.add(fileName);
            }
        } catch (SQLException ex) {
            logger.log(Level.WARNING, "Search-Query: " + select, ex);
        } finally {
            try {
                if (searchResultSet != null) {
                    searchResultSet.close();
                }
            } catch (SQLException ex) {
                logger.log(Level.WARNING, "", ex);
            }
            try {
                if (query_50_Statement != null) {
                    query_50_Statement.close();
                }
            } catch (SQLException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
        return output;
    }

    /**
     * Adds one calendar day with GregorianCalendar, so across a change to or from daylight saving
     * time it lands on the same clock time; null passes through.
     */
    private static Date addOneDay(Date date) {

        if (date == null) {
            return date;
        }
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(Calendar.DATE, 1);
        return cal.getTime();
    }

    // Builds a readable group name from the search queries of an intelligent group.
    private String buildQueryText(FileArchiveIntelligentGroup_DAO dao) {

        // Text values are each followed by a space. Numeric and date conditions are written with a
        // symbol and no separator, such as =1990, ≠3, 1990–2000, ≤140.0 or ≥2, so artist abba with
        // year at least 1990 gives "abba ≥1990". Numbers that do not parse show as 0, and missing
        // dates as the current date.
        StringBuffer filterQueryBuffer = new StringBuffer();
        if (dao == null || dao.getSearchQueryList() == null) {
            return filterQueryBuffer.toString();
        }

        ArrayList<QueryObject> qList = dao.getSearchQueryList();
        for (QueryObject q : qList) {
            if (q == null) {
                continue;
            }

            String searchObject = "";
            MeterEnum meterEnum = MeterEnum.METER_DEFAULT;

            if (q.getValue() instanceof String) {
                searchObject = (String) q.getValue();
            } else if (q.getValue() instanceof MeterEnum) {
                meterEnum = (MeterEnum) q.getValue();
            }

            if (q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_ARTIST)
                    || q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_TITLE)
                    || q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_ALBUM)
                    || q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_GENRE)
                    || q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_COMMENT)
                    || q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_DANCESTYLE)
                    || q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_FILENAME)
                    || q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_VERSION)
                    || q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_COMPOSER)) {

                filterQueryBuffer.append(searchObject).append(' ');
            } else if (q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_YEAR)) {
                OperatorEnum oe = q.getOperatorEnum();

                if (oe == null) {
                    continue;
                }
                int sObject = 0;
                int fromValue = 0;
                int toValue = 0;

                try {
                    sObject = Integer.valueOf(searchObject);
                } catch (NumberFormatException ex) {
                }
                try {
                    fromValue = Integer.valueOf((String) q.getValueFrom());
                } catch (NumberFormatException ex) {
                }
                try {
                    toValue = Integer.valueOf((String) q.getValueTo());
                } catch (NumberFormatException ex) {
                }

                if (oe.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {

                    filterQueryBuffer.append('=').append(sObject);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2260').append(sObject);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {

                    filterQueryBuffer.append(fromValue).append('\u2013').append(toValue);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2264').append(toValue);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2265').append(fromValue);
                }
            } else if (q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_HITS)) {
                OperatorEnum oe = q.getOperatorEnum();

                if (oe == null) {
                    continue;
                }
                int sObject = 0;
                int fromValue = 0;
                int toValue = 0;

                try {
                    sObject = Integer.valueOf(searchObject);
                } catch (NumberFormatException ex) {
                }
                try {
                    fromValue = Integer.valueOf((String) q.getValueFrom());
                } catch (NumberFormatException ex) {
                }
                try {
                    toValue = Integer.valueOf((String) q.getValueTo());
                } catch (NumberFormatException ex) {
                }

                if (oe.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {

                    filterQueryBuffer.append('=').append(sObject);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2260').append(sObject);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {

                    filterQueryBuffer.append(fromValue).append('\u2013').append(toValue);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2264').append(toValue);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2265').append(fromValue);
                }
            } else if (q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_BPM)) {
                OperatorEnum oe = q.getOperatorEnum();

                if (oe == null) {
                    continue;
                }
                double sObject = 0;
                double fromValue = 0;
                double toValue = 0;

                try {
                    sObject = Double.valueOf(searchObject);
                } catch (NumberFormatException ex) {
                }
                try {
                    String from = (String) q.getValueFrom();
                    if (from != null) {
                        fromValue = Double.valueOf(from);
                    }
                } catch (NumberFormatException ex) {
                }
                try {
                    String to = (String) q.getValueTo();
                    if (to != null) {
                        toValue = Double.valueOf(to);
                    }
                } catch (NumberFormatException ex) {
                }

                if (oe.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {

                    filterQueryBuffer.append('=').append(sObject);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2260').append(sObject);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {

                    filterQueryBuffer.append(fromValue).append('\u2013').append(toValue);

                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2264').append(toValue);

                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2265').append(fromValue);
                }
            } else if (q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_RATING)) {
                OperatorEnum oe = q.getOperatorEnum();

                if (oe == null) {
                    continue;
                }
                int sObject = 0;
                int fromValue = 0;
                int toValue = 0;

                try {
                    if(q.getValueFrom() != null) {
                        // Ratings are read here as Integer values.
                        sObject = Integer.valueOf((Integer) q.getValueFrom());
                    }
                } catch (NumberFormatException ex) {
                }
                try {
                    if(q.getValueFrom() != null) {
                        fromValue = Integer.valueOf((Integer) q.getValueFrom());
                    }
                } catch (NumberFormatException ex) {
                }
                try {
                    if(q.getValueTo() != null) {
                        toValue = Integer.valueOf((Integer) q.getValueTo());
                    }
                } catch (NumberFormatException ex) {
                }

                if (oe.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {

                    filterQueryBuffer.append('=').append(sObject);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2260').append(sObject);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {

                    filterQueryBuffer.append(fromValue).append('\u2013').append(toValue);

                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2264').append(toValue);

                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2265').append(fromValue);
                }
            } else if (q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_LAST_PLAYED)) {

                OperatorEnum oe = q.getOperatorEnum();
                if (oe == null) {
                    continue;
                }
                Date sObject = new Date();
                Date fromValue = new Date();
                Date toValue = new Date();

                try {
                    if (q.getValueFrom() != null) {
                        sObject = (Date) q.getValueFrom();
                    }
                } catch (NumberFormatException ex) {
                }
                try {
                    if (q.getValueFrom() != null) {
                        fromValue = (Date) q.getValueFrom();
                    }
                } catch (NumberFormatException ex) {
                }
                try {
                    if (q.getValueTo() != null) {
                        toValue = (Date) q.getValueTo();
                    }
                } catch (NumberFormatException ex) {
                }


                if (oe.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {

                    // Dates are shown in the short locale format held in dateFormat.
                    filterQueryBuffer.append('=').append(dateFormat.format(sObject.getTime()));
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2260').append(dateFormat.format(sObject.getTime()));
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {

                    filterQueryBuffer.append(dateFormat.format(fromValue.getTime())).append('\u2013').append(dateFormat.format(toValue.getTime()));

                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2264').append(dateFormat.format(toValue.getTime()));

                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2265').append(dateFormat.format(fromValue.getTime()));
                }
            } else if (q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_METER)) {
                // The meter is shown by its id.
                filterQueryBuffer.append(meterEnum.id);
            }
        }

        return filterQueryBuffer.toString();
    }

    /**
     * Creates an intelligent group below folder. It finds the matching files first, names the
     * group after its criteria when no name is given, inserts it as a subgroup with its serialized
     * criteria and insertAdjacent 0, links each found file and finally writes the row again, after
     * the green colour has been set.
     */
    public final MediaItem createGroup(Playlist3 folder, FileArchiveIntelligentGroup_DAO dao, String groupName) {

        ArrayList<String> filesInCollection = searchFileNames(dao);

        if (groupName == null || groupName.trim().length() <= 0) {
            groupName = buildQueryText(dao);
        }

        MediaItem newGroup = new MediaItem(groupName);
        newGroup.setGroupData(createGroupData(dao));
        insertSubgroup(folder, newGroup, 0);
        newGroup.setColor(Theme.greenColor);

        if (filesInCollection != null) {
            for (String fileName : filesInCollection) {
                addFileToGroupOptionally(newGroup, fileName, true);
            }
        }
        refreshGroup(newGroup);

        return newGroup;
    }

    /**
     * Refreshes an existing intelligent group: empties its links, renames it, stores the new
     * criteria, links the new matches and writes the row. A null group, or one that is not a
     * MediaItem, is returned unchanged, although the search runs anyway.
     */
    public final Playlist3 updateGroup(Playlist3 intelligentGroup, FileArchiveIntelligentGroup_DAO dao, String groupName) {

        // find file names for new intelligent group search query
        ArrayList<String> filesInCollection = searchFileNames(dao);
        if (groupName == null || groupName.trim().length() <= 0) {
            groupName = buildQueryText(dao);
        }
        if (intelligentGroup != null && intelligentGroup instanceof MediaItem) {
            clearGroup(intelligentGroup);

            // update name of group
            intelligentGroup.setName(groupName);
            intelligentGroup.setGroupData(createGroupData(dao));

            if (filesInCollection != null) {
                for (String fileName : filesInCollection) {
                    addFileToGroupOptionally(intelligentGroup, fileName, true);
                }
            }
            refreshGroup(intelligentGroup);
        }
        return intelligentGroup;
    }

    /** Whether the archive database is open. */
    public final boolean isReady() {
        return !isClosed();
    }

    /** The whole group tree, system groups included; see buildTree. */
    public final ObjectTreeNode getRootTree() {
        return buildTree();
    }

    /** Writes a group's row again; see updateGroup. */
    public final boolean updateGroupRecord(Playlist3 group) {
        return updateGroup(group);
    }

    /** The criteria of an intelligent group in the form its row stores them. */
    private byte[] createGroupData(FileArchiveIntelligentGroup_DAO dao) {
        return serialize(dao);
    }

    /**
     * Writes the group's row again (name, colour, position and the stored query of an
     * intelligent group) once its files are in place.
     */
    private boolean refreshGroup(Playlist3 group) {
        return updateGroup(group);
    }

    /**
     * True when AppUtils reports a case-sensitive file system; a failure of that check gives
     * false.
     */
    private boolean checkSortDisabled() {

        boolean disabled = false;
        try {
            disabled = AppUtils.isFileSystemCaseSensitive();
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
        return disabled;
    }


    /**
     * Search the file-archive. If a search text is given, each of its words is matched against all searchable
     * columns. Otherwise all given not empty attributes are searched for.
     * @param data TrackInfo2 instance with attributes to search for.
     * @param fullTextSearch if true, the attributes are joined with 'OR', otherwise with 'AND'.
     * @return p, a Playlist3 instance containing all matching tracks, or null if there was nothing to search for or nothing was found.
     */
    public final Playlist3 searchFiles(TrackInfo2 data, boolean fullTextSearch)
    {
        // Cleared at the start; the row loop below stops once it is true again.
        FileArchiveDao.initialized = false;
        StringBuffer query = new StringBuffer();
        query.append("SELECT id,src")
             .append(" FROM")
             .append(" FA_FILE")
             .append(" WHERE")
             .append(" (");

        StringBuffer desc = new StringBuffer();
        int noEntries = 0;

        String op;
        String[] attrNames = {"artist", "title", "version", "comment", "album", "src", "genre", "dancestyle", "meter", "composer"};
        // op joins the attribute conditions; the full-text branch joins columns with OR and words
        // with INTERSECT instead.
        if (fullTextSearch)
        {
            op = " OR ";
        }
        else
        {
            op = " AND ";
        }
        if (data.fullText != null && data.fullText.length() > 0)
        {
            logger.info("Do full text search");

            String input = data.fullText;
            desc.append(input);

            // Each whitespace-separated word becomes one SELECT over ten columns joined with OR,
            // and the SELECTs are combined with INTERSECT, so a row must match every word in some
            // column. For abba gold the query is SELECT id,src FROM FA_FILE WHERE (artist LIKE
            // '%abba%' OR ... OR composer LIKE '%abba%') INTERSECT SELECT id,src FROM FA_FILE
            // WHERE (artist LIKE '%gold%' OR ...). Two spaces in a row give an empty word, which
            // becomes LIKE '%%'.
            String[] split_LIKEs = input.split("\\s");
            String s_unquoted;
            for (int i = 0; i < split_LIKEs.length; i++)
            {
                String likeValue = split_LIKEs[i];

                for (int j = 0; j < attrNames.length; j++)
                {
                    query.append(attrNames[j]);

                    // A word in double quotes must match a column exactly; single quotes are
                    // doubled in both cases.
                    if (likeValue.length() > 1 && likeValue.startsWith("\"") && likeValue.endsWith("\""))
                    {
                        s_unquoted = likeValue.substring(1);
                        s_unquoted = s_unquoted.substring(0,s_unquoted.length()-1);
                        query.append(" LIKE '").append(s_unquoted.replaceAll("'","''")).append("'");
                    }
                    else
                    {
                        query.append(" LIKE '%").append(likeValue.replaceAll("'","''")).append("%'");
                    }

                    if (j+1 < attrNames.length)
                    {
                        query.append(" OR ");
                    }
                    // noEntries counts one per word and column, so ten per word.
                    noEntries++;
                }
                if (i+1 < split_LIKEs.length)
                {
                    query.append(")");
                    query.append(" INTERSECT ");
                    query.append("SELECT id,src")
                         .append(" FROM")
                         .append(" FA_FILE")
                         .append(" WHERE")
                         .append(" (");
                }
            }
            query.append(")");
            // ORDER BY SRC is left out on a case-sensitive file system.
            if (!sortDisabled)
            {
               query.append("  ORDER BY SRC");
            }
        }
        else
        {
            // Each filled text attribute adds attr LIKE '%value%' followed by op, and its value to
            // the description.
            if (appendCriterion(query,"artist",data.artist,op))
            {
                desc.append(data.artist).append(' ');
                noEntries++;
            }
            if (appendCriterion(query,"title",data.title,op))
            {
                desc.append(data.title).append(' ');
                noEntries++;
            }
            if (appendCriterion(query,"album",data.album,op))
            {
                desc.append(data.album).append(' ');
                noEntries++;
            }
            if (appendCriterion(query,"genre",data.genre,op))
            {
                desc.append(data.genre).append(' ');
                noEntries++;
            }
            if (appendCriterion(query,"comment",data.comment,op))
            {
                desc.append(data.comment).append(' ');
                noEntries++;
            }
            if (appendCriterion(query,"dancestyle",data.danceStyle,op))
            {
                desc.append(data.danceStyle).append(' ');
                noEntries++;
            }
            if (appendCriterion(query,"composer",data.composer,op))
            {
                desc.append(data.composer).append(' ');
                noEntries++;
            }
            
            // year range
            Integer yearMin = data.yearMin;
            // The year bounds come from yearMin and yearMax, and null or zero
            // means the bound is unset. With only a maximum, year > 0 also drops rows with no
            // year. For example, minimum 1990 and maximum 0 gives "year >= 1990 AND ".
            Integer yearMax = data.yearMax;
            if (yearMin != null && yearMax != null && yearMin.intValue() > 0 && yearMax.intValue() > 0)
            {
                query.append(" (year >= ").append(yearMin).append(" AND year <= ").append(yearMax).append(") ").append(op);
                desc.append(yearMin).append("\u2013").append(yearMax);
                noEntries++;
            }
            else if(yearMin != null && yearMin.intValue() > 0)
            {
                query.append(" year >= ").append(yearMin).append(' ').append(op);
                desc.append(yearMin);
                noEntries++;
            }
            else if(yearMax != null && yearMax.intValue() > 0)
            {
                query.append(" (year > 0 AND year <= ").append(yearMax).append(") ").append(op);
                desc.append("\u2013").append(yearMax);
                noEntries++;
            }
            
            Double bpmMin = data.bpmMin;
            // The bpm bounds come from bpmMin and bpmMax, with the same unset
            // rules as the year bounds.
            Double bpmMax = data.bpmMax;
            if (bpmMin != null && bpmMax != null && bpmMin > 0.0 && bpmMax > 0.0)
            {
                query.append(" (bpm >= ").append(bpmMin).append(" AND bpm <= ").append(bpmMax).append(") ").append(op);
                desc.append(bpmMin).append("\u2013").append(bpmMax);
                noEntries++;
            }
            else if (bpmMin != null && bpmMin > 0.0)
            {
                query.append(" bpm >= ").append(bpmMin).append(' ').append(op);
                desc.append(bpmMin);
                noEntries++;
            }
            else if(bpmMax != null && bpmMax > 0.0)
            {
                query.append(" (bpm > 0 AND bpm <= ").append(bpmMax).append(") ").append(op);
                desc.append("\u2013").append(bpmMax);
                noEntries++;
            }
            // rating range
            Integer ratingMin = data.ratingMin;
            // The rating bounds come from ratingMin and ratingMax, with the
            // same unset rules as the year bounds.
            Integer ratingMax = data.ratingMax;
            if (ratingMin != null && ratingMax != null && ratingMin.intValue() > 0 && ratingMax.intValue() > 0)
            {
                query.append(" (rating >= ").append(ratingMin).append(" AND rating <= ").append(ratingMax).append(") ").append(op);
                desc.append(ratingMin).append("\u2013").append(ratingMax);
                noEntries++;
            }
            else if(ratingMin != null && ratingMin.intValue() > 0)
            {
                query.append(" rating >= ").append(ratingMin).append(' ').append(op);
                desc.append(ratingMin);
                noEntries++;
            }
            else if(ratingMax != null && ratingMax.intValue() > 0)
            {
                query.append(" (rating > 0 AND rating <= ").append(ratingMax).append(") ").append(op);
                desc.append("\u2013").append(ratingMax);
                noEntries++;
            }
            
            MeterEnum meterEnum;
            if ( (meterEnum = data.meter) != null)
            {
                query.append(" meter = ").append(meterEnum.id).append(' ').append(op);
                desc.append(meterEnum.id);
                noEntries++;
            }
            if (appendCriterion(query,"src",data.filePath,op))
            {
                desc.append(data.filePath).append(' ');
                noEntries++;
            }

            // The op after the last condition is cut, as in searchFileNames.
            if (noEntries > 0)
            {
                int index = query.lastIndexOf(op);
                query.delete(index, index + op.length());
            }
            query.append(")");
            if (!sortDisabled)
            {
               query.append("  ORDER BY SRC");
            }
        }

        // With nothing to search for, null is returned before any group is created.
        if (noEntries <= 0)
        {
            return null;
        }

        if (desc.length() == 0)
        {
            desc.append(I18nManager2.getInstance().getText("filearchive/search/label"));
        }

        Playlist3 p = new Playlist3(desc.toString());
        // The search group's id is the search-results id, a dot and the group's own id.
        // removeFilesFromAllGroups matches links by that prefix, and isUnderPath tests it.
        p.setUniqueId(SystemGroup.SEARCH_RESULTS.getGroupId() + "." + p.getUniqueId());
        // The group is inserted before the query runs and is removed again below when no row
        // matches.
        insertSubgroup(getSearchResultsGroup(),p,0);
        Statement st =  null;
        ResultSet rs = null;
        boolean removeGroup = true;
        try
        {
            st = connection.createStatement(
                            ResultSet.TYPE_FORWARD_ONLY,
                            ResultSet.CONCUR_READ_ONLY);

            rs = st.executeQuery(query.toString());
            List alreadyKnownSrcList = new ArrayList();

            HashMap posMap = mapColumnPositions(rs);

            while(rs.next())
            {
                // While sorting is on, rows arrive ordered by src, and a src already added
                // (compared case-insensitively) is skipped, so each file path is linked once. With
                // sorting off, found stays -1 and every row is linked.
                String fileSrc = rs.getString(((Integer)posMap.get(DbColumn.ENUM_FA_FILE_COL_SRC.id)).intValue());
                int found = -1;
                if (!sortDisabled)
                {
                   found = binarySearch(alreadyKnownSrcList,fileSrc,new CaseInsensitiveComparator(this));
                }

                if(found < 0)
                {
                    String fileId = rs.getString(((Integer)posMap.get(DbColumn.ENUM_FA_FILE_COL_ID.id)).intValue());
                    addFileToGroupOptionally(p,fileId,true);
                    alreadyKnownSrcList.add(fileSrc);
                }

                removeGroup = false;
                // Another caller setting initialized stops the reading after this row.
                if (initialized)     // stop reading further results
                {
                    break;
                }
            }

            if (removeGroup)
            {
                // An empty result removes the group again, and the method returns null.
                removeGroupRecursive(p,true);
                p = null;
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING, "Search-Query: " + query,e);
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch(SQLException ex1)
                {
                    logger.log(Level.WARNING, "",ex1);
                }
            }
            if (st != null)
            {
                try
                {
                    st.close();
                }
                catch(SQLException ex2)
                {
                    logger.log(Level.WARNING, "",ex2);
                }
            }
        }

        return p;
    }

    /**
     * Used by searchFiles, which treats a non-negative result as a src it has already added.
     */
    private static int binarySearch(List list, Object obj, Comparator comparator)
    {

        int floor = 0;
        int ceiling = list.size() - 1;
        while (floor <= ceiling)
        {
            int mid = floor + ceiling;

            int mid_before = mid + 1 > ceiling ? mid  : mid + 1;       // next index, capped at ceiling

            Object before = list.get(mid);
            Object after = list.get(mid_before);

            int comp = comparator.compare(before, obj);
            comparator.compare(after, obj);

            if (comp < 0)   //before < obj
            {
                floor = mid + 1;
            }
            else if (comp > 0)  //before > obj
            {
                ceiling = mid - 1;
            }
            else
            {
                return mid;
            }
        }

        return -floor - 1;
    }

    /**
     * Adds a substring match, attr LIKE '%value%', followed by op.
     */
    private boolean appendCriterion(StringBuffer query, String attr, String newVal, String op)
    {
        return appendCondition(query,attr,newVal,op,true,false);
    }

    /**
     * Appends attr [NOT] LIKE 'value' followed by op when the value is not empty, and reports
     * whether it did. isInclusive false gives NOT LIKE, and isEquality false wraps the value in %
     * wildcards. For example, ("title", "it's", " AND ", true, false) appends "title LIKE
     * '%it''s%' AND ".
     */
    private static boolean appendCondition(StringBuffer query, String attr, String newVal, String op, boolean isInclusive, boolean isEquality)
    {
        if (newVal != null && newVal.length() > 0)
        {
            query.append(attr);
            if (isInclusive)
            {
                query.append(" LIKE '");
            }
            else
            {
                query.append(" NOT LIKE '");
            }
            if (!isEquality && newVal.length() > 0)
            {
                query.append("%");
            }
            query.append(newVal.replaceAll("'","''"));
            if (!isEquality && newVal.length() > 0)
            {
                query.append("%");
            }
            query.append("'");
            query.append(op);
            return true;
        }
        return false;
    }

    /**
     * Inserts newGroup below p with insertAdjacent 0.
     */
    public final boolean addFirstSubgroup(final Playlist3 p, Playlist3 newGroup)
    {
        return insertSubgroup(p,newGroup,0);
    }

    private boolean insertSubgroup(final Playlist3 parent, Playlist3 subgroup, int insertAdjacent)
    {
        boolean success = false;

        try
        {
            // The connection is fetched again on each call and stored in connection, which every other
            // method here then uses.
            connection = connectionProvider.ensureConnection();

            // A new statement is prepared for each call and closed in finally, which is why
            // addSystemGroupsToRoot checks isClosed before using insertGroupStatement.
            insertGroupStatement = connection.prepareStatement(insertFaGroupSql);

            // Parameters: 1 id, 2 name, 3 parent id, 4 colour, 5 path (the description), 6 sort
            // order, 7 insertAdjacent, 8 the intelligent-group bytes.
            insertGroupStatement.setString(1,subgroup.getUniqueId());
            insertGroupStatement.setString(2,subgroup.getItemName());
            insertGroupStatement.setString(3,parent.getUniqueId());

            if (!parent.getUniqueId().equals(SystemGroup.UNSORTED.getGroupId())) // no color code below the unsorted group
            {
                 insertGroupStatement.setString(4,parent.getColorText());
            }
            insertGroupStatement.setString(5,subgroup.getDescription());
            insertGroupStatement.setInt(6,subgroup.getSortOrder());
            insertGroupStatement.setInt(7,insertAdjacent);
            insertGroupStatement.setBytes(8,subgroup.getImageData());

            int rows = insertGroupStatement.executeUpdate();

            if (rows != -1)
            {
                success = true;
                // The object tree is updated only after the row has been written.
                parent.addChild(subgroup);
                logger.info("Add subgroup '"+subgroup.getItemName()+"' to group '"+parent.getItemName()+"'");
            }
            else
            {
                success = false;
                logger.warning("Couldn't insert group = " + subgroup.getItemName() + " to db");
            }

            // Each insert is committed on its own; on error the connection is rolled back.
            connection.commit();

        }
        catch (SQLException e)
        {
            success = false;
            logger.log(Level.WARNING, "Couldn't insert fileArchiveGroup", e);

            try
            {
                connection.rollback();
            }
            catch (SQLException ex1)
            {
                logger.log(Level.WARNING, "",e);
            }
        }
        finally
        {
            if (insertGroupStatement != null)
            {
                try
                {
                    insertGroupStatement.close();
                }
                catch (SQLException ex2)
                {
                    logger.log(Level.WARNING, "",ex2);
                }
            }
        }

        return success;

    }

    /**
     * Inserts with insertAdjacent 1.
     */
    private boolean appendSubgroup(final Playlist3 p, Playlist3 newGroup)
    {
        return insertSubgroup(p, newGroup, 1);
    }

    /**
     * Writes all file columns for the key. Parameters 1 to 22 follow the order used by addFile,
     * and parameter 23 repeats the key for the WHERE clause. Any count but -1, including 0 rows,
     * counts as success.
     */
    public final boolean updateFile(Track3 detectedFile)
    {
        boolean success = false;
        int meterId = 0;
        try
        {
            updateFileStatement.setString(1, detectedFile.getKey());
            updateFileStatement.setString(2, detectedFile.getPath());
            updateFileStatement.setString(3, detectedFile.getArtist());
            updateFileStatement.setString(4, detectedFile.getTitle());
            updateFileStatement.setDouble(5, detectedFile.getBpm());
            updateFileStatement.setString(6, detectedFile.getAlbum());
            updateFileStatement.setString(7, detectedFile.getVersion());
            updateFileStatement.setString(8, detectedFile.getYear());
            updateFileStatement.setString(9, detectedFile.getGenre());
            updateFileStatement.setString(10, detectedFile.getComment());
            updateFileStatement.setLong(11, detectedFile.getLength());
            updateFileStatement.setInt(12, detectedFile.getRating());
            updateFileStatement.setInt(13, detectedFile.getPlayCount());
            updateFileStatement.setDouble(14, detectedFile.getReplayGain());
            updateFileStatement.setInt(15, detectedFile.getTrackPosition());
            updateFileStatement.setInt(16, detectedFile.getTrackNumber());
            updateFileStatement.setInt(17, detectedFile.getTrackTotal());
            updateFileStatement.setInt(18, detectedFile.getMediaType());

            try
            {
                meterId = detectedFile.getMeter().id;
            }
            catch (NullPointerException npe)
            {
                // no meter: keep 0
            }
            updateFileStatement.setInt(19, meterId);
            updateFileStatement.setString(20, detectedFile.getDanceStyle());
            updateFileStatement.setLong(21, detectedFile.getLastPlayed());
            updateFileStatement.setString(22, detectedFile.getComposer());
            updateFileStatement.setString(23, detectedFile.getKey());

            int rows = updateFileStatement.executeUpdate();
            if (rows != -1)
            {
                success = true;
            }
            else
            {
                success = false;
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING, "Couldn't update file: ",e);
        }

        return success;
    }

    /**
     * Writes the BPM for the file's key; true unless it reports -1 or throws.
     */
    public final boolean updateBpm(Track3 param)
    {
        try
        {
            updateBpmStatement.setDouble(1,param.getBpm());
            updateBpmStatement.setString(2, param.getKey());

            int rows = updateBpmStatement.executeUpdate();
            if (rows != -1)
            {
                logger.fine("File-BPM successfully updated. File: "+param+" - BPM: "+param.getBpm());

                return true;
            }
            else
            {
                logger.warning("Couln't update BPM of file "+param+" - BPM: "+param.getBpm());
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING, "Couln't update BPM of file "+param+" - BPM: "+param.getBpm(),e);
        }

        return false;
    }
        /**
         * Writes the last-played value for the file's key; true unless it reports -1 or throws.
         */
        public final boolean updateLastPlayed(Track3 param)
    {
        try
        {
            updateFileLastPlayedStatement.setDouble(1,param.getLastPlayed());
            updateFileLastPlayedStatement.setString(2, param.getKey());

            int rows = updateFileLastPlayedStatement.executeUpdate();
            if (rows != -1)
            {
                logger.fine("File-LastPlayed successfully updated. File: "+param+" - LastPlayed: "+param.getLastPlayed());

                return true;
            }
            else
            {
                logger.warning("Couln't update LastPlayed of file "+param+" - LastPlayed: "+param.getLastPlayed());
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING, "Couln't update LastPlayed of file "+param+" - LastPlayed: "+param.getLastPlayed(),e);
        }

        return false;
    }

    /**
     * Writes the play count and the length together for the file's key. When the archive is closed
     * it returns true without writing.
     */
    public final boolean updateHits(Track3 param)
    {
        // nothing to do once closed
        if (closed)
        {
            return true;
        }

        try
        {
            updateFileHitsStatement.clearParameters();
            updateFileHitsStatement.setInt(1,param.getPlayCount());
            updateFileHitsStatement.setLong(2,param.getLength());
            updateFileHitsStatement.setString(3,param.getKey());

            int rows = updateFileHitsStatement.executeUpdate();
            if (rows != -1)
            {
                logger.info("File hits and length successfully updated. File: "+param+" - Hits: "+param.getPlayCount()+" Length: "+param.getLength());

                return true;
            }
            else
            {
                logger.warning("Couln't update file hits of file "+param+" - Hits: "+param.getPlayCount()+" Length: "+param.getLength());
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING, "Couln't update file hits of file "+param+" - Hits: "+param.getPlayCount()+" Length: "+param.getLength(),e);
        }

        return false;
    }

        /**
         * Writes the replay gain for the file's key; true unless it reports -1 or throws.
         */
        public final boolean updateReplayGain(Track3 param)
    {
        try
        {
            updateFileReplayGainStatement.setDouble(1,param.getReplayGain());
            updateFileReplayGainStatement.setString(2, param.getKey());

            int rows = updateFileReplayGainStatement.executeUpdate();
            if (rows != -1)
            {
                logger.fine("File-ReplayGain successfully updated. File: "+param+" - ReplayGain: "+param.getReplayGain());

                return true;
            }
            else
            {
                logger.warning("Couln't update replaygain of file "+param+" - replaygain: "+param.getReplayGain());
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING, "Couln't update replaygain of file "+param+" - replaygain: "+param.getReplayGain(),e);
        }

        return false;
    }


    /**
     * Writes a group's row by its id: 1 id, 2 name, 3 parent id (empty text when null), 4 colour,
     * 5 path, 6 sort order, 7 intelligent-group bytes, 8 id for the WHERE clause. A null group
     * counts as done. Any count but -1 is success; an exception gives false.
     */
    public final boolean updateGroup(Playlist3 p)
    {
        if (p == null)
        {
            return true;
        }
        boolean success = false;
        try
        {
            updateGroupStatement.setString(1,p.getUniqueId());
            updateGroupStatement.setString(2, p.getItemName());
            if (p.getParentId() != null)
            {
                updateGroupStatement.setString(3, p.getParentId());
            }
            else
            {
                updateGroupStatement.setString(3, "");
            }
            updateGroupStatement.setString(4, p.getColorText());
            updateGroupStatement.setString(5, p.getDescription());
            updateGroupStatement.setInt(6,p.getSortOrder());
            updateGroupStatement.setBytes(7, p.getImageData());
            updateGroupStatement.setString(8, p.getUniqueId());

            int rows = updateGroupStatement.executeUpdate();

            if (rows != -1)
            {
                success = true;
                logger.info("Group " +p.getItemName()+" updated to db.");
            }
            else
            {
                success = false;
                logger.warning("Couldn't update group = " + p.getItemName() + " in db");
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING, "",e);
        }


        return success;
    }

    /**
     * Writes a history session's id, its name, its timestamp from getDepth and its colour, with
     * the id again as parameter 5, through the UPDATE_PH_SESSION statement. A null session counts
     * as done.
     */
    public final boolean updateSession(CueSnapshot snapshot)
    {
        if (snapshot == null)
        {
            return true;
        }
        boolean success = false;
        try
        {
            selectGroupStatement.setString(1,snapshot.getUniqueId());
            selectGroupStatement.setString(2, snapshot.getItemName());
            selectGroupStatement.setTimestamp(3, snapshot.getDepth());
            selectGroupStatement.setString(4, snapshot.getColorText());
            selectGroupStatement.setString(5, snapshot.getUniqueId());

            int rows = selectGroupStatement.executeUpdate();

            if (rows != -1)
            {
                success = true;
                logger.info("PH-Session " +snapshot.getItemName()+" updated to db.");
            }
            else
            {
                success = false;
                logger.warning("Couldn't update PH-Session = " + snapshot.getItemName() + " in db");
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING, "",e);
        }


        return success;
    }

    /**
     * Runs REMOVE_FILES_WITHOUT_GROUP and returns the number of removed rows, or -1 on error.
     */
    public final int removeFilesWithoutGroup()
    {
        int result = -1;
        try
        {
            Statement s = connection.createStatement();
            result = s.executeUpdate(removeFilesWithoutGroupSql);
            if (result >= 0)
            {
                logger.info("Removed "+result+" files without group.");
            }
            else
            {
                logger.warning("Failed removing files without group from DB");
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING,"Failed removing files without group from DB",e);
        }

        return result;
    }

    /**
     * Counts group rows; with includeWellknownSystemGroups false, the ids from
     * SystemGroup.quotedIdList are left out. The result is 0 on error.
     */
    public final int countGroups(boolean includeWellknownSystemGroups)
    {
        int count = 0;

        Statement s = null;
        ResultSet rs = null;
        String notInBuiltIn = " ";
        if (!includeWellknownSystemGroups)
        {
            notInBuiltIn = String.format("WHERE id NOT IN (%s)", SystemGroup.quotedIdList());
        }
        String sql = String.format("SELECT COUNT(id) FROM FA_GROUP %s", notInBuiltIn);
        try
        {
            s = connection.createStatement(
                            ResultSet.TYPE_FORWARD_ONLY,
                            ResultSet.CONCUR_READ_ONLY);

            rs = s.executeQuery(sql);
            if (rs.next())
            {
                count = rs.getInt(1);
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING,"Couldn't read count of fa_groups", e);
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch(SQLException ex1)
                {
                    logger.log(Level.WARNING, "",ex1);
                }
            }
            if (s != null)
            {
                try
                {
                    s.close();
                }
                catch(SQLException ex2)
                {
                    logger.log(Level.WARNING, "", ex2);
                }
            }
        }

        return count;
    }

    /**
     * Counts the FA_FILE rows; the result is 0 on error.
     */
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

    /**
     * Counts the distinct non-empty genres by stepping through the grouped rows and taking the row
     * number of the last one: Pop and Rock give 2, and no rows give 0. NULL genres are left out as
     * well, since NOT genre='' is not true for NULL.
     */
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

    /**
     * Deletes the user groups that hold no files, then writes every node of the tree as a group
     * below its parent with insertAdjacent 1, showing a progress message meanwhile. Always returns
     * true.
     */
    public final boolean refreshGroups(DefaultMutableTreeNode root) {
        CaptureStatus progress;
        (progress = new CaptureStatus(true)).showMessage("Saving playlist tree to DB..");
        this.removeGroups(1);
        this.saveTreeNodes(root);
        progress.finish("finished");
        return true;
    }

    /**
     * Writes the nodes depth first, each parent before its children, so a parent's row exists when
     * its children are inserted. Every user object, the root's included, must be a Playlist3.
     */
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

    /**
     * True when the group's id starts with target followed by a dot: for target s, group s.7 is
     * under it and s itself is not.
     */
    public static boolean isUnderPath(Playlist3 group, String target) {
        String targetPath = group.getUniqueId();
        return targetPath.startsWith((target + "."));
    }

    /**
     * Both paging values are -1, so every linked file is read without paging.
     */
    private ArrayList listGroupFiles(String groupId) {
        int startIndex = -1, limit = -1;
        return queryGroupFiles(groupId, limit, startIndex);
    }

    /**
     * groupId is pasted into IN (...) as it is, so it must already be a quoted list such as
     * toSqlValues returns, e.g. 'g1','g2'. A null id gives 0, and so does an error.
     */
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

    /**
     * Reads a group's files, paged when neither startIndex nor limit is -1; see queryGroupFiles.
     */
    public final ArrayList listFiles(String groupId, int startIndex, int limit) {
        return queryGroupFiles(groupId, startIndex, limit);
    }

    /**
     * Reads the files linked to the groups in groupId, which is pasted into IN (...) as
     * countFilesInGroup expects. When paging, the list first gets one null slot per matching file,
     * and the page is written at its absolute positions: with 50 files, start 20 and 10 rows,
     * slots 20 to 29 are filled and the rest stay null. The paged query orders by artist; the
     * unpaged one has no order. An interrupted thread empties the list.
     */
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
            // LIMIT ? ? takes the offset as parameter 1 and the row count as parameter 2.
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
                    fileList.set(i, readFileInPlaylist(resultSet, null, columnPositions));
                    ++i;
                }
            } else {
                columnPositions = mapColumnPositions(resultSet);
                while (resultSet.next()) {
                    if (Thread.currentThread().isInterrupted()) {
                        fileList.clear();
                        break;
                    }
                    fileList.add(readFileInPlaylist(resultSet, null, columnPositions));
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

    /**
     * Quotes the group's id, with single quotes doubled, and appends the quoted ids of all its
     * descendants from the parent cache, for example 'g1','g2','g3'. Null for a null group; just
     * the group's own id when the cache holds no children for it.
     */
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

    /**
     * The YouTube system group, or null when it is missing or the archive is closed.
     */
    public final Playlist3 findYoutubeNode() {
        return getGroupById(SystemGroup.YOUTUBE.getGroupId());
    }

    /**
     * Runs one SQL statement and returns Statement.execute's result: true when it produced a
     * result set, false for an update count or on error.
     */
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

    // ----- the names the sync worker and the importers call the members above by -----

    /** Same as {@link #updateGroup(Playlist3)}. */
    public final boolean saveGroup(Playlist3 group) {
        return updateGroup(group);
    }

    /** Same as {@link #getFileBySrc(String)}. */
    public final Track3 findFileByPath(String path) {
        return getFileBySrc(path);
    }

    /** Same as {@link #getFileSrcsInGroup(Playlist3)}. */
    public final ArrayList getFilePaths(Playlist3 group) {
        return getFileSrcsInGroup(group);
    }

    /** Same as {@link #addFile(Playlist3, Track3)}. */
    public final boolean addTrack(Playlist3 group, Track3 track) {
        return addFile(group, track);
    }

    /** Same as {@link #addFileToGroup(Playlist3, String)}: links a file the library already holds to the group by its key. */
    public final boolean addTrack(Playlist3 group, String fileKey) {
        return addFileToGroup(group, fileKey);
    }

    /** Forgets the parent/child groups read last (after the tables were cleared); the next tree build reads them again. */
    public final void clearCache() {
        cache = new HashMap();
    }
}
