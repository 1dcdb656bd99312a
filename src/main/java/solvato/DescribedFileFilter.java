package solvato;

import java.io.FileFilter;

/**
 * A java.io.FileFilter that also supplies display text through getDescription2.
 */
public interface DescribedFileFilter extends FileFilter {
    public String getDescription2();
}
