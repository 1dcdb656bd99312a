/*
 * Supplies the fixed application identity for the shared application preference base and locates
 * the legacy and current preference nodes. The application's own settings live in the UM4 node.
 * The UM2 and UM3 nodes can be checked for content, and an empty UM3 node is deleted while it is
 * checked. Default file archive folders are given for the UM2 and UM3 layouts.
 */
package com.solvato.preferences;

import com.solvato.app.AppPreferences;

import java.io.File;
import java.net.URL;
import java.util.logging.Level;
import java.util.prefs.BackingStoreException;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.Preferences;

import solvato.AppInfo2;
import solvato.DesktopUtils;
import solvato.I18nXmlLoader;

public class SolvaToPreferences extends AppPreferences {

	protected String appVersion = "4.0.0";
	private String appVersion4 = appVersion+".0";

	private int appMajorVersion = 4;
	
	private static String preferencesChangedEvent = "preferences_changed";

	private static String preferencesNodePath = "/com/solvato/preferences";
	private static String um3NodePath = "/com/solvato/um3";
	private static String um4NodePath = "/com/solvato/um4";

	public SolvaToPreferences(AppInfo2 appInfo) {
		super(appInfo);
	}

	/** {@inheritDoc} */
	@Override
	public String getAppName() { return "SolvaTo"; }
	/** {@inheritDoc} */
	@Override
	public String getAppWebsite() { return "http://www.mixer-app.example"; }
	/** {@inheritDoc} */
	@Override
	public String getAppVersion() { return appVersion; }
	
	public String getAppVersion4() {return appVersion4;}

	/** {@inheritDoc}	 */
	@Override
	public int getAppMajorVersion() { return appMajorVersion; }

	/**
	 * Reports no keys here, and MidiPreferences overrides this with 2.
	 */
	@Override
	protected int getKeyCount() { return 0; }

	/** {@inheritDoc} */
	@Override
	protected void createDefaultPreferences() {}

	/** {@inheritDoc}	 */
	@Override
	public Preferences getAppPreferences() { return getUM4Preferences(); }


	/** Get the UM3 preferences.	\return	The UM3 preferences root node. */
	public static Preferences getUM3Preferences() { return Preferences.userRoot().node(um3NodePath); }

	
	/** Get the UM2 preferences.	\return	The UM2 preferences root node. */
	public Preferences getUM2Preferences() { return Preferences.userRoot().node(preferencesNodePath); }

	
	/** Get the UM4 preferences.	\return	The UM4 preferences root node. */
	public static Preferences getUM4Preferences() { return Preferences.userRoot().node(um4NodePath); }

	/** {@inheritDoc} */
	@Override
	public void preferenceChange(PreferenceChangeEvent evt) {}

	@Override
	protected boolean isLocaleSupported(URL localeUrl) {
		// A locale counts as supported only when its file at the URL loads and validates.
		return I18nXmlLoader.getInstance().loadAndValidate(localeUrl);
	}
	
	public boolean isUM2PreferencesExists(){
		return(isPreferencesExists(getUM2Preferences()));
	}
	
	public boolean isUM3PreferencesExists(){
		return(isPreferencesExists(getUM3Preferences()));
	}

	/**
	 * Returns true if the UM3 preferences node holds keys; a node without keys is removed.
	 */
	public boolean isUM3PreferencesIsEmpty() {
		Preferences prefs;
		boolean hasKeys;
		try {
			// keys() lists only this node's own keys, so child nodes such as the file checker node
			// do not count toward hasKeys.
			hasKeys = (prefs = getUM3Preferences()) != null && prefs.keys().length > 0;
		} catch (BackingStoreException e) {
			logger.log(Level.WARNING,"",e);
			return false;
		}
		// A node without keys is removed together with its children, and a failure there is only
		// logged while false is still returned.
		if(!hasKeys && prefs != null) {
			try {
				prefs.removeNode();
			} catch (BackingStoreException e) {
				logger.log(Level.WARNING,"",e);
			}
		}
		return hasKeys;
	}
	/**
	 * Check if user preference store is empty by checking the keys.
	 */
	public boolean isUM4PreferencesIsEmpty(){
		try {
			// One stored key or fewer counts as empty, as does a failed read, so a node with one
			// key gives true and two keys give false.
			if (userPrefs.keys().length <= 1){
				return true;
			}
		} catch (BackingStoreException e) {
			return true;
		}
		return false;
	}


	public File getUM2DefaultFileArchiveDirectory(){
		return new File(System.getProperty("user.home", ""), ".solvato/data/filearchive");
	}
	
	public File getUM3DefaultFileArchiveDirectory(){		
		return new File(DesktopUtils.getAppSupportDir(), "SolvaTo/data/filearchive");
	}
}
