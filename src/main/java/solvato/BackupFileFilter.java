/*
 * Accepts only regular files whose whole name matches backup_, anything, then .ufa, in any letter
 * case; getBackupFiles lists backups through it.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

final class BackupFileFilter implements FileFilter {

    private final Pattern pattern;


    BackupFileFilter() {

        String regEx = "(?i)backup_.*\\.ufa";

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
