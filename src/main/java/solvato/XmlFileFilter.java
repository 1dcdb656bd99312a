/*
 * File-chooser filter that shows folders and files whose extension is "xml" in any letter case. It
 * has the description shown in the chooser's filter list.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and files with the extension xml.
 */
final class XmlFileFilter extends FileFilter {
	private VirtualDjImportPage page;

	XmlFileFilter(VirtualDjImportPage page) {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.filechooser.FileFilter#getDescription()
	 */
	@Override
	public final String getDescription() {
		return ".xml (VirtualDJ database file)";
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
	 */
	@Override
	public final boolean accept(File file) {
		// Folders are accepted so the user can move through them in the chooser.
		if (file.isDirectory()) {
			return true;
		}

		if (file.isFile()) {
			String extension;
			if ((extension = FileUtils4.getExtension(file)) != null) {
				// Lower-casing lets names like "Library.XML" match. A file with no extension gives
				// null and is rejected.
				extension = extension.toLowerCase();

				if (extension.equals("xml")) {
					return true;
				}
			}
		}

		return false;
	}
}
