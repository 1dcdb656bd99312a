package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter for VST plugin files.
 */
public final class VstPluginFileFilter extends FileFilter
{
	/**
	 * Returns true when a file has a .dll suffix or is a directory.
	 *
	 * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
	 */
	@Override
	public final boolean accept(File file) {

		// is it a plugin or a directory?
		if (file.getAbsolutePath().endsWith("dll") || file.isDirectory()) {
			// Matches any path ending in "dll". The match is case-sensitive and does not require
			// the dot. Directories pass so the chooser can navigate.
			return true;
		} else {
			return false;
		}
	}

    /**
     * Returns a description of this file filter.
     *
     * @return the file filter description
     */
    @Override
    public final String getDescription() {
		return "VST-Plugin (*.dll);";
    }
}
