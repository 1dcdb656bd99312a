/*
 * A File whose string-path constructors fix backslashes before File sees the path, and whose
 * exists check goes through the absolute file.
 */
package solvato;

import java.io.File;
import java.net.URI;

public final class NormalizedFile extends File {
    private NormalizedFile(String pathName) {
        super(normalizePath(pathName));
    }

    private static String normalizePath(String pathName) {
        if (pathName == null) {
            return pathName;
        }

        // Paths starting with two backslashes, like a UNC share, are kept unchanged so that
        // leading pair isn't collapsed.
        if (pathName.startsWith("\\\\")) {
            return pathName;
        }

        String fixedPath = pathName.replace("\\\\", "\\"); // replace
        // double
        // backslashes

        if (OperatingSystem.isWindows() == false) {
            // Off Windows each remaining backslash becomes the local separator, so "a\b" becomes
            // "a/b" on Linux.
            fixedPath = fixedPath.replace("\\", File.separator); // replace
            // backslashes that are seen in windows
        }

        return fixedPath;
    }

    /**
     * Only the parent is normalized; the child string reaches File unchanged.
     */
    private NormalizedFile(String parent, String child) {
        super(normalizePath(parent), child);
    }

    private NormalizedFile(File parent, String child) {
        super(parent, child);
    }

    private NormalizedFile(URI uri) {
        super(uri);
    }

    // Checks existence via the absolute file.
    public final boolean exists() {

        if (this.getAbsoluteFile() != null) {
            return getAbsoluteFile().exists();
        }

        return super.exists();
    }
}
