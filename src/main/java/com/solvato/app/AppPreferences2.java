/*
 * Base class for application preferences. The constructor builds a PropertiesConfiguration over
 * data/settings.properties inside the directory returned by
 * AppPreferences.GetApplicationDataDirectory, with auto-save on so each property change is written
 * back to that file. Most remaining methods derive per-application folders under the platform data
 * directory from the AppInfo2 name and major version, creating some of them on demand. Subclasses
 * supply the application preference set, key count, defaults and the locale check that
 * getAvailableLocales applies to each i18n file. Access to the configuration object goes through
 * the synchronized getUserPrefs and setUserPrefs.
 */
package com.solvato.app;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.event.ConfigurationEvent;
import org.apache.commons.configuration.event.ConfigurationListener;
import org.apache.commons.configuration.reloading.InvariantReloadingStrategy;

import solvato.DesktopUtils;
import solvato.LocaleItem;
import solvato.AppInfo2;

public abstract class AppPreferences2 implements ConfigurationListener
{
	private Logger logger;
	
	/**
	 * Chooses whether folder names carry the major version: with name "Test" and major version 1,
	 * the folder is "Test1" when true and "Test" when false. No code here changes it.
	 */
	private static boolean useVersionedDirectories = true;
	
	private AppInfo2 appInfo;

	private File settingsFile;

	/**
	 * Stays null when loading the settings file fails in createUserPrefs, and getUserPrefs then
	 * returns null.
	 */
	private PropertiesConfiguration userPrefs;

	private static String emptyString = "";

	private static String preferencesChangedKey = "preferences_changed";
	
	private static String logfilesKey = "logfiles";
	
	public AppPreferences2(AppInfo2 appInfo)
	{
		super();
		this.appInfo = appInfo;

		synchronized ( this )
		{
			// The logger is assigned only after this call, so createUserPrefs reports its failures
			// with printStackTrace rather than the logger.
			createUserPrefs ();
			
			logger = Logger.getLogger(getClass().getName());
		}	
	}

