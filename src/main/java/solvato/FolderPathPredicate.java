package solvato;

import org.apache.commons.collections.Predicate;

/**
 * Matches a child group whose description equals the folder path. Groups without a description are
 * compared by name instead.
 */
final class FolderPathPredicate implements Predicate {

    // Private variables ///////////////////////////////////////////////////////
    /**
     * Folder path to match.
     */
    private String path;
    /**
     * Owner.
     */
    private FileArchiveSyncWorker2 owner;
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Creates a new instance.
     *
     * @param o    Owning worker.
     * @param path Folder path to match.
     */
    FolderPathPredicate(FileArchiveSyncWorker2 o, String path) {
        this.path = path;
    }

    public boolean evaluate(Object object) {
        // Any element that is not a Playlist3 throws ClassCastException.
        Playlist3 group = (Playlist3) object;


        // Resolve path
        if (group.getDescription() != null) {
            return group.getDescription().equals(path);
        } else {
            // Compare name
            return group.getItemName().equals(path);
        }
    }
}
