/*
 * Keeps, per absolute file path, the highest integer level up to which that file was processed.
 * The levels are stored as a properties file in the log directory named by SystemPreferences, and
 * a text log file is written there too. The static initializer creates both files if they are
 * absent. The singleton, built on first getInstance, loads the properties once in its constructor.
 * isProcessedUpTo reads that map, and recordProcessed updates it and rewrites the whole file. The
 * private path-set methods read and append lines to the same properties file.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

public final class ExtensionCache {

    /**
     * Both paths are built once at class load, so a later change of the log directory setting is
     * not picked up.
     */
    private static String logFilePath = SystemPreferences.getInstance().getLogfilesDirectory() + File.separator + "musicchecker_logfile.txt";
    private static File logFile = new File(logFilePath);

    /**
     * deleteQuietly ignores a missing file and any error. The static initializer does not run
     * again, so writeLogFile creates the file anew.
     */
    public static void clearLogFile() {
        FileUtils.deleteQuietly(logFile);
    }
    private static File processedFile;
    private static ExtensionCache instance;
    private HashSet processedPaths;

    static {
        // Static initializers run in textual order, so logFile is already set when this block
        // checks logFile.exists().
        processedFile = new File(SystemPreferences.getInstance().getLogfilesDirectory() + File.separator + "musicchecker_already_processed.properties");
        if (!processedFile.exists()) {
            try {
                // A creation failure is only printed; the constructor's later read then fails and
                // is logged as a warning.
                processedFile.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The first call constructs the instance and thereby loads the properties file; later calls
     * reuse it.
     */
    public static ExtensionCache getInstance() {
        if (instance == null) {
            instance = new ExtensionCache();
        }
        return instance;
    }

    private boolean isProcessed(File file) {
        if (processedPaths == null) {
            return false;
        }
        return processedPaths.contains(file.getAbsolutePath());
    }

    public final boolean isProcessedUpTo(File fileToMatchAgainst, int includeExtensionCurrent) {
        if (processedProperties == null) {
            return false;
        }

        // A path never recorded defaults to "-1", so any level of 0 or more reports false. E.g.
        // after recordProcessed(2, f), levels 0 to 2 report true and 3 reports false. A stored
        // value that is not an integer makes Integer.valueOf throw NumberFormatException.
        String include = processedProperties.getProperty(fileToMatchAgainst.getAbsolutePath(), "-1");
        int processedExtension = Integer.valueOf(include);
        return (includeExtensionCurrent <= processedExtension);
    }

    public final void recordProcessed(int includeExtensionCurrent, File fileToMatchAgainst) {
        // Overwrites any earlier level for the path, even a higher one, then stores every entry,
        // replacing the file's content.
        processedProperties.setProperty(fileToMatchAgainst.getAbsolutePath(), String.valueOf(includeExtensionCurrent));
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(processedFile);
            processedProperties.store(fos, "");
            fos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
    private Logger logger = Logger.getLogger(this.getClass().getName());

    /**
     * Adds the path to the in-memory set and appends it as one line to the properties file, opened
     * in append mode on each call.
     */
    private void addProcessedFile(File file) {
        if (processedPaths == null) {
            processedPaths = new HashSet<String>();
        }

        String path = file.getAbsolutePath();
        processedPaths.add(path);

        FileWriter writer = null;
        try {
            writer = new FileWriter(processedFile, true);
            writer.write(path);
            writer.write("\n");

        } catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
        } finally {
            try {
                if (writer != null) {
                    writer.flush();
                    writer.close();
                }

            } catch (IOException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
    }
    private Properties processedProperties; // musicchecker_already_processed.properties

    /**
     * A missing or unreadable file is logged and leaves the Properties empty, so every file counts
     * as unprocessed.
     */
    private ExtensionCache() {
        processedProperties = new Properties();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(processedFile);
            processedProperties.load(fis);
        } catch (Exception ex) {
            logger.log(Level.WARNING, "", ex);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Replaces the log file's whole content with the given text in the platform default encoding.
     */
    public final void writeLogFile(String stringBuilderInfoLog) {
        try {
            FileUtils.writeStringToFile(logFile, stringBuilderInfoLog);
        } catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
        }
    }

    /**
     * Reloads the properties exactly as the constructor does, replacing the in-memory map with
     * what the file holds.
     */
    private void loadProcessedProperties() {
        // Create Properties object
        processedProperties = new Properties();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(processedFile);
            processedProperties.load(fis);
        } catch (Exception ex) {
            logger.log(Level.WARNING, "", ex);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Replaces the path set with one entry per line of the properties file, whatever those lines
     * contain.
     */
    private void loadProcessedFiles() {
        try {
            if (processedFile != null && processedFile.exists()) {
                List list = FileUtils.readLines(processedFile);
                processedPaths = new HashSet<String>(list);
            }
        } catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
        }
    }
}
