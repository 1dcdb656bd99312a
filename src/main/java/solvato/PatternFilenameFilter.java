package solvato;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class PatternFilenameFilter implements FilenameFilter {
    private Pattern pattern;

    public PatternFilenameFilter(final Pattern p) {
        pattern = p;
    }

    /**
     * return whether the name of the file in the dir matches the pattern declared
     * in the constructor.
     */
    @Override
    public final boolean accept(final File dir, final String fileName) {
        // matches() requires the whole file name to match. The directory is ignored.
        return pattern.matcher(fileName).matches();
    }
}
