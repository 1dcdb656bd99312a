/*
 * Accepts file names ending in ".cache" or ".gz" and rejects all others, whatever the directory.
 */
package solvato;

import java.io.File;
import java.io.FilenameFilter;

public final class CacheFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(final File dir, final String fileName) {
        if (!fileName.endsWith(".cache") && !fileName.endsWith(".gz")) {
            return false;
        } else return true;
    }
}
