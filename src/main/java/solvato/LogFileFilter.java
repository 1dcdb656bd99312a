/*
 * Accepts only regular files whose names start with log.txt or errors.txt, such as log.txt.bak3,
 * which covers the current logs and their numbered backups.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;

final class LogFileFilter implements FileFilter
{
    private LogSetup owner;

    LogFileFilter(LogSetup owner)
    {
    }

    public final boolean accept(File pathname)
    {
        final String filename = pathname.getName();
        if (pathname.isFile()) {
            if (filename.startsWith("log.txt") || filename.startsWith("errors.txt")) {
                return true;
            }
        }
        return false;
    }
}
