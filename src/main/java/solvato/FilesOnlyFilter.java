/*
 * Accepts an entry only when File.isFile() is true, keeping directories out of the cache count and
 * size sum.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;

final class FilesOnlyFilter implements FileFilter {
	
	// enclosing instance
	private ExtrasPanel owner;
	
	// -------------------------------------------------
	FilesOnlyFilter(ExtrasPanel owner) {
	}
		
	// -------------------------------------------------
	@Override
	public final boolean accept(File f) {
		return f.isFile();
	}
}
