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
        Playlist3 group = (Playlist3) o1;
        String path = (String) o2;

        // Compares a group with a path string, case-sensitively. It uses the group's description
        // if set, otherwise getItemName.
        return group.getDescription() != null ? group.getDescription().compareTo(path) : group.getItemName().compareTo(path);
    }

}
