package solvato;

import java.io.File;
import java.io.FileFilter;

final class ArchiveFileFilter implements FileFilter {

    /**The referenced dialog.*/
    private ImportMusicDialog dialog;

    /**
     * Constructor.
     * @param dialog The referenced dialog.
     */
    ArchiveFileFilter(final ImportMusicDialog dialog) {
    }

    /**
     * Accepts archive files ending with ".ufa".
     * @param file The file to check.
     * @return True if ACCEPTED.
     */
    @Override
    public boolean accept(final File file) {
        // Directories and other non-files are rejected. The suffix test ignores case, so
        // "Backup.UFA" is accepted.
        if (file.isFile()) {
            String name = file.getName().toLowerCase();
            if (name.endsWith(".ufa")) {
                return true;
            }
        }
        return false;
    }
}
