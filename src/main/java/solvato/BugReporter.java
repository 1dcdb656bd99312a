/*
 * Sets up java.util.logging for the program, keeps backups of the previous log file, and sends the
 * log text with system data to a report server as an HTTP POST. initLogging has to run first: it
 * assigns the static logger, which readLogText, sendBugReport and UncaughtExceptionLogger all
 * write through. It copies the old log to a backup before the new logging configuration is read,
 * so the old contents survive. showDebugDialog reads the log and, if it contains "Exception", asks
 * the user and runs a BugReportTask on its own thread, which calls sendBugReport.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringBufferInputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import model.PlayerNative;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.RegexFileFilter;

/**
 * Sets up logging and sends bug reports.
 */
public final class BugReporter
{

    /**
     * Created lazily by getInstance; the synchronized accessor keeps two threads from each
     * creating an instance.
     */
    private static BugReporter instance = null;

    /**
     * Null until initLogging assigns it, so logging calls in this class and in
     * UncaughtExceptionLogger need initLogging to have run before them.
     */
    static Logger logger;

    /**
     * getLogFilePath joins this name to the log directory; backups get names built from the full
     * path plus ".bak" and a number, such as log.txt.bak0.
     */
    private static String logFileName = "log.txt";

    /**
     * Stored in encrypted form; sendBugReport passes it to LicenceKeyStore.decrypt to get the
     * report URL.
     */
    private static String reportUrlKey =
            "Ql63UnguOJndrOK3YFNb1IlYIVuRyZogZWRmajvMxg33Bq9VtT4d4RZmclKgivgBvashbTwsAXydhUN9Y6eDfQjPYvy1C0AM";

    
    /**
     * Returns the shared instance.
     */
    public final static synchronized BugReporter getInstance ()
    {
        if (instance == null)
        {
            instance = new BugReporter();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private BugReporter ()
    {

    } // end constructor()

    /**
     * Initialises logging.
     */
    public final void initLogging ()
    {
        // make a Backup from the last Log file
        backupLogFile();


        String appPreferencesDir = SystemPreferences.getInstance().getLogfilesDirectory();
        // The path is placed into properties text, where a backslash starts an escape, so C:\logs
        // becomes C:/logs before the substitution below.
        appPreferencesDir = appPreferencesDir.replaceAll("\\\\", "/");

        
        String conffile = "loggerconf_default.ini";
        // When the system property solvato.logging.config.file is set, it names another resource
        // under /res/system/ to use instead of the default.
        String selectedFile = System.getProperty("solvato.logging.config.file");
        conffile = selectedFile != null ? selectedFile : conffile;
        

        // The configuration is read from the classpath, not from the file system.
        String logProperties = FileUtils3.readStream(getClass().getResourceAsStream("/res/system/" + conffile));

        // Each {appPrefsDir} placeholder in the configuration becomes the log directory, so the
        // configured handlers write there.
        logProperties = logProperties.replace("{appPrefsDir}", appPreferencesDir);

        // readConfiguration reads the stream as ISO-8859-1 properties, so characters above 0xFF
        // (for example in a user's directory name) must be escaped first or they would be misread.
        StringBufferInputStream logPropertyStream = new StringBufferInputStream(escapeNonLatin1(logProperties));

        try
        {
            // If this fails, the stack trace is printed and setup goes on with the remaining
            // steps.
            LogManager.getLogManager().readConfiguration(logPropertyStream);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }


        logger = Logger.getLogger(getClass().getName());




        // Output from the jaudiotagger library is cut down to warnings and worse, written to its
        // own file below.
        Logger orgLog = Logger.getLogger("org.jaudiotagger");
        orgLog.setLevel(Level.WARNING);

        FileHandler fh = null;
        
        try
        {
        	// A size limit of 1,000,000 bytes with a count of one file means the file is started
        	// over when full rather than rotated into several files.
        	fh = new FileHandler(appPreferencesDir + "/id3tagginglog.txt", 1000000, 1);
            fh.setLevel(Level.WARNING);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        
        // fh stays null if the file could not be opened; then no extra handler is added.
        if (fh != null)
        {
            orgLog.addHandler(fh);
        }

        // handle uncaught exceptions
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionLogger(this));

        // log the system data
        SystemInfo sysInfo = new SystemInfo();
        // The system data is logged as one entry between two separator lines, so it appears near
        // the top of each new log.
        logger.info("--------System Data----------");
        StringBuffer log = new StringBuffer();
        sysInfo.appendReportLines(log);
        logger.info(log.toString());
        logger.info("-----------------------------");
        // The native player gets the same directory for its dump files.
        PlayerNative.setDumpFolder(appPreferencesDir);
        
    } // end initLogging()

    /*
     * Makes a backup copy of the last log file which will be overwritten again after start up logging.
     */
    private static void backupLogFile ()
    {
        // The path is the same one the new configuration writes to, so the copy must be made
        // before logging starts.
        String logFilePath = BugReporter.getLogFilePath();

        File logFile = new File(logFilePath);
        if (logFile.exists())
        {
            // transfer data to backup logfile
            long lastModified = logFile.lastModified();
            // Picks a free backup name, or reuses the oldest backup once there are five or more.
            File file = createBackupFile(logFilePath);

            FileUtils3.copyFile(logFile, file);
            // The copy gets the original modification time, so that createBackupFile can compare
            // backups by age on later runs.
            file.setLastModified(lastModified);
        }
    } // end backupLogFile()

    /**
     * Returns all log files in the log directory.
     *
     * @return The log files.
     */
    public static File[] listLogFiles ()
    {
        LogFileFilter2 logFileFilter = new LogFileFilter2();
        File file = new File(SystemPreferences.getInstance().getLogfilesDirectory());
        
        return file.listFiles(logFileFilter);
    } // end listLogFiles()

    /*
     * Returns the file to which the log file is backed up.
     */
    private static File createBackupFile (String aLogFilePath)
    {
        String s = SystemPreferences.getInstance().getLogfilesDirectory();
        File logFilesDir = new File(s);
        File logFile = new File(aLogFilePath);
        File backupFile = logFile;

        // getBaseName of ".../log.txt" gives "log", so the regex is log.txt.bak.* and matches
        // names such as log.txt.bak0.
        String baseName = FilenameUtils.getBaseName(aLogFilePath) + ".txt.bak.*";
        RegexFileFilter regexFileFilter = new RegexFileFilter(baseName);

        File[] files = logFilesDir.listFiles((java.io.FileFilter) regexFileFilter);

        // Starting from the log file's own time, each backup with an earlier modification time
        // takes its place, so the result is the oldest among them.
        if (files.length >= 5)
        {
            // reuse the oldest backup file
            for (File file : files)
            {
                if (file.lastModified() < backupFile.lastModified())
                {
                    backupFile = file;
                }
            }
        }
        else
        {
            // find an unused backup name
            backupFile = null;
            int i = 0;
            // Tries log.txt.bak0, bak1 and so on until a name is free; for example, with bak0 and
            // bak1 present it returns bak2.
            while (backupFile == null || backupFile.exists())
            {
                backupFile = new File(aLogFilePath + ".bak" + i);
                i++;

                // On the sixth name, bak5, the loop stops: that file is deleted if present and
                // returned.
                if (i > 5)
                {
                    backupFile.delete();
                    break;
                }
            }
        }

        return backupFile;
    } // end createBackupFile()

    /**
     * Returns the path of the log file.
     *
     * @return Absolute path of the log file.
     */
    public static String getLogFilePath ()
    {
        String path = SystemPreferences.getInstance().getLogfilesDirectory();
        // The directory is expected to have no trailing separator.
        String logFilePath = path + File.separator + logFileName;

        return logFilePath;
    } // end getLogFilePath()

    /*
     * Writes characters beyond Latin-1 as unicode escapes, which the properties reader understands.
     */
    private static String escapeNonLatin1 (String aText)
    {
        StringBuilder sb = new StringBuilder(aText.length());
        for (int i = 0; i < aText.length(); i++)
        {
            char c = aText.charAt(i);
            if (c > 0xFF)
            {
                sb.append(String.format("\\u%04x", (int) c));
            }
            else
            {
                sb.append(c);
            }
        }
        return sb.toString();
    } // end escapeNonLatin1()

    /**
     * Reads the content of the log file.
     *
     * @return The content of the file.
     */
    private static String readLogText ()
    {
        
            StringBuffer logText = new StringBuffer();
            BufferedReader br = null;
            String zeile = null;
            String pathToLog = getLogFilePath();

            File logFile = new File(pathToLog);

            // With no log yet the result is empty, so showDebugDialog finds no exceptions and
            // offers nothing.
            if (!logFile.exists())
            {
                // no log file generated yet
                return "";
            }

            try
            {
                br = new BufferedReader(new FileReader(logFile));
                // read all lines from file
                while ((zeile = br.readLine()) != null)
                {
                    // Each line gets a leading newline, so the text starts with "\n" and line
                    // endings become plain newlines.
                    logText.append("\n").append(zeile);
                }
            }
            catch (IOException ex)
            {
                // On a read error, the text read so far is returned.
                logger.log(Level.WARNING, "", ex);
                ex.printStackTrace();
            }
            finally
            {
                if (br != null)
                {
                    try
                    {
                        br.close();
                    }
                    catch (IOException e)
                    {
                        logger.log(Level.WARNING, "", e);
                        e.printStackTrace();
                    }
                }
            }
            return logText.toString();
    
    } // end readLogText()

    /**
     * Offers to send a bug report if the log file contains exceptions.
     */
    public final void showDebugDialog ()
    {
        String str = readLogText();
        // A plain substring test: any line containing the word "Exception" counts, whether or not
        // it is a stack trace.
        boolean hasExceptions = str.contains("Exception");
        if (hasExceptions)
        {
            String title = ComponentFactory.getInstance().getText("debug/debugdialog/title");
            String message = ComponentFactory.getInstance().getText("debug/debugdialog/message");

            // A result of 0 means the user chose yes.
            int selection = MessageBox.showChoiceOfType(MainWindow2.getInstance(), message, title, 0, 0);

            // yes?
            if (selection == 0)
            {
                
                // The log text read above is passed to the task, which hands it to sendBugReport
                // as aMessage.
                Thread sendMailThread = new Thread(new BugReportTask(this, str));
                sendMailThread.start();

                try
                {
                    // The caller blocks for at most 30 seconds; if the send takes longer, this
                    // method returns while the thread keeps running.
                    sendMailThread.join(30000);
                }
                catch (InterruptedException ex)
                {
                	ex.printStackTrace();
                }
            } // end if
        }
    } // end showDebugDialog()

    private boolean sendReportWithoutEmail ()
    {
        return sendBugReport(null);
    }

    /**
     * Sends the log file and the system data to the bug report server.
     *
     * @param aMessage Sent as the user e-mail field.
     * @return true if the server answered with status 200.
     */
    public static boolean sendBugReport (String aMessage)
    {
        boolean success = false;

        SystemInfo sysInfo = new SystemInfo();
        // Startup duration is recorded on the SystemInfo before any of its values are used.
        long startupDuration = StartupController.startupDuration;
        sysInfo.setStartupTime(startupDuration);

        StringBuffer buffer = new StringBuffer();
        buffer.append("username=").append(sysInfo.userName);
        // A null aMessage appends the text "null"; otherwise it is URL-encoded with the platform
        // default charset.
        buffer.append("&useremail=").append(aMessage != null ? URLEncoder.encode(aMessage) : null);
        buffer.append("&runtime=").append(sysInfo.getUptimeText());
        buffer.append("&pidfile=").append("?");

        String logText = BugReporter.readLogText();
        // The log is URL-encoded because it goes into a form-encoded body; username and licence
        // are appended as they are.
        String encodedLog = URLEncoder.encode(logText);
        buffer.append("&umlog=").append(encodedLog);
        buffer.append("&licence=").append(sysInfo.licence);

        String query = buffer.toString();

        URL url = null;
        try
        {
            // The decrypted text gives the protocol and path of the report URL.
            String reportUrl = LicenceKeyStore.getInstance().decrypt(reportUrlKey);
            url = new URL(reportUrl);
            url = new URL(url, "//" + System.getProperty("bugreport.server", "localhost:8884") + url.getFile());
        }
        catch (MalformedURLException ex)
        {
            // url stays null, and no connection is tried.
            logger.log(Level.WARNING, "", ex);
        }

        if (url != null)
        {
            try
            {
                HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();

                try
                {
                    urlConn.setRequestMethod("POST");
                    urlConn.setDefaultUseCaches(false);
                    urlConn.setUseCaches(false);
                    urlConn.setDoOutput(true);
                    urlConn.setDoInput(true);
                    // writeBytes writes one byte per character, so the character count equals the
                    // byte count sent.
                    urlConn.setRequestProperty("Content-Length", String.valueOf(query.length()));
                    urlConn.connect();

                    // Postdaten senden
                    DataOutputStream out = new DataOutputStream(urlConn.getOutputStream());
                    out.writeBytes(query);
                    out.flush();
                    out.close();

                    // Waits for the server's reply.
                    int respCode = urlConn.getResponseCode();

                    // Only status 200 counts as success; any other code is logged and the method
                    // returns false.
                    if (respCode == 200)
                    {
                        success = true;
                        logger.info("Bugreport successfully send!");
                    }
                    else
                    {
                        logger.warning("Couldn't send bugreport. ResponseCode = " + respCode);

                    }

                    // Reached only when sending and reading the response did not throw.
                    urlConn.disconnect();
                }
                catch (IOException ex)
                {
                    // sending failed, the report counts as not sent
                }
            }
            catch (IOException ex)
            {
                // no connection, the report counts as not sent
            }
        }

        // False unless the server answered with 200.
        return success;
    } // end sendBugReport()
} // end class BugReporter
