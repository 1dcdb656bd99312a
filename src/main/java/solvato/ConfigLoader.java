/*
 * Start-up helper with two static entry points. load copies the entries of a properties file into
 * the system properties without overriding any property already set. loadLibrary prefers a native
 * library in the local lib folder over the one on the library path.
 */
package solvato;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads the start-up settings file (lib/config.ini, key=value per line) into the system
 * properties, where FeatureFlags and the rest of the program read them, and loads the program's
 * native helper libraries.
 */
public final class ConfigLoader {

    private static final Logger logger = Logger.getLogger(ConfigLoader.class.getName());

    private ConfigLoader() {
    }

    /**
     * Sets a system property for every key of the file. A property already given on the command
     * line (-D) keeps its value. A missing file changes nothing.
     */
    public static void load(File file) {
        // A missing path or a directory is skipped silently; only a read error is logged.
        if (!file.isFile()) {
            return;
        }
        // Parsed with java.util.Properties, so separators, comments and backslash escapes follow
        // that class's format.
        Properties props = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            props.load(in);
        } catch (IOException e) {
            logger.log(Level.WARNING, "Couldn't read " + file, e);
            // On a read failure nothing is applied, not even keys parsed before the error.
            return;
        } finally {
            if (in != null) {
                try {
                    // A close failure is ignored because the properties have already been read.
                    in.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }
        for (String key : props.stringPropertyNames()) {
            // Values given with -D or set by an earlier call win, so a second load of another file
            // only adds keys that are new.
            if (System.getProperty(key) == null) {
                // Properties keeps trailing spaces in values; trim removes them here.
                System.setProperty(key, props.getProperty(key).trim());
            }
        }
    }

    /**
     * Loads a native library: the copy in the lib folder of the working directory if there is
     * one, else the one the library path holds. Throws UnsatisfiedLinkError if neither exists.
     */
    public static void loadLibrary(String name) {
        // System.mapLibraryName gives the platform file name, for example foo becomes libfoo.so on
        // Linux or foo.dll on Windows; lib is resolved against the working directory.
        File local = new File("lib", System.mapLibraryName(name));
        if (local.isFile()) {
            // System.load needs an absolute path, hence getAbsolutePath.
            System.load(local.getAbsolutePath());
        } else {
            System.loadLibrary(name);
        }
    }
}
