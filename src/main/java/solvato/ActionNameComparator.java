/*
 * Orders column visibility actions by their names so that the column control button can list its
 * column toggles alphabetically when it hands this comparator to Collections.sort.
 */
package solvato;

import java.util.Comparator;

import org.jdesktop.swingx.table.ColumnControlButton.ColumnVisibilityAction;

final class ActionNameComparator implements Comparator
{
    private VisibilityControlButton owner;

    ActionNameComparator(VisibilityControlButton owner)
    {
    }

    private static int compareNames(ColumnVisibilityAction o1, ColumnVisibilityAction o2)
    {
        return o1.getName().compareTo(o2.getName());
    }

    /**
     * String.compareTo is case-sensitive, so "Zeit" sorts before "artist" because uppercase
     * letters come first. Objects that are not ColumnVisibilityAction throw ClassCastException.
     */
    public final int compare(Object o1, Object o2)
    {
        ColumnVisibilityAction first = (ColumnVisibilityAction) o1;
        ColumnVisibilityAction second = (ColumnVisibilityAction) o2;
        ColumnVisibilityAction left = first;
        return left.getName().compareTo(second.getName());
    }
}
