package solvato;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileUtils4 {

	private static Logger logger = Logger.getLogger(FileUtils4.class.getName());

	@SuppressWarnings("unused")
	public FileUtils4() {
	}

	/**
	 * Finds the drive letter for a windows file or directory as a string.
	 *
	 * @return The drive letter without a colon as a string
	 */
	@SuppressWarnings("unused")
	private static String getDriveLetter(File file) {
		// Takes the first character of the absolute path, e.g. "C" for C:\music\a.mp3.
		// substring(1, 2) throws for a one-character path such as "/".
		String filePath = file.getAbsolutePath();
		String driverLetter = filePath.substring(0, 1);
		String colon = filePath.substring(1, 2);
		return driverLetter;
	}

	@SuppressWarnings("unused")
	private static File ensureExtension(File file, String extension) {
		// The extension is added only when none exists and is passed without the dot: "a" with
		// "wav" becomes "a.wav", while "a.MP3" stays as it is.
		String currentExtension = getExtension(file.getAbsoluteFile());
		if (currentExtension == null) {
			file = new File(file.getAbsolutePath() + "." + extension);
		}
		return file;
	}

	/**
	 * Returns the lower case extension of the file
	 *
	 * @param file The file to query
	 * @return "" for a null file, null for no extension or the extension
	 */
	public static String getExtension(File file) {

		if (file == null)
			return "";

		String name = file.getName();
		return getExtension(name);

	}

	public static String getExtension(String name) {

		String extension = null;

		int dotPos = name.lastIndexOf('.');

		// The dot must be neither first nor last. ".hidden" and "a." give null, "Song.MP3" gives
		// "mp3" and "a.tar.gz" gives "gz".
		if (dotPos > 0 && dotPos < name.length() - 1)
			extension = name.substring(dotPos + 1).toLowerCase();

		return extension;

	}

	private static File resourceToFile(String resourcePath) {
		File file = null;;
		try {
			URL url = FileUtils4.class.getResource(resourcePath);
			if (url != null) {
				// Decodes percent escapes such as %20 to a space. URLDecoder also turns '+' into a
				// space. For a resource inside a jar the result is not a plain file path.
				String fileName = URLDecoder.decode(url.getFile(), "UTF-8");
				file = new File(fileName);
			}
		}
		catch (UnsupportedEncodingException e) {
			logger.log(Level.WARNING, "", e);
		}
		return file;
	}

	/**
	 * Returns the decoded file path of a class path resource, or null if it is not found.
	 */
	public static String resourcePath(String resourcePath)
	{
		String returnPath = null;;
		try {
			URL url = FileUtils4.class.getResource(resourcePath);
			if (url != null) {
				// Decodes the same way as resourceToFile and returns the path string without
				// building a File.
				returnPath = URLDecoder.decode(url.getFile(), "UTF-8");
			}
		}
		catch (UnsupportedEncodingException e) {
			logger.log(Level.WARNING, "", e);
		}
		return returnPath;

	}
}
