package solvato;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

/**
 * Data access for the file archive database. It holds a single connection together with the
 * prepared statements built on it, so those statements must be prepared again whenever the
 * connection is replaced.
 */
public final class FileArchiveDao {
   private static String VERSION_4_0_4 = "4.0.4";
   private static String version403 = "4.0.3";
   private static String VERSION_4_0_1 = "4.0.1";
   private static String VERSION_4_0_0 = "4.0.0";
   private static String VERSION_3_0_3 = "3.0.3";
   private static String version300 = "3.0.0";
   private static String VERSION_2_1_3 = "2.1.3";
   private static String VERSION_2_0_9 = "2.0.9";
   private static FileArchiveDao instance = null;
   private Connection connection = null;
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
   private PreparedStatement clearCuePointStatement;
   private PreparedStatement clearFileStatement;
   private PreparedStatement removeGroupsStatement;
   private String createFaFileSql;
   private Properties sqlProperties;
   private PreparedStatement deleteCuePointsByFileStatement;
   private PreparedStatement countFileGroupsStatement;
   private String archiveName;
   private String currentSql;
   private PreparedStatement addFileToGroupStatement;
   private String insertFaGroupSql;
   private String addHistoryFileSql;
   private String getPhSessionByIdSql;
   private String removeFaGroupsByParentGroupIdSql;
   private PreparedStatement updateFileHitsStatement;
   private PreparedStatement updateFileReplayGainStatement;
   private PreparedStatement updateBpmStatement;
   private PreparedStatement updateFileLastPlayedStatement;
   private PreparedStatement deleteFileStatement;
   private PreparedStatement clearFileGroupStatement;
   private PreparedStatement deleteFilesFromGroupStatement;
   private PreparedStatement checkConsistencyStatement;
   private PreparedStatement resetHitsStatement;
   private PreparedStatement deleteFileFromAllGroupsStatement;
   private boolean closed = false;
   private PreparedStatement clearLoopRangeStatement;
   private PreparedStatement addHistoryFileStatement;
   private PreparedStatement cleanupStatement;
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
   private String selectChildGroupsSql;
   public static boolean initialized = false;

