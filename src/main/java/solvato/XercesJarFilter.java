/*
 * Accepts a file only when its lowercased name is exactly xerces.jar, so Xerces.JAR matches but
 * xercesImpl.jar does not; both accept forms use this test.
 */
package solvato;

import java.io.File;

import org.apache.commons.io.filefilter.IOFileFilter;

final class XercesJarFilter implements IOFileFilter {
	@Override
	public final boolean accept(File f) {
		String fName = f.getName().toLowerCase();
		if (fName.equals("xerces.jar")) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final boolean accept(File dir, String fName) {
		if (fName.toLowerCase().equals("xerces.jar")) {
			return true;
		} else {
			return false;
		}
	}
}
