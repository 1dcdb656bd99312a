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

// Database access for the file archive: reads the SQL script, opens the connection and
// creates, drops and upgrades the archive and play history tables.
public final class FileArchiveDao
{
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
     * The literal "4.0.4" is also written out in checkVersionAndUpgrade, storeFaVersion and
     * getUpgradeVersion. Change all of them together when the schema version moves.
     */
    private static String currentVersion="4.0.4";

    private static FileArchiveDao instance;
    private Connection connection;
    private Logger logger;
    private ConnectionManager connectionProvider;
    private ConfigLookup config;
    private ArchiveGroup rootGroup;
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
    private HashMap cache;
    private HashMap playlistsByParent;
    private ObjectTreeNode rootTreeNode;
    private ObjectTreeNode searchResultsNode;
    private ObjectTreeNode unsortedNode;
    private ObjectTreeNode standardNode;
    private String sqlBuffer;
    private String dropFaLoopRangeSql;
    private TreeGroup treeGroup;
    private boolean busy=false;
    private DateFormat dateFormat=SimpleDateFormat.getDateInstance(DateFormat.SHORT, SystemPreferences.getInstance().getLocale());
    public static boolean initialized=false;
    private boolean sortDisabled=checkSortDisabled();
    private String selectGroupByParentIdSql;

    /**
     * This only reports whether the instance exists; it never creates it, and it takes no lock.
     */
    public static boolean isInstantiated()
    {
        if(instance!=null)
            return true;
        return false;
    }

    /**
     * The instance is created lazily and at most once, under the class lock.
     */
    public static synchronized FileArchiveDao getInstance()
    {
        if(instance==null)
            instance=new FileArchiveDao();
        return instance;
    }

