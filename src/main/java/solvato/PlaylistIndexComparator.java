/*
 * Compares tracks by how many entries precede each one in the shared PlaylistStorage, so that
 * sorting follows storage order.
 */
package solvato;

import java.util.Comparator;

/**
 * Orders tracks by their index in the playlist storage.
 */
public final class PlaylistIndexComparator implements Comparator
{
    private PlaylistStorage index;

    public PlaylistIndexComparator(PlaylistStorage index)
    {
        this.index = index;
    }


    private int compareIndices(Track track0, Track track1)
    {
        if (index.countBefore(track0) == -1 || index.countBefore(track1) == -1)
            return 1;

        return index.countBefore(track0) - index.countBefore(track1);
    }

    public final int compare(Object o1, Object o2)
    {
        Track track1 = (Track)o1;
        Track track2 = (Track)o2;


        // If either track is missing from the storage (countBefore gives -1), the result is 1;
        // otherwise it is the difference, so tracks with 2 and 5 entries before them compare as -3
        // and the first sorts earlier.
        if (index.countBefore(track1) == -1 || index.countBefore(track2) == -1)
            return 1;

        return index.countBefore(track1) - index.countBefore(track2);
    }
}
