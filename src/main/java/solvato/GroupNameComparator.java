package solvato;

import java.util.Comparator;

public final class GroupNameComparator implements Comparator
{
    //--------------------------------------------------------------------------
    public final int compare(Object o1, Object o2)
    {
        if (!(o1 instanceof Playlist3) || !(o2 instanceof Playlist3))
        {
            return -1;
        }
        
        Playlist3 g1 = (Playlist3) o1;
        Playlist3 g2 = (Playlist3) o2;

        // Compares case-insensitively by getItemName. Any argument that is not a Playlist3 gives -1,
        // whatever its position.
        return g1.getItemName().compareToIgnoreCase(g2.getItemName());
    }

}
