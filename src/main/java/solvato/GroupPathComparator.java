package solvato;

import java.util.Comparator;

public final class GroupPathComparator implements Comparator
{
    //--------------------------------------------------------------------------
    public final int compare(Object o1, Object o2)
    {
        if (!(o1 instanceof Playlist3) || !(o2 instanceof String))
        {
            return -1;
        }
        Playlist3 g1 = (Playlist3) o1;
        String str2 = (String) o2;

        // Compares a group with a path string, case-sensitively. It uses the group's description
        // if set, otherwise getName4.
        return g1.getDescription() != null ? g1.getDescription().compareTo(str2) : g1.getName4().compareTo(str2);
    }

}
