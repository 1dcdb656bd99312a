/*
 * Installs a key file and user preferences for the application. The key file is copied from the
 * working directory into a .solvato folder under the user's home. The preferences node then
 * receives fixed values, the language and, when given, the install path. A failed copy ends in a
 * message dialog, and a failing preferences step shows an error and exits on older Java runtimes.
 */
package solvato;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Locale;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Installer for the CT-edition: copies the key file and writes the preferences.
 *
 */
public final class LocaleInstaller {

	/**
	 * Pairs of three-letter names and the two-letter language codes used to build the Locale;
	 * localeFromIsoCode searches it case-insensitively.
	 */
	private static final String[][] languageCodes = {{"cat", "ca"},
		{"deu", "de"}, {"eng", "en"}, {"fin", "fi"}, {"fra", "fr"}, 
		{"hun", "hu"}, {"ita", "it"}, {"jpn", "ja"},
		{"ned", "nl"}, {"pol", "pl"}, {"por", "pt"}, {"rom", "ro"},
		{"rus", "ru"}, {"spa", "es"}, {"svk", "sk"}, {"swe", "sv"}, 
		{"ukr", "uk"}};	
	
	/**
	 * Copies the key file and writes the installation preferences.
	 * @param args parameters can be ISO-code for a language-name (for example: eng)
	 *        and the installation directory.
	 */
	private static void install(final String[] args){
		
		// Cleared only by a failed copy; it decides whether the closing failure dialog appears.
		boolean installed = true;
		
		/**
		 * Copy the key file to the application data directory and delete the original
		 */
		try{
			// Relative path, so it is resolved against the process working directory.
			final File keyFile = new File("solvato_ct.um4key");
			final File copyKeyFile = new File(new StringBuilder().append(getAppDataDir().getAbsolutePath())
					.append(File.separator).append("solvato.um4key").toString());
			final boolean copied = copyFile(keyFile, copyKeyFile);
			keyFile.delete();
			// With plain booleans & gives the same result as &&: installed turns false when copied
			// is false.
			installed = installed & copied;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		/**
		 * Now update the preferences.
		 */
		try{
			final Preferences prefs = Preferences.userRoot().node("com/solvato/preferences");
			
			final String ik = "lDJ8txE6G58AHCbZ89iljw==";
			prefs.put("ik", ik);
			prefs.put("g.puid", "123457");
			String language = "en";
			// Only exactly two arguments set the language and the path. For example {"deu",
			// "/opt/app"} maps to Locale de and stores "de" and the path, while an unknown name
			// like "xx" falls to new Locale("xx") and stores "xx".
			if(args.length == 2){
				String langname = args[0];
				final Locale mapped = localeFromIsoCode(langname);
				final Locale locale = mapped != null ? mapped : toLocale(langname);
				language = locale.getLanguage();
				prefs.put("g.installpath", args[1]);
			}
			/**
			 * if language is null, then use english-language as default
			 */
			if(language == null){
				language = "en";
			}
			prefs.put("g.locale", language);
		} catch (Exception e) {
			e.printStackTrace();
			// The dialog and exit happen only on runtimes whose java.version starts with 1.4, 1.5
			// or 1.6; elsewhere the error is just printed and installation carries on.
			final String javaVersion = System.getProperty("java.version");
			{if(javaVersion.startsWith("1.5") || javaVersion.startsWith("1.4") 
					|| javaVersion.startsWith("1.6")){
			/**
			 * show to the user an information-dialog
			 */
			
				showInstallError();
				System.exit(0);
			}
			}
			
		}
		
		// Shown when the key copy reported failure; preference errors do not reach this flag.
		if(!installed){
			final StringBuilder build = new StringBuilder();
			build.append("<html><div style=\"width: 300px;\">");
			build.append("SolvaTo couldn't be installed successfully. " +
					"Maybe the CT-Edition doesn't work correctly. Please inform the " +
					"support of SolvaTo at http://www.dj-software.example");
			build.append("</div></html>");
			JOptionPane.showMessageDialog(new JFrame("SolvaTo"), build.toString());
		}
	}
	
	private static Locale toLocale(String langname){
		return new Locale(langname);
	}
	
	/**
	 * Returns true once the whole source has been handed to transferTo from position 0, and false
	 * after an IOException; both channels are closed in every case, and a failure to close is only
	 * printed.
	 */
	private static boolean copyFile(final File src, final File dest){
        boolean error = false;
        FileChannel srcC = null;
        FileChannel destC = null;
        try
        {
            srcC = new FileInputStream(src).getChannel();
            destC = new FileOutputStream(dest).getChannel();
            srcC.transferTo(0, srcC.size(),destC);
            error = true;
        }
        catch (final IOException e)
        {
            error = false;
            e.printStackTrace();
        } finally {
        	if(srcC != null){
        		try {
					srcC.close();
				} catch (IOException e) {
		            e.printStackTrace();
				}
        	}
        	if(destC != null){
        		try {
        			destC.close();
				} catch (IOException e) {
		            e.printStackTrace();
				}
        	}
        }
        return error;
    }
	
	private static void showInstallError(){
		JOptionPane.showMessageDialog(new JFrame("SolvaTo"), "Sorry, SolvaTo couldn't be installed corretly. " +
				"Please note: SolvaTo needs write permissions in the following directory: <home>/.solvato and <home>/.java/.userPrefs/com/solvato");
	}
	
	/**
	 * With no user.home property the base is the root path, giving for example //.solvato on Unix.
	 */
	private static File getAppDataDir(){
		final String home = System.getProperty("user.home", "/");
		return new File(home.concat(File.separator).concat(".solvato"));
	}
	
	/**
	 * Builds <home>/.solvato/solvato.um4key with the platform separator, the same place install
	 * copies the key to.
	 */
	private static String getKeyFilePath(){
		final String home = System.getProperty("user.home", "/");
		final StringBuilder path = new StringBuilder();
		path.append(home).append(File.separator).append(".solvato")
			.append(File.separator).append("solvato.um4key");
		return path.toString();
	}
	
	private static String getAppDirPath(){
		final String home = System.getProperty("user.home", "/");
		final StringBuilder path = new StringBuilder();
		path.append(home).append(File.separator).append(".solvato");
		return path.toString();
	}
	
	/**
	 * Scans the table from its last row toward the first and returns a Locale for the first
	 * case-insensitive match, e.g. ENG gives en; returns null when nothing matches, so install
	 * falls back to toLocale.
	 */
	private static Locale localeFromIsoCode(final String code) {
		int i = languageCodes.length;
		while (i-- > 0) {
			if (languageCodes[i][0].equalsIgnoreCase(code)) {
				return new Locale(languageCodes[i][1]);
			}
		}
		return null;
	}
	
}