	protected synchronized void createUserPrefs ()
	{
		settingsFile = new File(AppPreferences.GetApplicationDataDirectory(appInfo).getAbsolutePath() + File.separator + "data", "settings.properties");

		// Puts an existing, possibly empty, file in place before the configuration is built over
		// it. Only the file itself is created, so if its parent folder is missing, createNewFile
		// throws and the exception is just printed.
		if (!settingsFile.exists()) {
			try {
				settingsFile.createNewFile();
				System.out.println("configFile.canRead() = " + settingsFile.canRead());
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		try {
			userPrefs = new PropertiesConfiguration(settingsFile);
		} catch (ConfigurationException ex) {
			ex.printStackTrace();
			// Leaves userPrefs null and skips all setup below, including registering this object
			// as a listener.
			return;
		}

		// InvariantReloadingStrategy never triggers a reload, so edits that other programs make to
		// the file while this one runs are not picked up.
		getUserPrefs().setReloadingStrategy(new InvariantReloadingStrategy());
		
		// With auto-save, each property change rewrites the file, so callers need no explicit
		// save.
		getUserPrefs().setAutoSave(true);

		// Existing contents were loaded by the constructor; if the file could not be created, saving writes a new one.
		try {
			if (!settingsFile.exists()) {
				getUserPrefs().save();
			}
		} catch (ConfigurationException ex) {
			ex.printStackTrace();
		}

		// Change events arrive at configurationChanged, which does nothing in this class;
		// subclasses can override it.
		getUserPrefs().addConfigurationListener(this);
	}

	public abstract PropertiesConfiguration getAppPreferences ();

	protected abstract int getKeyCount ();

	public synchronized PropertiesConfiguration getUserPrefs ()
	{
		return userPrefs;
	}

	/**
	 * Adds a configuration listener that is notified whenever the configuration
	 * has changed.
	 * 
	 * @param listener
	 *            the listener.
	 */
	public void addConfigurationListener (ConfigurationListener listener)
	{
		// Guards against the null userPrefs left by a failed load; in that case the listener is
		// dropped without notice.
		if (getUserPrefs() != null)
		{
			getUserPrefs().addConfigurationListener(listener);
		}
	}

	protected abstract void createDefaultPreferences ();

	public void exportPreferences (File file)
	{
		if (getUserPrefs() == null)
		{
			return;
		}
	}
	
	public File getAppDataDirectory ()
	{
		// Builds the path <application data directory>/data without creating that folder.
		return new File (getAppUserDirectory().concat(File.separator).concat ("data"));
	}

	public String getAppLogfilesDirectory ()
	{
		// Creates the logfiles subfolder, and any missing parents, on first use; the result is the
		// same path that getLogfilesDirectory returns.
		String logfilesPath = getApplicationDataDirectory().getAbsolutePath() + File.separator + logfilesKey;
		
		File file = new File (logfilesPath);
		
		if ( !file.exists() )
		{
			file.mkdirs();
		}
		
		return logfilesPath;
	}
	
	public static boolean isApplicationDataDirectoryExists(AppInfo2 appInfo)
	{
		// Checks only the versioned name (name plus major version, e.g. "Test1") whatever
		// useVersionedDirectories says, and creates nothing.
		File file = new File(DesktopUtils.getAppDataDir().getAbsolutePath().concat(File.separator).concat(appInfo.getAppName() + appInfo.getAppMajorVersion()));

		return file.exists();
	}
	
	public String getAppNameAndVersion ()
	{
		return getAppName() + " " + getAppVersion();
	}

	public String getAppVersion ()
	{
		return appInfo.getAppVersion();
	}
	
	public String getAppName ()
	{
		return appInfo. getAppName();
	}

	public int getAppMajorVersion ()
	{
		return appInfo.getAppMajorVersion();
	}
	
	public File getApplicationDataDirectory ()
	{
		return GetApplicationDataDirectory(appInfo);
	}

	public static  File GetApplicationDataDirectory (AppInfo2 appInfo)
	{
		File file;

		File dir = DesktopUtils.getAppDataDir();
		 
		if ( useVersionedDirectories )
			file = new File(dir.getAbsolutePath().concat(File.separator).concat(appInfo.getAppName() + appInfo.getAppMajorVersion()));
		else
			file = new File(dir.getAbsolutePath().concat(File.separator).concat(appInfo.getAppName()));
		
		// The folder is created with mkdirs when missing, and the result of mkdirs is not checked,
		// so callers get the path even if creation failed.
		if ( !file.exists() )
			file.mkdirs ();
		
		return file;
	}

	/**
	 * Get the old application data directory inside the application support directory
	 * 
	 * @return <code>File</code>, old application data directory
	 */
	public File getOldApplicationDataDirectory ()
	{
		File appSupportDir = DesktopUtils.getAppSupportDir();

		File applicationResourcesFolder;
		
		// Same naming rule as GetApplicationDataDirectory, but rooted in the application support
		// directory, and the folder is not created.
		if ( useVersionedDirectories )
			applicationResourcesFolder = new File(appSupportDir.getAbsolutePath().concat(File.separator).concat(getAppName() + getAppMajorVersion()));
		else
			applicationResourcesFolder = new File(appSupportDir.getAbsolutePath().concat(File.separator).concat(getAppName()));
		
		return applicationResourcesFolder;
	}

	/**
	 * Get application user directory
	 * 
	 * @return <code>String</code>, application user directory
	 */
	public String getAppUserDirectory ()
	{
		return getApplicationDataDirectory().getAbsolutePath();
	}

	public String getAppWebsite ()
	{
		return appInfo.getAppWebsite();
	}

	public Vector getAvailableLocales ()
	{
		Vector vectorLocales = new Vector(10);
		Pattern pattern;
		Matcher matcher;
		// This relative path is resolved against the process working directory, so locale files
		// are found only when the program runs from the folder that contains res.
		File localesDirectory = new File("res/locales");
		
		FileFilter localeFileNameFilter = new FileFilter ()
			{
				public boolean accept (File pathname)
				{
					if (pathname.getName().startsWith("i18n"))
						return true;
					
					return false;
				}
			};

		if ( localesDirectory.exists() )
		{
			File[] files = localesDirectory.listFiles(localeFileNameFilter);
			
			// Group 3 holds the language code: "i18n_de.xml" gives "de", while "i18n.xml" gives an
			// empty code and is listed as English.
			pattern = Pattern.compile("(i18n)(_?)(.*)(.xml)");
			
			for ( File file : files )
			{
				matcher = pattern.matcher(file.getName());
				
				if ( matcher.matches() )
				{
					String languageCode = matcher.group(3);
					
					LocaleItem localeItem;
					
					if (languageCode.length() <= 0)
						localeItem = new LocaleItem(Locale.ENGLISH);
					else
						localeItem = new LocaleItem(new Locale(languageCode));
					
					try
					{
						// The subclass decides from the file's URL whether that locale is offered;
						// a file it rejects is skipped without logging.
						if ( isLocaleSupported (file.toURL()) )
							vectorLocales.add(localeItem);
					}
					catch (MalformedURLException e)
					{
						logger.log(Level.WARNING, "Error while reading i18n-file", e);
					}
				}
			}
		}
		
		return vectorLocales;
	}
	
	protected abstract boolean isLocaleSupported (URL u);

	/**
	 * Get licensekey directory
	 * 
	 * @return <code>String</code>, licensekey directory
	 */
	public String getLicenceKeyDirectory ()
	{
		// Licence keys live directly in the application data directory, which
		// getApplicationDataDirectory has already created when missing.
		String licenceKeyDirectory = getApplicationDataDirectory().getAbsolutePath();
		
		File file = new File (licenceKeyDirectory);
		
		if ( !file.exists() )
			file.mkdirs();
		
		return licenceKeyDirectory;
	}

	public void importPreferences (File file)
	{
		try {
			// load adds the file's properties to those already held rather than replacing them, so
			// a key present in both ends up with both values.
			getUserPrefs().load(file);
		} catch (ConfigurationException ex) {
			ex.printStackTrace();
		}
	}

	public void preferencesChanged ()
	{
		System.out.println("not yet implemented");
	}

	public String getLogfilesDirectory ()
	{
		String logfilesPath = getApplicationDataDirectory().getAbsolutePath() + File.separator + logfilesKey;
		
		File file = new File (logfilesPath);
		
		if ( !file.exists() )
		{
			file.mkdirs();
		}
		
		return logfilesPath;
	}

	/**
	 * Returns true only for a non-null configuration that holds at least one key.
	 */
	protected boolean isPreferencesExists (PropertiesConfiguration prefs)
	{
		if (prefs == null)
		{
			return false;
		}

		boolean exists = false;
		if (prefs != null) {
			exists = ( !prefs.isEmpty() );
		}
		return exists;
	}

	@Override
	public void configurationChanged (ConfigurationEvent event)
	{
	}
	
	public synchronized void setUserPrefs (PropertiesConfiguration userPrefs)
	{
		// This method does not register this object or any earlier listeners on the replacement,
		// nor set its auto-save or reloading strategy; those are whatever the caller configured.
		this.userPrefs = userPrefs;
	}
}
