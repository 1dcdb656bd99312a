/*
 * Recursively lists a folder depth first, each folder followed at once by its sorted contents, and
 * can drop hidden entries; it also passes the CD drive query on to PlayerManager.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Lists what lies below a folder dropped or added to a list: every entry of every level, each
 * folder before its contents, folders included (callers skip them).
 */
public final class FileListing {

    private FileListing() {
    }

    /**
     * @param dir the folder to list; a plain file lists as itself
     * @param skipHidden true leaves hidden files and folders out
     * @return the entries below dir, depth first; empty when dir can't be read
     */
    public static ArrayList<File> listFiles(File dir, boolean skipHidden) {
        ArrayList<File> result = new ArrayList<File>();
        if (dir == null) {
            return result;
        }
        // A non-folder, including a path that doesn't exist, comes back as the only entry.
        if (!dir.isDirectory()) {
            result.add(dir);
            return result;
        }
        collect(dir, skipHidden, result);
        return result;
    }

    /** The CD drives the player can read, as the player manager reports them. */
    public static Vector listDriveRoots() {
        return PlayerManager.getCdDrives();
    }

    private static void collect(File dir, boolean skipHidden, ArrayList<File> result) {
        File[] entries = dir.listFiles();
        // null when the folder can't be read
        if (entries == null) {
            return;
        }
        // Sorted by File's natural order, which compares path names, so the listing is stable. For
        // example, a folder holding b, a/ and a/x lists a, a/x, b.
        java.util.Arrays.sort(entries);
        for (File entry : entries) {
            // Skipping a hidden folder also skips everything below it.
            if (skipHidden && entry.isHidden()) {
                continue;
            }
            result.add(entry);
            // An unreadable sub-folder still appears itself, with nothing listed below it.
            if (entry.isDirectory()) {
                collect(entry, skipHidden, result);
            }
        }
    }
}
