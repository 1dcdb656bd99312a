/*
 * Accepts only regular files named backup_, a yyyy-MM-dd_HHmmss stamp and .ufa, in any case;
 * createBackup's names carrying a _v version suffix fail this match.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

final class BackupNameFilter implements FileFilter {

    private final Pattern pattern;


    BackupNameFilter() {

        String regEx = "(?i)backup_\\d{4}-\\d{2}-\\d{2}_\\d{6}\\.ufa";

        pattern = Pattern.compile(regEx);
    }


    @Override
    public final boolean accept(File pathName) {

        if (pathName.isFile() && pattern.matcher(pathName.getName()).matches()) {

            return true;
        }

        return false;
    }
}
