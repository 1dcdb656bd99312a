package solvato;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts only regular files holding at least one byte; directories and zero-length files are
 * rejected.
 */
final class NonEmptyFileFilter implements FileFilter {

    private FileArchiveDao owner;


    NonEmptyFileFilter(FileArchiveDao owner) {
    }


    @Override
    public final boolean accept(File file) {

        return file.isFile() && (file.length()>0L);
    }
}
