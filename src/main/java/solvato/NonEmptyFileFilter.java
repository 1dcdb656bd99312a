package solvato;

import java.io.File;
import java.io.FileFilter;

/**
 * Rejects directories and zero-length files.
 */
final class NonEmptyFileFilter implements FileFilter {

    private SessionHolder owner;


    NonEmptyFileFilter(SessionHolder owner) {
    }


    @Override
    public final boolean accept(File file) {

        return file.isFile() && (file.length()>0L);
    }
}
