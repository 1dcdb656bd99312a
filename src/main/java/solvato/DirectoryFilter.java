/*
 * FileFilter that accepts directories only and rejects plain files and paths that do not exist.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter implements FileFilter {
    private FileImportTask owner;

    DirectoryFilter(FileImportTask task) {
    }

    public final boolean accept(File file) {
        return file.isDirectory();
    }
}
