package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class UkmFileFilter extends FileFilter implements DescribedFileFilter {

	/**
	 * Instantiates a new ukm file filter.
	 */
	public UkmFileFilter() {
	}

	/* (non-Javadoc)
	 * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
	 */
	@Override
	public final boolean accept(File f) {
		// Case-sensitive suffix match on the full path with no dot: "a.ukm" passes, "a.UKM" fails.
		// Directories always pass so the user can navigate.
		if (f.getAbsolutePath().endsWith("ukm") || f.isDirectory()) {
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see javax.swing.filechooser.FileFilter#getDescription()
	 */
	@Override
	public final String getDescription() {
		return "*.ukm";
	}

	/* (non-Javadoc)
	 * @see solvato.DescribedFileFilter#getDefaultExtension()
	 */
	@Override
	public final String getDefaultExtension() {
		// The bare extension, without the "*." of getDescription().
		return "ukm";
	}
}
