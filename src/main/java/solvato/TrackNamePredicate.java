/*
 * Predicate for CollectionUtils.exists that is true for a Track3 whose path equals the given path
 * string exactly. Other objects, or a null on either side, give false.
 */
package solvato;

import org.apache.commons.collections.Predicate;

final class TrackNamePredicate implements Predicate {

    private String name;
    private FileArchiveSyncWorker2 owner;

    /**
     * Creates a new instance.
     *
     * @param o    Owning worker.
     * @param name Path to match.
     */
    TrackNamePredicate(FileArchiveSyncWorker2 o, String name) {
        this.name = name;
    }

    @Override
    public boolean evaluate(Object object) {
        if (object instanceof Track3) {
            Track3 track = (Track3) object;
            String trackPath = track.getPath();
            if (this.name != null && trackPath != null && this.name.equals(trackPath)) {
                return true;
            }
        }
        return false;
    }
}
