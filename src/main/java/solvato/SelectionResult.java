package solvato;

import java.util.ArrayList;

/**
 * The iTunes library as loaded for the import dialog: every track, every playlist, and the rows
 * the dialog currently shows.
 */
public final class SelectionResult {

    /** Every track of the library, in the order read. */
    public ArrayList<MediaItem2> selectedItems = new ArrayList<MediaItem2>();

    /** Every playlist of the library; each holds the indices of its tracks in selectedItems. */
    public ArrayList<Playlist4> unselectedItems = new ArrayList<Playlist4>();

    /** The rows shown: indices into selectedItems. */
    public int[] indices = new int[0];
}
