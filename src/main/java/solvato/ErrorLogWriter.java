package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes a logfile for tracks that failed to load.
 */
public final class ErrorLogWriter {
	/**
	 * Created on the first getInstance call, with no synchronization around the check.
	 */
	private static ErrorLogWriter instance;
	private FileWriter writer;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private SystemPreferences preferences;

	/**
	 * Creates the error log writer.
	 */
	public ErrorLogWriter() {
		SystemPreferences.getInstance();
	}

	/**
	 * Returns an error log writer.
	 * 
	 * @return the error log writer
	 */
	private static ErrorLogWriter getInstance() {
		if (instance == null) {
			instance = new ErrorLogWriter();
		}
		return instance;
	}

	/**
	 * Logs a loading error.
	 * 
	 * @param errorTrack the track with the loading error
	 * @param code the error code
	 */
	private void logLoadError(Track errorTrack, long code) {
		SystemPreferences pref = SystemPreferences.getInstance();
		// Entries go to loading_errors.txt inside the configured log directory.
		String fn = pref.getLogfilesDirectory() + File.separator + "loading_errors.txt";
		appendToFile(errorTrack.getPath() + " (Error-Code:" + code + ")", fn, true);
	}

	/**
	 * Appends the specified text to the specified file.<BR>
	 * 
	 * @param text the text
	 * @param filename the target file
	 * @param appendMode unused; the text is always appended
	 * @return true if the text has been appended
	 */
	private boolean appendToFile(String text, String filename, boolean appendMode) {
		// Stays false if the file cannot be opened; PrintStream reports write errors through its
		// error flag rather than by throwing.
		boolean result = false;
		PrintStream stream = null;
		try {
			stream = new PrintStream(new FileOutputStream(filename, true));
			stream.print(text);
		    stream.flush(); 
		    result = true;
		} catch (IOException ex) {
			logger.log(Level.WARNING, "", ex);
		} catch (IndexOutOfBoundsException ex) {
			logger.log(Level.WARNING, "", ex);
		} finally {
			if (stream != null) {
				stream.close();
			}
		}
		return result;
	}
}
