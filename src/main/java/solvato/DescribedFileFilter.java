package solvato;

import java.io.FileFilter;

/**
 * A java.io.FileFilter that also supplies display text through getDefaultExtension.
 */
public interface DescribedFileFilter extends FileFilter {
    public String getDefaultExtension();
}
