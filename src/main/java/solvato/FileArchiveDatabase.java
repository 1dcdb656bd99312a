/*
 * Opens and holds the JDBC connection to the HSQLDB file archive. Single-instance mode reads the
 * files under the current archive directory directly; multi-instance mode goes through an HSQL
 * server, which a server instance starts in-process and a client reaches by its configured
 * address. Callers take the lazily built singleton from getInstance and then call getConnection or
 * ensureConnection, and both go through openDatabase, which overwrites the shared connection
 * field. On an SQLException, openDatabase recovers by deleting a lock file, terminating another
 * instance, falling back to file mode or rebuilding the files; if none of these works it aborts
 * startup or exits the application.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hsqldb.Server;

public final class FileArchiveDatabase
{
  /**
   * Built on the first getInstance call; because that method is synchronized, two threads cannot
   * create two instances.
   */
  private static FileArchiveDatabase instance;
  /**
   * Every openDatabase call that connects replaces this field, including the recursive retries, so
   * callers read the connection back from here after the call.
   */
  private Connection connection;
  /**
   * Archive directory, separator and base name default; deleteDatabaseFiles and the lock-file
   * check build their file names from the same directory and base name.
   */
  private String dbPath;
  private Logger logger;
  private I18nManager2 bundle;
  /**
   * Becomes true only when this process itself brought the HSQL server online.
   */
  public boolean serverStarted;

  public final boolean isServerStarted()
  {
    return this.serverStarted;
  }
  private void setServerStarted(boolean started) {
    this.serverStarted = started; } 
  public static synchronized FileArchiveDatabase getInstance() {
    if (instance == null) {
      instance = new FileArchiveDatabase();
    }
    return instance;
  }

  private FileArchiveDatabase()
  {
    this.serverStarted = false;

    this.logger = Logger.getLogger(getClass().getName());
    this.bundle = ComponentFactory.getInstance();

    // With archive directory /x/archive and separator /, dbPath becomes /x/archive/default.
    this.dbPath = String.format("%s%s%s", new Object[] { SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory().getAbsolutePath(), File.separator, "default" });
    // Connects eagerly; any failure is handled inside openDatabase and can end startup while the
    // singleton is still being built.
    openDatabase(this.dbPath, false);
  }

  private String getDbPath() {
    return this.dbPath;
  }

  public final Connection getConnection()
  {
    // Reopens on every call instead of checking the stored connection, so each successful call
    // replaces it with a new one.
    openDatabase(this.dbPath, false);
    return this.connection;
  }

  private Connection connect(String path)
  {
    openDatabase(path, false);
    return this.connection;
  }

  private void startEmbeddedServer()
  {
    if ((!SystemPreferences.getInstance().fa_isMultiInstanceMode()) || (!SystemPreferences.getInstance().fa_isServerInstance())) {
      return;
    }

    boolean[] startedFlag = { false };
    final StartupStateServer server = new StartupStateServer(startedFlag);

    server.setTrace(false);
    server.setNoSystemExit(true);
    server.setSilent(true);

    server.setDatabaseName(0, "default");
    server.setDatabasePath(0, this.dbPath);

    try
    {
      server.checkRunning(true);
    } catch (RuntimeException e) {
      int state = server.start();
      if (!startedFlag[0])
      {
        this.logger.info("Couldn't start DB server: " + state + ". Maybe I'm a client :)");
      }
      else
      {
        this.logger.info("DB server started.");
        this.serverStarted = true;
      } }
  }

  /**
   * retry marks a second attempt; for codes 1 or 29 a failed retry aborts startup instead of
   * retrying again.
   */
  private Connection openDatabase(String path, boolean retry)
  {
    try
    {
      // Loads the driver class so DriverManager can find it; if the class is missing this is only
      // logged, and the connect below then fails with an SQLException.
      Class.forName("org.hsqldb.jdbcDriver");
    } catch (ClassNotFoundException e) {
      this.logger.log(Level.WARNING, "HSQL-DB-Driver not found!", e);
    }
    try
    {
      Object serverUrl;
      if (SystemPreferences.getInstance().fa_isMultiInstanceMode()) {
        // A server instance hosts the database in this process before it connects to it as a
        // client.
        if ((SystemPreferences.getInstance().fa_isMultiInstanceMode()) && (SystemPreferences.getInstance().fa_isServerInstance()))
        {
          int state = -1;

          boolean[] startedFlag = { false };
          // Because the server's setState override sets startedFlag[0], the code below can tell
          // whether start() reached the online state; the returned state is only logged.
          final StartupStateServer server = new StartupStateServer(startedFlag);

          server.setTrace(false);
          server.setNoSystemExit(true);
          server.setSilent(true);

          server.setDatabaseName(0, "default");
          server.setDatabasePath(0, this.dbPath);
          try
          {
            // A newly created server object is not running, so checkRunning(true) throws and
            // start() is attempted in the catch block.
            server.checkRunning(true);
          } catch (RuntimeException e) {
            state = server.start();

            if (!startedFlag[0])
            {
              // A failed start is only logged, and the connection attempt below still goes ahead.
              this.logger.info("Couldn't start DB server: " + state + ". Maybe I'm a client :)");
            }
            else
            {
              this.logger.info("DB server started.");
              this.serverStarted = true;
            } }
        }
        String urlPattern = "hsql://%s/default";
        if (SystemPreferences.getInstance().fa_isServerInstance())
          serverUrl = String.format(urlPattern, new Object[] { "localhost" });
        else {
          serverUrl = String.format(urlPattern, new Object[] { SystemPreferences.getInstance().fa_getServerAddress() });
        }

        Object jdbcUrl = String.format("jdbc:hsqldb:%s", new Object[] { serverUrl });

        // Both the server URL and the file URL connect as user sa with an empty password.
        this.connection = DriverManager.getConnection((String)jdbcUrl, "sa", "");
      } else {
        // Single-instance mode opens the given path directly; dbPath /x/archive/default gives
        // jdbc:hsqldb:file:/x/archive/default.
        String fileUrl = String.format("jdbc:hsqldb:file:%s", new Object[] { path });

        this.connection = DriverManager.getConnection(fileUrl, "sa", "");
      }
    } catch (SQLException e) {
      // Math.abs makes -29 and 29 match alike; codes 1 and 29 take the lock and retry branch, and
      // every other code takes the fallback or rebuild branch.
      int errorCode = Math.abs(e.getErrorCode());
      this.logger.info("FileArchive corrupt. error-code= " + errorCode);
      Object titleOrLockFile;
      Object dialogText;
      if ((errorCode == 1) || (errorCode == 29))
      {
        if (retry)
        {
          this.logger.log(Level.INFO, "second try => Database hsql could not be created: ", e);
          BugReporter.getInstance().showDebugDialog();

          titleOrLockFile = this.bundle.getText("errors/jdialog[@id='unspecified_error']/title");
          String message = this.bundle.getText("errors/jdialog[@id='unspecified_error']/message");

          MessageBox.showQuestion(WindowUtils2.getActiveFrame(), message, (String)titleOrLockFile);
          // After abortStartup, control falls through to the final return, which returns the
          // connection field unchanged.
          StartupTimer.getInstance().abortStartup(false);
        }
        else {
          this.logger.log(Level.INFO, "Database hsql could not be created. error-code=" + errorCode, e);

          // The lock file is default.lck in the current archive directory; removing it lets the
          // single retry connect if the lock was what blocked the open.
          titleOrLockFile = new File(SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory().getAbsolutePath().concat(File.separator).concat("default.lck"));

          // A delete is tried only when the file exists, and a failed delete moves on to
          // terminating the other instance.
          if ((((File)titleOrLockFile).exists()) && 
            (((File)titleOrLockFile).delete()))
          {
            openDatabase(path, true);
            return this.connection;
          }

          // The second remedy: if another running instance could be terminated, the open is
          // retried once with retry set to true.
          if (AppUtils.terminateOtherInstance()) {
            openDatabase(path, true);
            return this.connection; }

          // If neither remedy works, the debug dialog is shown, startup is aborted and the
          // unchanged connection is returned.
          this.logger.info("Couldn't kill other um instance!");
          BugReporter.getInstance().showDebugDialog();
          StartupTimer.getInstance().abortStartup(false);
        }
      }
      else
      {
        // Multi-instance mode is switched off so the retry takes the file URL; this retry passes
        // false and uses dbPath, not the path passed in.
        if (SystemPreferences.getInstance().fa_isMultiInstanceMode()) {
          SystemPreferences.getInstance().fa_setMultiInstanceMode(false);
          openDatabase(this.dbPath, false);
          return this.connection;
        }

        titleOrLockFile = this.bundle.getText("errors/jdialog[@id='db_corrupt_rebuild']/title");

        dialogText = this.bundle.getText("errors/jdialog[@id='db_corrupt_rebuild']/message");

        // If the rebuild dialog returns 0, the database files are deleted and the open is retried
        // once with retry set to true.
        int choice = MessageBox.showOptions(WindowUtils2.getActiveFrame(), (String)dialogText, (String)titleOrLockFile, 0, 0, null, null, null);

        if (choice == 0) {
          boolean deleted = deleteDatabaseFiles();
          if (deleted) {
            openDatabase(path, true);
            return this.connection;
          }

          // A counted file could not be deleted, so an error dialog is shown in place of the
          // retry.
          dialogText = this.bundle.getText("errors/jdialog[@id='db_corrupt_rebuild_error']/title");

          String errorMessage = this.bundle.getText("errors/jdialog[@id='db_corrupt_rebuild_error']/message");

          MessageBox.showQuestionOfType(WindowUtils2.getActiveFrame(), errorMessage, (String)dialogText, 0, 0);
        }

        // Both a declined rebuild and a failed deletion end here.
        StartupTimer.getInstance().exitApplication();
      }
    }

    return this.connection;
  }

  /**
   * Deletes the backup, properties, script and data files for base name default. Only the script
   * and data deletions count toward the result, and files that do not exist count as success, so
   * an empty directory returns true.
   */
  public static boolean deleteDatabaseFiles() {
    boolean deleted = true;
    File archiveDir = SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory();

    File backupFile = new File(archiveDir.getAbsolutePath().concat(File.separator).concat("default.backup"));

    File propertiesFile = new File(archiveDir.getAbsolutePath().concat(File.separator).concat("default.properties"));

    File scriptFile = new File(archiveDir.getAbsolutePath().concat(File.separator).concat("default.script"));

    File dataFile = new File(archiveDir.getAbsolutePath().concat(File.separator).concat("default.data"));
    if (backupFile.exists())
      backupFile.delete();
    if (propertiesFile.exists())
      propertiesFile.delete();
    // The &= keeps the result false once a counted delete fails; a deleted script with an
    // undeleted data file gives false.
    if (scriptFile.exists())
      deleted &= scriptFile.delete();
    if (dataFile.exists())
      deleted &= dataFile.delete();
    return deleted;
  }

  /**
   * Reopens only when there is no connection or it is closed, unlike getConnection, which reopens
   * on every call; if isClosed throws, the error is logged and the current connection is returned.
   */
  public final Connection ensureConnection()
  {
    try
    {
      if ((this.connection == null) || (this.connection.isClosed()))
      {
        openDatabase(this.dbPath, false);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    }
    return this.connection;
  }

  public final void closeConnection()
  {
    try
    {
      // The field still holds the closed connection afterwards, so a later ensureConnection sees
      // isClosed true and reopens.
      this.connection.close();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    }
  }
}
