/*
 * Accepts directories and files whose extension is one of the listed image types. It serves both
 * as a Swing file chooser filter and as a java.io.FileFilter.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

public final class ImageFileFilter extends FileFilter implements java.io.FileFilter {

    /**
     * FileNameExtensionFilter matches extensions ignoring case; its description "Images" is what
     * getDescription returns.
     */
    public static final FileNameExtensionFilter imageFilter = 
            new FileNameExtensionFilter("Images",
            "gif", "jpg", "jpeg", "png", "tga", "tif", "tiff");

    public ImageFileFilter() {
    }

    @Override
    public boolean accept(final File f) {
        if (f.isDirectory() || imageFilter.accept(f)) {
            return true;
        }
        return false;
    }

    @Override
    public String getDescription() {
        return imageFilter.getDescription();
    }

}
