/*
 * Orders objects by their toString text, case-sensitively; nulls are not allowed.
 */
package solvato;

import java.util.Comparator;

final class StringComparator2 implements Comparator {
    public final int compare(Object o1, Object o2) {
        return o1.toString().compareTo(o2.toString());
    }
}
