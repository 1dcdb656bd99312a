/*
 * Prepares logging for an application directory. Before loading the logging configuration it
 * copies any existing log.txt and errors.txt to a numbered backup. It then reads a configuration
 * template from the classpath, fills in the directory and installs the result into the JDK
 * LogManager. One lazily created instance keeps the directory, and the path helpers, the file
 * listing and the backup step all build on it, so init must run before them.
 */
package solvato;

import java.io.File;
import java.io.StringBufferInputStream;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public final class LogSetup
{

    /**
     * Synchronized so that two threads calling this first cannot create two instances.
     */
    private static synchronized LogSetup getInstance()
    {
        if (instance == null) {
            instance = new LogSetup();
        }
        return instance;
    }

    private static String errorsFileName = "errors.txt";
    private static String logFileName = "log.txt";
    private static LogSetup instance;
    private static Logger logger;
    /**
     * Application directory with backslashes turned into forward slashes; set by init and null
     * until then.
     */
    private String appDir;

    protected LogSetup()
    {

    }

    private File[] findLogFiles()
    {
        final LogFileFilter logFilter = new LogFileFilter(this);
        final File dir = new File(this.appDir);
        final File[] files = dir.listFiles(logFilter);
        return files;
    }

    private void init(String appDir)
    {
        this.appDir = appDir;
        // Windows separators are normalized, e.g. C:\app becomes C:/app; File.separator is still
        // the one appended when paths are built below.
        this.appDir = appDir.replaceAll("\\\\", "/");
        String previousLogFileName;

        previousLogFileName = new StringBuilder().append(this.appDir).append(File.separator).append(LogSetup.logFileName).toString();
        File previousLogFile = new File(previousLogFileName);
        // The current file is copied, not moved, to the next free .bakN name.
        if (previousLogFile.exists()) {
            File newPreviousLogFile = nextBackupFile(previousLogFileName);
            FileUtils3.copyFile(previousLogFile, newPreviousLogFile);

        }
        previousLogFileName = new StringBuilder().append(this.appDir).append(File.separator).append(LogSetup.errorsFileName).toString();
        previousLogFile = new File(previousLogFileName);
        if (previousLogFile.exists()) {
            File newPreviousLogFile = nextBackupFile(previousLogFileName);
            FileUtils3.copyFile(previousLogFile, newPreviousLogFile);
        }

        String defaultConfigFileName = "loggerconf_default.ini";

        // The app.logging.config.file property chooses a different resource name under
        // /res/system/; every {appPrefsDir} in the template is then replaced with the directory.
        String configFile = System.getProperty("app.logging.config.file");
        if (configFile == null) {
            configFile = defaultConfigFileName;
        }


        String configString = FileUtils3.readStream(getClass().getResourceAsStream("/res/system/" + configFile));
        configString = configString.replace("{appPrefsDir}", this.appDir);
        final StringBufferInputStream confStream = new StringBufferInputStream(configString);

        try {
            // A configuration that fails to load is only printed, and init still returns normally.
            LogManager.getLogManager().readConfiguration(confStream);

        } catch (final Exception ex) {
            ex.printStackTrace();
        }

        Logger.getLogger(getClass().getName());

    }

    private void rotateLogs()
    {
        String previousLogFileName;
        previousLogFileName = new StringBuilder().append(this.appDir).append(File.separator).append(LogSetup.logFileName).toString();
        File previousLogFile = new File(previousLogFileName);
        if (previousLogFile.exists()) {
            final File newPreviousLogFile = nextBackupFile(previousLogFileName);
            FileUtils3.copyFile(previousLogFile, newPreviousLogFile);

        }
        previousLogFileName = new StringBuilder().append(this.appDir).append(File.separator).append(LogSetup.errorsFileName).toString();
        previousLogFile = new File(previousLogFileName);
        if (previousLogFile.exists()) {
            final File newPreviousLogFile = nextBackupFile(previousLogFileName);
            FileUtils3.copyFile(previousLogFile, newPreviousLogFile);
        }

    }

    private String getLogFilePath()
    {
        final String path = this.appDir + File.separator + LogSetup.logFileName;
        return path;
    }

    private String getErrorsFilePath()
    {
        final String path = this.appDir + File.separator + LogSetup.errorsFileName;
        return path;
    }

    /**
     * Returns the first of abspath.bak0 to abspath.bak5 that does not exist. If .bak0 to .bak4 all
     * exist, the loop reaches .bak5 with the counter at 6, deletes that file and returns it. At
     * most six backups are kept this way, and the last one is reused.
     */
    private static File nextBackupFile(String abspath)
    {
        File nextFile = null;
        int iterator = 0;
        while (nextFile == null || nextFile.exists()) {
            nextFile = new File(abspath + ".bak" + iterator);
            iterator++;

            if (iterator > 5) {
                nextFile.delete();
                break;
            }
        }
        return nextFile;
    }

}
