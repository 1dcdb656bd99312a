package com.solvato.app;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import solvato.AppInfo2;
import solvato.DesktopUtils;
import solvato.LocaleItem;

/**
 * Provides general accessor methods for application preferences.
 * Also provides some universal methods for reading, exporting and importing
 * system preferences.
 */
public abstract class AppPreferences implements PreferenceChangeListener {
    private static String PREFERENCES_CHANGED_KEY = "preferences_changed";
    private static String LOGFILES_DIR_NAME = "logfiles";
    private static String EMPTY_STRING = "";
    protected Preferences userPrefs;
    protected Logger logger;
    /** Whether to use the major version number to create the application
     * name used when getting the application data folder.
     * <p>If this is TRUE (the default), the name of the application data folder
     * contains the major version.
     * <p>If this is FALSE, the major version is not used in the application
     * data folder name. */
    private static boolean useMajorVersionInDir = true;

    private AppInfo2 appInfo;

    public AppPreferences(AppInfo2 appInfo) {
        this.appInfo = appInfo;
        logger = Logger.getLogger(getClass().getName());
        // This calls the abstract getAppPreferences from the constructor, so a subclass
        // implementation runs before the subclass's own fields are initialized and must not depend
        // on them.
        createUserPrefs();
    }

    /** Get the user preferences and register this object as change listener. */
    protected void createUserPrefs() {
        // getAppPreferences may return null, in which case no listener is registered.
        userPrefs = getAppPreferences();
        if ( userPrefs != null ) {
            userPrefs.addPreferenceChangeListener(this);
        }
    }

    /** Get the current preferences of the program. */
    public abstract Preferences getAppPreferences();

    /** Get the number of preferences stored. */
    protected abstract int getKeyCount();

    public Preferences getUserPrefs() {
        return userPrefs;
    }

    public void addPreferencesChangeListener( PreferenceChangeListener preferenceListener ) {
        if ( userPrefs != null ) {
            userPrefs.addPreferenceChangeListener(preferenceListener);
        }
    }

    /** Create default preferences. */
    protected abstract void createDefaultPreferences();

    /** Get the "data" subdirectory of the application user directory. */
    public File getAppDataDirectory() {
        // Unlike the logfiles directory, the data subdirectory itself is not created here.
        return new File( getAppUserDirectory().concat(File.separator).concat("data") );
    }

    /** Get the application logfiles directory, a subdirectory of the
     * application data directory. The directory is created if it doesn't exist.
     */
    public String getAppLogfilesDirectory() {
        // Get the directory in which the logfiles would be located.
        // If the directory doesn't exist, create it.
        String appLogfileDir = getApplicationDataDirectory().getAbsolutePath();
        // With app name App and major version 3 the result is <app data dir>/App3/logfiles.
        appLogfileDir += (File.separator + LOGFILES_DIR_NAME);
        File logFileDir = new File ( appLogfileDir );
        if ( !logFileDir.exists() ) {
            logFileDir.mkdirs();
        }
        return appLogfileDir;
    }

    /** Get a string containing the name and version number of this
     * application, in the following format: "Application 1.0"
     */
    public String getAppNameAndVersion() {
        return getAppName() + " " + getAppVersion();
    }
    
    /** Return the version number of the application. */
    public String getAppVersion() {
        return appInfo.getAppVersion();
    }
    
    /** Return the name of the application. */
    public String getAppName() {
        return appInfo.getAppName();
    }
    
    public int getAppMajorVersion() {
        return appInfo.getAppMajorVersion();
    }
    
    /** Return the programs application data directory. */
    public File getApplicationDataDirectory() {
        return GetApplicationDataDirectory(appInfo);
    }
    /** Return the programs application data directory. */
    public static File GetApplicationDataDirectory(AppInfo2 appInfo) {
        File file = DesktopUtils.getAppDataDir();
        File file2;
        // Append the application name.
        if ( useMajorVersionInDir ) {
            // Name and major version are joined without a separator, so name App and major version
            // 3 give <app data dir>/App3.
            file2 = new File ( file.getAbsolutePath().concat(File.separator).concat(appInfo.getAppName()+appInfo.getAppMajorVersion()));
        } else {
            file2 = new File ( file.getAbsolutePath().concat(File.separator).concat(appInfo.getAppName()));
        }
        if ( !file2.exists() ) {
            // Create the directory.
            file2.mkdirs();
        }
        return file2;
    }
    
    public File getOldApplicationDataDirectory() {
        File file = DesktopUtils.getAppSupportDir();
        File file2;
        // Append the application name.
        if ( useMajorVersionInDir ) {
            // Only the path is built; unlike GetApplicationDataDirectory, this directory is not
            // created.
            file2 = new File ( file.getAbsolutePath().concat(File.separator).concat(getAppName() + getAppMajorVersion()));
        } else {
            file2 = new File ( file.getAbsolutePath().concat(File.separator).concat(getAppName()));
        }
        return file2;
    }
    
    public String getAppUserDirectory() {
        return getApplicationDataDirectory().getAbsolutePath();
    }
    
    public String getAppWebsite() {
        return appInfo.getAppWebsite();
    }

