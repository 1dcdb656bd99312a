package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter which accepts all files whose lower cased name ends with one of
 * the registered extensions.
 *
 */
@Deprecated
public final class ExtensionFileFilter extends FileFilter {

    private String[] extensions = {""};
    private String description = "";

    private ExtensionFileFilter(String description, String... filters) {
        this.extensions = filters;
        this.description = description;
    }


    @Override
    public boolean accept(File f) {
        for (String extension : extensions) {
            // Plain suffix test on the lower cased name. Extensions must be given in lower case.
            // No dot is added, so "mp3" also matches "xmp3". Directories are tested by name as
            // well.
            if (f.getName().toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
