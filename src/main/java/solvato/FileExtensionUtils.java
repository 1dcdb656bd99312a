/*
 * Returns the lower-case text after the last dot of a file name, or null when there is none.
 */
package solvato;

import java.io.File;

public final class FileExtensionUtils {

	private static String getExtension(File file) {
		// A null file gives an empty string, while a name without an extension gives null.
		if (file == null) {
			return "";
		}

		String extension = null;
		String fileName = file.getName();

		// Get the extension of the file.
		int dotPosition = fileName.lastIndexOf('.');
		// A dot at the start or the end yields null, e.g. ".profile" and "song." give null while
		// "Song.MP3" gives "mp3".
		if (dotPosition > 0 && dotPosition < fileName.length() - 1) {
			extension = fileName.substring(dotPosition + 1).toLowerCase();
		}
		return extension;
	}

	public static String getExtension(String file) {
		String extension = null;

		// Get the extension of the file.
		int dotPosition = file.lastIndexOf('.');
		if (dotPosition > 0 && dotPosition < file.length() - 1) {
			extension = file.substring(dotPosition + 1).toLowerCase();
		}
		return extension;
	}
}
