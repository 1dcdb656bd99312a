/*
 * Accepts names ending in "jar", case-sensitively, so "A.JAR" is rejected.
 */
package solvato;

import java.io.File;
import java.io.FilenameFilter;

public final class JarFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith("jar");
    }
}