   /**
    * Returns the value stored under key 'fa_version', or null when the row is missing or the query
    * fails. It also refreshes the cached connection from the provider.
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

   private boolean promptImportFileArchive() {
      File faDirFromUm4 = SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory();
      String confirmMessage = "SolvaTo 3 import";
      String confirmTitle = "Import FileArchive from SolvaTo 3 into SolvaTo 4?";
      String versionToImportTitle = "Update error";
      String versionToImportMessage = "Can not import FileArchive from SolvaTo 3.";
      // Despite the names, confirmTitle ends up holding the dialog message and confirmMessage the
      // title. They are passed to confirm in that order, and the "{version}" placeholder is
      // replaced in the message text.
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
         // True when the current archive directory is missing or holds no file that
         // NonEmptyFileFilter accepts. Only then is an import offered.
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
               confirmTitle = confirmTitle.replace("{version}", "2");
            } else {
               confirmTitle = confirmTitle.replace("{version}", "3");
            }

            // Option 0 is taken as the user accepting the import. Nothing is copied unless the
            // source directory exists and is non-empty.
            if (faDirFromUm3.isDirectory()
                    && faDirFromUm3.listFiles().length > 0
                    && DialogUtil.confirm((Component) WindowUtils2.getActiveFrame(), (Object) confirmTitle,
                    confirmMessage, 0)
                    == 0) {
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
                     break;
                  }
               }

               // True means the user accepted the import. A failed copy stops further copying and
               // shows an error, but the result is still true.
               return true;
            } else {
               return false;
            }
         } else {
            return false;
         }
      } catch (SecurityException e) {
         // Denied file access ends the import with an error dialog and a false result.
         if (this.logger != null) {
            this.logger.log(Level.WARNING, versionToImportMessage, e);
         }

         DialogUtil.showMessageDialog(WindowUtils2.getActiveFrame(), versionToImportMessage,
                 versionToImportTitle, 0);
         importFa = false;
         return importFa;
      }
   }

   private void upgradeFileArchive(String faVersion, boolean showDialog) {
      if (showDialog) {
         String confirmTitle = this.config.getText("general/dialogs/jdialog[@id='db_update']/title");
         String confirmMessage =
                 this.config.getText("general/dialogs/jdialog[@id='db_update']/message");
         int choice =
                 DialogUtil.confirm((Component) WindowUtils2.getActiveFrame(), (Object) confirmMessage, confirmTitle,
                         0);
         // Any answer other than option 0 quits the application and skips the upgrade entirely.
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
      // On failure the database files are deleted and the version check runs again with true. The
      // archive is marked closed only if that second check also fails.
      if (!(upgradeSuccessfull = this.runUpgradeScript(faVersion))) {
         this.shutdownCompact();
         ConnectionManager.deleteDatabaseFiles();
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

   private boolean runUpgradeScript(String faVersion) {

      String up40;
      // The script is looked up by the stored version. For example, version "4.0.3" reads property
      // "UPGRADE_4.0.3". A missing property fails the upgrade.
      if ((up40 = this.sqlProperties.getProperty((new StringBuilder("UPGRADE_")).append(faVersion).toString())) == null) {
         this.logger.warning(
                 (new StringBuilder("No upgrade script found for version ")).append(faVersion).toString());
         return false;
      } else {
         // Placeholders are regex patterns, so their braces must stay escaped. Each one is
         // replaced everywhere in the script.
         up40 =
                 up40.replaceAll("\\{fa_group_parent_id\\}", SystemGroup.ROOT.getGroupId());
         up40 =
                 up40.replaceAll("\\{fa_group_played_songs\\}", SystemGroup.PLAY_HISTORY.getLabel());
         up40 = up40.replaceAll("\\{fa_group_id\\}", SystemGroup.PLAY_HISTORY.getGroupId());
         up40 = up40.replaceAll("\\{fa_group_youtube_name\\}", SystemGroup.YOUTUBE.getLabel());
         up40 = up40.replaceAll("\\{fa_group_youtube_id\\}", SystemGroup.YOUTUBE.getGroupId());
         // Paths go through quoteReplacement because replaceAll treats "\" and "$" in the
         // replacement as special. Without it, a Windows path would be mangled or throw.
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
         String srcColumnDatatype = "VARCHAR_IGNORECASE";
         // The src column type is chosen once per script run. VARCHAR_IGNORECASE is used unless
         // checkSortDisabled returns true.
         if (this.checkSortDisabled()) {
            srcColumnDatatype = "LONGVARCHAR";
         }

         up40 = up40.replaceAll("\\{src_column_datatype\\}", srcColumnDatatype);
         // The script is cut on every ";" with no regard for quoting, so a semicolon inside an SQL
         // string literal in an upgrade script would split that statement in two.
         String[] statements = up40.split(";");
         boolean ok = true;
         Statement statement = null;
         Savepoint savepoint = null;

         try {
            savepoint = this.connection.setSavepoint("sp1");
            statement = this.connection.createStatement();
            String[] scriptStatements = statements;
            int statementCount = statements.length;

            for (int index = 0; index < statementCount; ++index) {
               String stmt;
               // Empty pieces, such as the one after a trailing ";", are skipped. Trimming happens
               // only after this length check.
               if ((stmt = scriptStatements[index]).length() > 0) {
                  // "executeUpgrade=<version>" runs the upgrade script of another version
                  if ((stmt = stmt.trim()).startsWith("executeUpgrade")) {
                     // A line "executeUpgrade=<version>" runs that version's script on the same
                     // connection, and its result is ANDed in. The nested call sets and, on
                     // failure, rolls back to its own savepoint named "sp1".
                     ok &=
                             this.runUpgradeScript(stmt.substring(stmt.indexOf("=") + 1));
                  } else {
                     int result = statement.executeUpdate(stmt);
                     // A result of -1 counts as failure for that step, and the remaining
                     // statements still run.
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

            // Rolls back to the savepoint only when some step failed. Nothing here commits or
            // releases the savepoint, so on success the changes stay in the connection's current
            // transaction.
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
    * Prepares every statement on the current connection. The first SQLException stops the run and
    * returns false, and statements prepared before it stay assigned.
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
         this.selectChildGroupsStatement =
                 this.connection.prepareStatement(this.selectChildGroupsSql);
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
         // 1003 and 1007 are the JDBC constants TYPE_FORWARD_ONLY and CONCUR_READ_ONLY.
         this.historySessionsStatement = this.connection.prepareStatement(this.currentSql, 1003,
                 1007);
         this.playHistoryStatement = this.connection.prepareStatement(this.getAllPhFilesForSessionSql
                 , 1003, 1007);
         // 1008 is the JDBC constant CONCUR_UPDATABLE, so results from this statement can be
         // changed in place.
         this.clearPhSessionStatement =
                 this.connection.prepareStatement(this.clearPhSessionSql, 1003, 1008);
         this.clearPhFileStatement =
                 this.connection.prepareStatement(this.clearPhFileSql, 1003, 1008);
         this.fileRecordStatement =
                 this.connection.prepareStatement(this.getPhSessionByIdSql, 1003, 1007);
         this.deletePhSessionStatement =
                 this.connection.prepareStatement(this.removePhSessionByIdSql, 1003, 1008);
         this.selectGroupStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty("UPDATE_PH_SESSION"));
         this.allFilesStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty(
                         "SELECT_ALL_FA_FILES_FROM_PLAYHISTORY"));
         this.deleteSessionFilesStatement =
                 this.connection.prepareStatement(this.sqlProperties.getProperty(
                         "REMOVE_PH_FILES_BY_PH_SESSION_ID"));
         this.cleanupStatement =
                 this.connection.prepareStatement(this.removeFaGroupsByParentGroupIdSql);
         success = true;
      } catch (SQLException e) {
         SQLException ex = e;
         e.printStackTrace();
         this.logger.log(Level.WARNING, "", ex);
      }

      return success;
   }

   /**
    * Switches the database script format to binary. A failure is only logged, and the method
    * reopens the cached connection from the provider first.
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

   private Connection getConnection() {
      return this.connection;
   }

   /**
    * Looks first among the groups yielded by iterating the root group, then falls back to a
    * database lookup by id.
    */
   public final ArchiveGroup getSearchResultsGroup() {
      ArchiveGroup res = null;

      for (ArchiveGroup t : (Iterable<ArchiveGroup>) this.rootGroup) {
         if (t.getUniqueId().equals(SystemGroup.SEARCH_RESULTS.getGroupId())) {
            res = t;
            break;
         }
      }

      if (res == null) {
         res = this.getGroupById(SystemGroup.SEARCH_RESULTS.getGroupId());
      }

      if (res != null) {
         // The special foreground colour is applied on every call, whichever source the group came
         // from.
         res.setColor(Theme.specialGroupForeground);
      }

      return res;
   }

