/*
 * Manual test harness. main builds a fixed AppInfo2 (name "Test", major version 1, so with
 * versioned folders the data folder is named "Test1") and constructs this subclass. Its
 * constructor runs the base setup, prints the "name" setting and writes two properties. Because
 * auto-save is on, both writes go straight to settings.properties, and the extra listener prints
 * each change event.
 */
package com.solvato.app.test;

import com.solvato.app.AppPreferences2;

import java.net.URL;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.event.ConfigurationEvent;
import org.apache.commons.configuration.event.ConfigurationListener;

import solvato.AppInfo2;

public class TestAppPreferences2 extends AppPreferences2
{

	public TestAppPreferences2(AppInfo2 appInfo)
	{
		super(appInfo);
		
		// getResource returns null when that class is not on the classpath, and this then prints
		// "u = null".
		URL u = getClass().getResource("/com/solvato/app/App_HC.class");
		System.out.println("u = " + u);
		
		
		// commons-configuration fires each change both before and after the update, so each
		// setProperty below prints two lines.
		getUserPrefs().addConfigurationListener(new ConfigurationListener() {

			@Override
			public void configurationChanged(ConfigurationEvent event) {
				System.out.println("Config event: " + event.getType());
			}
			});
		// Prints null on a first run, when no "name" key exists yet.
		System.out.println("userPrefs.getString(\"name\") = " + getUserPrefs().getString("name"));
		getUserPrefs().setProperty("TEST", "Hallo");
		getUserPrefs().setProperty("name", "Jane=Doe");
	}

	@Override
	protected boolean isLocaleSupported (URL u)
	{
		// Returning false makes getAvailableLocales return an empty vector for this class.
		return false;
	}

	@Override
	public PropertiesConfiguration getAppPreferences()
	{
		return null;
	}

	@Override
	protected int getKeyCount()
	{
		return 0;
	}

	@Override
	protected void createDefaultPreferences()
	{
	}
	
	public static void main(String[] args) {
		AppInfo2 appInfo2 = new AppInfo2() {
			public final String getAppVersion() {
				return "1";
			}
			
			public final String getAppName() {
				return "Test";
			}
			
			public final int getAppMajorVersion() {
				return 1;
			}

			@Override
			public String getAppWebsite() {
				return null;
			}
		};
		new TestAppPreferences2(appInfo2);
	}
	
}
