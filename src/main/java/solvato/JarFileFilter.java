/*
 * Accepts a name exactly when it ends in "jar", case-sensitive and with no dot required; the
 * directory is ignored.
 */
package solvato;

import java.io.File;
import java.io.FilenameFilter;

final class JarFileFilter implements FilenameFilter {

    private SkinTableModel owner;

    JarFileFilter( SkinTableModel owner ) {
        this.owner = owner;
    }

    @Override
    public final boolean accept( File dir, String file ) {
        return file.endsWith( "jar" ); //$NON-NLS-1$
    }
}
