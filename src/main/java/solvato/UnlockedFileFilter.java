package solvato;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts regular files except those ending in .lck in any case; zipBackupDirectory uses it to
 * leave those out of the backup.
 */
final class UnlockedFileFilter implements FileFilter {

    UnlockedFileFilter() {
    }


    @Override
    public final boolean accept(File pathName) {

        if (pathName.isFile() && !pathName.getPath().toLowerCase().endsWith(".lck")) {

            return true;
        }


        return false;
    }
}
