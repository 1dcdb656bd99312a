/*
 * Orders values by their own compareTo, so both must be Comparable or a ClassCastException
 * follows.
 */
package solvato;

import java.util.Comparator;

final class NaturalComparator implements Comparator {
    public final int compare(Object o1, Object o2) {
        return ((Comparable) o1).compareTo(o2);
    }
}
