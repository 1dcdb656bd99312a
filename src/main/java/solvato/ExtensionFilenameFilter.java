/*
 * Accepts a name when any of the given FileNameExtensionFilters accepts the file built from
 * directory and name.
 */
package solvato;

import java.io.File;
import java.io.FilenameFilter;

import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * FilenameFilter used by AwtFileChooser.
 */
final class ExtensionFilenameFilter implements FilenameFilter {

    private FileNameExtensionFilter[] filters;
    private AwtFileChooser owner;

    ExtensionFilenameFilter(AwtFileChooser owner, final FileNameExtensionFilter[] fileFilters) {
        this.filters = fileFilters;
    }

    /**
     * An empty filter array accepts nothing. FileNameExtensionFilter accepts every directory, so
     * folders stay visible.
     */
    public boolean accept(File dir, String name) {
        for (FileNameExtensionFilter f : filters) {
            if (f.accept(new File(dir, name))) {
                return true;
            }
        }
        return false;
    }
}
