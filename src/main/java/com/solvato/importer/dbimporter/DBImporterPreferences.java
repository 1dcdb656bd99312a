/*
 * Keeps the database importer's per-user settings, the last browsed directory and the last
 * database file, as absolute paths in the inherited userPrefs node. All callers share one
 * instance, which getInstance creates on first use.
 */
package com.solvato.importer.dbimporter;

import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.SolvaToPreferences;

import java.io.File;
import java.net.URL;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.Preferences;

import solvato.AppInfo;

public class DBImporterPreferences extends SolvaToPreferences
{

	/**
	 * Created on the first getInstance call; because the getter is synchronized, two threads
	 * calling it at once cannot build two instances.
	 */
	private static DBImporterPreferences instance;

	private String version = "0.2";

	@Override
	public void preferenceChange(PreferenceChangeEvent evt)
	{
	}

	@Override
	protected int getKeyCount()
	{
		return 1;
	}

	@Override
	protected boolean isLocaleSupported(URL url)
	{
		return false;
	}

	private DBImporterPreferences()
	{
		super(AppInfo.getInstance());
	}

	public synchronized static DBImporterPreferences getInstance()
	{
		if (instance == null)
		{
			instance = new DBImporterPreferences();
		}
		return instance;
	}

	@Override
	public String getAppVersion()
	{
		return version;
	}

	@Override
	protected void createDefaultPreferences()
	{
		// Writes back the stored directory, or "/" when none is stored, so the last_dir key exists
		// from then on.
		setLastDir(getLastDir());
	}

	@Override
	public Preferences getAppPreferences()
	{
		return SystemPreferences.getUM3Preferences();
	}

	public void setLastDir(File lastDir)
	{
		// lastDir must not be null; storing the absolute path keeps the setting independent of the
		// working directory at read time.
		userPrefs.put("last_dir", lastDir.getAbsolutePath());
	}

	public File getLastDir()
	{
		// Falls back to the root directory "/" when nothing has been saved yet;
		// getLastDatabaseFile uses the same fallback.
		return new File(userPrefs.get("last_dir", "/"));
	}

	public File getLastDatabaseFile()
	{
		return new File(userPrefs.get("last_database_file", "/"));
	}

	public void setLastDatabaseFile(File lastDir)
	{
		userPrefs.put("last_database_file", lastDir.getAbsolutePath());
	}
}