   /**
    * Returns null for a null id, an empty id or the text "null", and also once the archive is
    * closed. Other ids are read from the database, and null comes back when no row matches or the
    * query fails.
    */
   public final ArchiveGroup getGroupById(String id) {
      if (id != null && id.length() > 0 && !id.equals("null")) {
         if (this.isClosed2()) {
            return null;
         } else if (id.equals(SystemGroup.ROOT.getGroupId())) {
            // The root group is never queried. The in-memory instance is returned, so callers
            // share it.
            return this.rootGroup;
         } else {
            ArchiveGroup res = null;

            try {
               this.fileStatement.setString(1, id);
               ResultSet rs = this.fileStatement.executeQuery();
               HashMap columns = this.mapColumnPositions(rs);
               if (rs.next()) {
                  // With a null parent, readGroupWithParent calls back into this method for the
                  // parent id. Loading one group therefore costs one query per ancestor, up to the
                  // root.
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
    * Builds a group from the current row without resolving its parent object. Only the parent id
    * is set.
    */
   private ArchiveGroup readGroup(ResultSet rs, HashMap columnMap) {
      ArchiveGroup group = new ArchiveGroup();

      try {
         // A non-null intelligent-query column makes the group an ItemGroup instead of a plain
         // ArchiveGroup.
         if (rs.getBytes((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_INTELLIGENT_GROUP_QUERY.index)) != null) {
            group = new ItemGroup();
         }

         String id = rs.getString((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_ID.index));
         group.setUniqueId(id);
         group.setName(rs.getString((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_NAME.index)));
         group.setParentId(rs.getString((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_PARENT_ID.index)));
         group.parseColor(rs.getString((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_FGCOLOR.index)));
         String path = rs.getString((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_PATH.index));
         // the recordings and YouTube groups always point to the currently configured directories
         if (id != null && id.equals(SystemGroup.RECORDINGS.getGroupId())) {
            // A stored non-null path for the recordings or YouTube group is replaced by the
            // currently configured directory. A null path stays null.
            if (path != null && !path.equals(SystemPreferences.getInstance().master_getMixRecordingOutputDirectory())) {
               path = SystemPreferences.getInstance().master_getMixRecordingOutputDirectory();
            }
         } else if (id != null && id.equals(SystemGroup.YOUTUBE.getGroupId()) && path != null && !path.equals(SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath())) {
            path = SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath();
         }

         group.setDescription(path);
         group.setSortOrder(rs.getInt((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_GROUP_POS.index)));
         group.setImageData(rs.getBytes((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_INTELLIGENT_GROUP_QUERY.index)));
      } catch (SQLException e) {
         this.logger.log(Level.WARNING, "", e);
         // Any read error yields null rather than a half-filled group.
         group = null;
      }

      return group;
   }

   /**
    * Same as readGroup, but it also sets the parent object and keeps the stored path unchanged.
    */
   private ArchiveGroup readGroupWithParent(ResultSet rs, ArchiveGroup parent
           , HashMap columnMap) {
      ArchiveGroup group = new ArchiveGroup();

      try {
         if (rs.getBytes((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_INTELLIGENT_GROUP_QUERY.index)) != null) {
            group = new ItemGroup();
         }

         group.setUniqueId(rs.getString((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_ID.index)));
         group.setName(rs.getString((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_NAME.index)));
         if (parent == null) {
            // Parent resolution recurses through getGroupById and stops at the root id or at an id
            // with no row.
            group.setParent(this.getGroupById(rs.getString((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_PARENT_ID.index))));
         } else {
            group.setParent(parent);
         }

         group.setParentId(rs.getString((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_PARENT_ID.index)));
         group.parseColor(rs.getString((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_FGCOLOR.index)));
         group.setDescription(rs.getString((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_PATH.index)));
         group.setSortOrder(rs.getInt((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_GROUP_POS.index)));
         group.setImageData(rs.getBytes((Integer) columnMap.get(ArchiveColumn.ENUM_FA_GROUP_COL_INTELLIGENT_GROUP_QUERY.index)));
      } catch (SQLException e) {
         this.logger.log(Level.WARNING, "", e);
         group = null;
      }

      return group;
   }

   public final Properties getProperties() {
      return this.sqlProperties;
   }
}
