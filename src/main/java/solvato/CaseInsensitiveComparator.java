/*
 * Orders two objects, which must be Strings, alphabetically ignoring letter case; any other type
 * throws ClassCastException.
 */
package solvato;

import java.util.Comparator;

final class CaseInsensitiveComparator implements Comparator {

    private FileArchiveDao owner;


    CaseInsensitiveComparator(FileArchiveDao owner) {
    }


    @Override
    public final int compare(Object o1, Object o2) {

        return ((String) o1).compareToIgnoreCase((String) o2);
    }
}
