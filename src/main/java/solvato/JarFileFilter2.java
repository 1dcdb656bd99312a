package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import org.apache.commons.io.FilenameUtils;

/**
 * Nur JAR-Dateien (und Verzeichnisse).
 */
public final class JarFileFilter2 extends FileFilter implements DescribedFileFilter
{
	/**
	 * Akzeptiert Verzeichnisse und Dateien mit der Endung "jar".
	 */
	@Override
	public final boolean accept(File pathname)
	{
		// Directories always pass, so the user can move through folders.
		if (pathname.isDirectory())
		{
			return true;
		}
		String extension = FilenameUtils.getExtension(pathname.getAbsolutePath());
		if (extension != null)
		{
			// Lowercased, so 'JAR' and 'Jar' are accepted too.
			extension = extension.toLowerCase();
			if (extension.equals("jar"))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * So soll es beschrieben werden.
	 */
	@Override
	public final String getDescription()
	{
		return "*.jar";
	}
	
	/**
	 * Liefert die Dateiendung des Filters.
	 */
	@Override
	public final String getDefaultExtension()
	{
		// Bare extension without the dot. A chooser that appends it turns 'skin' into 'skin.jar'.
		return "jar";
	}
}
