/*
 * A plain holder filled while a VirtualDJ database is read; its fields are public and are set
 * directly.
 */
package solvato;

import java.util.ArrayList;

/**
 * A folder read from a VirtualDJ database: a favorite folder (name and folder path on disk) or a
 * virtual folder (name and the songs it lists), with its display order.
 */
public final class DatabaseInfo {

    /** The folder's name. */
    public String name;
    /** For a favorite folder, the path of the folder on disk; null for a virtual folder. */
    public String folder;
    /** The position VirtualDJ shows the folder at; null when the database gives none. */
    public Integer order;
    /** For a virtual folder, its songs in the order listed. */
    public ArrayList<Track3> items = new ArrayList<Track3>();

    public void addItem(Track3 track) {
        // Appends, so the items keep the order they were added in; the list starts empty rather
        // than null, unless a caller replaces it.
        items.add(track);
    }
}
