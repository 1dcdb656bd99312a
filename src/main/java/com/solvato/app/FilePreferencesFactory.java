/*
 * Supplies java.util.prefs roots backed by the settings.properties file in the application's data
 * folder. create resolves that file, creating it if needed, and stores it; userRoot later wraps it
 * in a FilePreferences node. The file is kept in a static field, so every factory uses whichever
 * file was set last, while each factory instance lazily builds its own root.
 */
package com.solvato.app;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

import solvato.AppInfo2;

public class FilePreferencesFactory implements PreferencesFactory
{
	
	private FilePreferences rootPreferences;
	/**
	 * Static, even though it is set through an instance method, so one factory's
	 * setPreferencesFile changes the file for all factories.
	 */
	private static File preferencesFile;
	private static Logger logger = Logger.getLogger(FilePreferencesFactory.class.getName());
	
	public static FilePreferencesFactory create (AppInfo2 appInfo)
	{
		FilePreferencesFactory factory = new FilePreferencesFactory();
		
		factory.setPreferencesFile ( getPreferencesFile(appInfo));
		
		return factory;
	}
	
	public static File getPreferencesFile (AppInfo2 appInfo)
	{
		String settingsPath = AppPreferences.GetApplicationDataDirectory(appInfo).getAbsolutePath() + File.separator + "data/settings.properties";
		
		File file = new File (settingsPath);
		
		if ( !file.exists() )
		{
			try
			{
				file.getParentFile().mkdirs();
				
				file.createNewFile();
			}
			catch (IOException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}
		
		// Returned even when creation failed, so callers can receive a path that does not exist.
		return new File(settingsPath).getAbsoluteFile();
	}
	
	public void setPreferencesFile (File preferencesFile)
	{
		FilePreferencesFactory.preferencesFile = preferencesFile;
	}
	
	public Preferences systemRoot ()
	{
		// System and user roots are the same node, built over the same file.
		return userRoot();
	}

	public Preferences userRoot ()
	{
		if ( rootPreferences == null )
			rootPreferences = new FilePreferences(null, "", preferencesFile);
		
		return rootPreferences;
	}

}