    public Vector getAvailableLocales() {
        Vector localeItems = new Vector(10);
        
        // Relative path, resolved against the process working directory; if it does not exist the
        // result is empty.
        File resDir = new File ( "res/locales" );
        FileFilter filter = new FileFilter() {
            public boolean accept(File pathname) {
                return pathname.getName().endsWith(".xml");
            }
        };
        
        if ( resDir.exists() ) {
            File files[] = resDir.listFiles(filter);
            // Find the locale-tags in the filenames
            Pattern i18nFilenameRegExp = Pattern.compile("(i18n)(_?)(.*)(.xml)");
            for ( File file:files ) {
                Matcher matcher = i18nFilenameRegExp.matcher(file.getName());
                if ( matcher.matches() ) {
                    // Extract the locale-tag
                    String localeTag = matcher.group(3);
                    LocaleItem item;
                    // The default-locale-file does not have a locale-tag
                    if ( localeTag.length() <= 0 ) {
                        item = new LocaleItem(Locale.ENGLISH);
                    } else {
                        item = new LocaleItem(new Locale( localeTag ));
                    }
                    try {
                        // Only locales whose file the subclass accepts are offered; a file whose
                        // URL cannot be formed is logged and skipped.
                        if ( isLocaleSupported(file.toURL()) ) {
                            localeItems.add(item);
                        }
                    } catch (MalformedURLException ex) {
                        logger.log(Level.WARNING, "Error while reading i18n-file", ex);
                    }
                }
            }
        }
        return localeItems;
    }

    /** Check whether the locale file at the specified URL is
     * supported by the application. */
    protected abstract boolean isLocaleSupported(URL localeURL);

    public String getLicenceKeyDirectory() {
        // The licence key directory is the application data directory itself, with no
        // subdirectory.
        String appLogfileDir = getApplicationDataDirectory().getAbsolutePath();
        File logFileDir = new File ( appLogfileDir );
        if ( !logFileDir.exists() ) {
            logFileDir.mkdirs();
        }
        return appLogfileDir;
    }

    /** Import the preferences located in the specified file. */
    public void importPreferences(File fileToImport) {
        FileInputStream fileReader = null;
        // Import the preferences from the file
        try {
            // Open a file-input-stream to read the xml file
            fileReader = new FileInputStream(fileToImport);
            // Read the preferences from the file stream
            Preferences.importPreferences(fileReader);
        } catch (FileNotFoundException ex) {
            logger.log(Level.WARNING, EMPTY_STRING, ex);
        } catch (InvalidPreferencesFormatException ex) {
            logger.log(Level.WARNING, EMPTY_STRING, ex);
        } catch (IOException ex) {
            logger.log(Level.WARNING, EMPTY_STRING, ex);
        } finally {
            if ( fileReader != null ) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    logger.log(Level.WARNING, EMPTY_STRING, e);
                }
            }
        }
    }

    /** Export the current user's preferences to the specified file.
     * Returns TRUE if the preferences were successfully exported or if there
     * are no preferences, or FALSE if the export failed. */
    public boolean exportPreferences(File fileToExport) {
        // With no preferences node there is nothing to write, so the file is not created and true
        // is returned.
        if ( userPrefs == null ) {
            return true;
        }
        
        boolean success = false;
        FileOutputStream fileWriter = null;
        // Export the preferences to the specified file
        try {
            fileWriter = new FileOutputStream(fileToExport);
            // Flush pending changes, then export this node
            userPrefs.flush();
            userPrefs.exportNode(fileWriter);
            success = true;
        } catch (FileNotFoundException ex) {
            logger.log(Level.WARNING, EMPTY_STRING, ex);
        } catch (IOException ex) {
            logger.log(Level.INFO, EMPTY_STRING, ex);
        } catch (BackingStoreException ex) {
            logger.log(Level.WARNING, EMPTY_STRING, ex);
        } finally {
            if ( fileWriter != null ) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    logger.log(Level.WARNING, EMPTY_STRING, e);
                }
            }
        }
        return success;
    }

    /** Inform the program that the preferences have been changed. */
    public void preferencesChanged() {
        // Calls this object's listener method directly with a synthetic event (key
        // preferences_changed, value "true"). Nothing is written to the store, so other registered
        // listeners are not notified. A null userPrefs is rejected by the event constructor with
        // IllegalArgumentException.
        preferenceChange(new PreferenceChangeEvent(userPrefs,PREFERENCES_CHANGED_KEY,"true"));
    }

    public abstract void preferenceChange(PreferenceChangeEvent arg0);

    public String getLogfilesDirectory() {
        String logfilesDirectory = getApplicationDataDirectory().getAbsolutePath();
        // Same path as getAppLogfilesDirectory.
        logfilesDirectory += (File.separator + LOGFILES_DIR_NAME);
        File logFilesDir = new File ( logfilesDirectory );
        if ( !logFilesDir.exists() ) {
            logFilesDir.mkdirs();
        }
        return logfilesDirectory;
    }

    /**
     * Returns true only if the node holds at least one key. An empty node is removed as a side
     * effect, after which most calls on that Preferences object throw IllegalStateException. A
     * null node or a failed key read gives false without removal.
     */
    protected boolean isPreferencesExists(Preferences prefs) {
        if ( prefs == null ) {
            return false;
        }
        boolean exists = false;
        try {
            exists = ((prefs!=null) && (prefs.keys().length>0));
        } catch (BackingStoreException ex) {
            logger.log(Level.WARNING, EMPTY_STRING, ex);
            return false;
        }
        if ( (!exists) && (prefs!=null) ) {
            try {
                prefs.removeNode();
            } catch (BackingStoreException ex) {
                logger.log(Level.WARNING, EMPTY_STRING, ex);
            }
        }
        return exists;
    }
}