    private FileArchiveDao()
    {
        logger=Logger.getLogger(this.getClass().getName());
        config=ConfigLookup.getInstance();
        boolean promptedImport=promptImportFileArchive();
        connectionProvider= ConnectionManager.getInstance();

        // The root group must exist before the version check, because createDatabase and
        // addSystemGroupsToRoot read its unique id.
        getRootGroup();
        // The SQL strings must be loaded first, because the version check may drop, create or
        // upgrade tables with them.
        this.loadSqlStatements();

        // Only ask the user to confirm an upgrade when no import prompt was shown a moment ago.
        checkVersionAndUpgrade(!promptedImport);

        this.connection=this.connectionProvider.ensureConnection();
        Statement statement=null;
        try
        {
            statement=connection.createStatement();
            // This runs after the version check and upgrade, on the connection they left open. A
            // failure is only logged and startup continues.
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

    public final ArchiveGroup getRootGroup()
    {
        if(this.rootGroup==null)
        {
            this.rootGroup=new ArchiveGroup(FileArchiveGroupType.ROOT.getGroupId());
            this.rootGroup.setUniqueId(FileArchiveGroupType.ROOT.getGroupId());
            this.rootGroup.setParent((ArchiveGroup)null);
            // The parent id is the four-character string "null", not a null reference.
            this.rootGroup.setParentId("null");
        }
        return this.rootGroup;
    }

    private void loadSqlStatements()
    {
        InputStream in;
        sqlProperties=new Properties();
        try
        {
            // The resource path is absolute within the classpath.
            in=this.getClass().getResourceAsStream("/res/system/filearchive_db_sql.xml");
            try
            {
                AppContext3.getInstance().loadEncryptedProperties(sqlProperties, in);
            }
            catch(Exception e)
            {
                this.logger.log(Level.WARNING, "Couldn't read filearchive because of a fatal system error (#001)", e);
                DialogUtil.showErrorMessage(WindowUtils2.getActiveFrame(), "Couldn't read filearchive because of a fatal system error (#001). Please contact our support", "Fatal Error");
                // A failure to read the SQL definitions is fatal. An error dialog is shown, and
                // the JVM exits with status 0.
                System.exit(0);
            }

            // The stream is closed only after the load succeeded. An IOException from close is
            // logged and skips the property lookups below.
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
        }
        catch(IOException e)
        {
            logger.log(Level.WARNING, "", e);
        }
    }

    private boolean checkVersionAndUpgrade(boolean askUser)
    {
        String title;
        String message;
        // This local shadows the static field of the same name, so the static field is never set
        // here. The result is true only when a connection was obtained and auto-commit was
        // switched on.
        boolean initialized=false;
        this.connection=this.connectionProvider.ensureConnection();
        try
        {
            if(this.connection!=null)
            {
                // The schema work below runs in auto-commit mode, so each DDL statement takes
                // effect on its own.
                this.connection.setAutoCommit(true);
                initialized=true;
            }
        }
        catch(SQLException e)
        {
            logger.log(Level.WARNING, "", e);
        }
        // The probe runs before the version lookup. Its result is only used when there is no
        // version to upgrade.
        boolean check=checkTablesMissing();
        // A null version covers two cases: no stored version, and a stored version equal to the
        // current one. Either way there is nothing to upgrade.
        String version=getUpgradeVersion();

        if(version!=null)
        {
            // A negative result means the stored archive is older, which leads to the upgrade path
            // below.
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
                if(askUser)
                {
                    title=this.config.getString("general/dialogs/jdialog[@id='db_update']/title");
                    message=this.config.getString("general/dialogs/jdialog[@id='db_update']/message");
                    success=DialogUtil.showConfirm(WindowUtils2.getActiveFrame(), message, title, 0)==0;
                }
                if(success)
                {
                    this.logger.info("Old FileArchive version "+version+". Upgrade FileArchive to 4.0.4");
                    FileArchive.handleVersionChange(300000L, version);
                    if(!this.runUpgradeScript(version))
                    {
                        // upgrade failed: throw the old database away and start with a fresh one
                        this.shutdownCompact();
                        ConnectionManager.deleteDatabaseFiles();
                        // On a failed upgrade the old files are deleted and this method runs again
                        // on the rebuilt database, always with a prompt. If that second pass gets
                        // no connection, the archive is marked closed.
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
                // This is set after every older-version branch, whether the upgrade succeeded, was
                // rebuilt or was declined.
                this.busy=true;
            }
        }
        else
        {
            // With no version to upgrade, tables are recreated only when the probe found one of
            // the archive tables missing. An intact current archive is left untouched.
            if(check)
                createDatabase();
        }

        // This runs on every path. After createDatabase the statements are prepared a second time.
        this.prepareStatements();
        return initialized;
    }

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
                    // The first failing SELECT skips the rest. One missing table among these four
                    // is enough to report missing. FA_SYSTEM and the play history tables are not
                    // probed.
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
            // If no statement could be created, the tables are reported as present, so no rebuild
            // is triggered.
            this.logger.warning("DB error!");
        }
        return missing;
    }

    private boolean createTables()
    {
        boolean success=true;
        try
        {
            // FA_SYSTEM is created first so the version row can be stored straight after. Every
            // later table is still attempted after a failure.
            success&=executeSqlScript(this.createFaSystemSql);
            if(success)
            {
                this.logger.info("DB-Table FA_SYSTEM created.");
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
            // Because success accumulates with &=, one earlier failure suppresses this log line
            // even when this table is created. fa_file, fa_file_group, fa_cue_point and
            // fa_loop_range log unconditionally.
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

    public final boolean createDatabase()
    {
        this.logger.info("Create Database...");
        // The tables are dropped first, so any existing archive data is lost. The returned value
        // reflects only the drop, not the creation.
        boolean success=this.dropTables();
        this.createTables();
        // Statements must be prepared before the system groups are inserted, because
        // addSystemGroupsToRoot uses insertGroupStatement.
        this.prepareStatements();
        this.addSystemGroupsToRoot();
        return success;
    }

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
            // Only this last drop sets the result. Earlier drop failures are logged and do not
            // change it.
            success=executeDropStatement(dropPhFileSql);
        }
        catch(SQLException e)
        {
            logger.log(Level.WARNING, "Database table PH_FILE could not be removed.", e);
            success=false;
        }
        return success;
    }

    private synchronized boolean executeDropStatement(String statement) throws SQLException
    {
        boolean success=executeSqlScript(statement);
        return success;
    }

    private boolean storeFaVersion()
    {
        boolean check=true;
        try
        {
            PreparedStatement preparedStatement=connection.prepareStatement(insertFaSystemVersionSql);
            preparedStatement.setString(1, "fa_version");
            preparedStatement.setString(2, "4.0.4");
            // The row is stored as key "fa_version" with value "4.0.4". Zero affected rows counts
            // as a failure, just like an exception.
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
     * sqlInput must not be null. A property key missing from the SQL file therefore surfaces here
     * as a NullPointerException.
     */
    private synchronized boolean executeSqlScript(String sqlInput) throws SQLException
    {
        boolean success=true;
        // The script is split on every ';', so no single statement may contain a semicolon, not
        // even inside a string literal. Blank pieces are skipped: "A; ;B;" runs only A and B.
        String[] sqlScript=sqlInput.split(";");
        int length=sqlScript.length;
        for(int i=0; i<length; ++i)
        {
            String sql=sqlScript[i];
            sql=sql.trim();
            if(!sql.isEmpty())
            {
                Statement statement=connection.createStatement();
                // Each piece runs on its own. If one throws, the pieces before it stay applied,
                // and the exception reaches the caller.
                int rs=statement.executeUpdate(sql);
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

    public final boolean addSystemGroupsToRoot()
    {
        boolean success=false;
        try
        {
            this.connection=this.connectionProvider.ensureConnection();
            // The cached insert statement may have been closed. In that case it is prepared again
            // on the current connection.
            if(this.insertGroupStatement.isClosed())
                this.insertGroupStatement=this.connection.prepareStatement(this.insertFaGroupSql);
            FileArchiveGroupType[] types=FileArchiveGroupType.copyValues();
            for (FileArchiveGroupType type : types)
            {
                // STRUCTURED is never inserted, and a group already present is skipped, so
                // repeated calls add only the missing system groups.
                if ((type != FileArchiveGroupType.STRUCTURED) && (getGroupById(type.getGroupId()) == null)) {
                    this.insertGroupStatement.clearParameters();
                    this.insertGroupStatement.setString(1, type.getGroupId());
                    this.insertGroupStatement.setString(2, type.getLabel());
                    this.insertGroupStatement.setString(3, this.rootGroup.getUniqueId());
                    this.insertGroupStatement.setString(4, ColorUtil.toHexString(ThemeManager.specialGroupForeground, false));
                    if (type == FileArchiveGroupType.RECORDINGS) {
                        this.insertGroupStatement.setString(5, SystemPreferences.getInstance().getRecordingsDirectory());
                        // Recordings, YouTube and iOS groups hang under STANDARD instead of root,
                        // and they carry their download directory in parameter 5. This overrides
                        // the parent set above.
                        this.insertGroupStatement.setString(3, FileArchiveGroupType.STANDARD.getGroupId());
                    } else if (type == FileArchiveGroupType.YOUTUBE) {
                        this.insertGroupStatement.setString(5, SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath());
                        this.insertGroupStatement.setString(3, FileArchiveGroupType.STANDARD.getGroupId());
                    } else if (type == FileArchiveGroupType.IOS) {
                        this.insertGroupStatement.setString(5, SystemPreferences.getInstance().getIPodDownloadsDirectory().getAbsolutePath());
                        this.insertGroupStatement.setString(3, FileArchiveGroupType.STANDARD.getGroupId());
                    } else {
                        this.insertGroupStatement.setString(5, null);
                    }
                    this.insertGroupStatement.setInt(6, 0);
                    this.insertGroupStatement.setInt(7, 0);
                    int rs = this.insertGroupStatement.executeUpdate();
                    if (rs != -1) {
                        // success reflects the last group inserted only. It stays false when every
                        // group already existed.
                        success = true;
                        this.logger.info(String.format("Successfully added FA-System-Group %s to root", new Object[]{type.getLabel()}));
                    } else {
                        success = false;
                        this.logger.warning(String.format("Couldn't add FA-System-Group %s to root", new Object[]{type.getLabel()}));
                    }
                }
            }
            this.connection.commit();
        }
        catch(SQLException e)
        {
            this.logger.log(Level.WARNING, "Error while adding FA-System-Groups to root", e);
            success=false;
        }
        return success;
    }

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
}
