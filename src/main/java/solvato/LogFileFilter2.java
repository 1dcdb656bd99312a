package solvato;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the log file and its backups.
 */
final class LogFileFilter2 implements FileFilter
{

    @Override
    public final boolean accept (File pathname)
    {
        String fileName = pathname.getName();

        // Accepts "log.txt" and its backups such as "log.txt.bak0"; directories are rejected.
        if (!pathname.isFile() || !fileName.startsWith("log.txt"))
        {
            return false;
        }

        return true;
    } // end accept()
    
    
} // end class LogFileFilter2
