/*
 * Predicate for CollectionUtils.exists that is true for a MediaItem2 whose canonical path equals
 * the stored track's path. Any other object, a null on either side, or a failed path conversion
 * gives false; a failed conversion is logged through the owning worker's logger.
 */
package solvato;

import java.net.URISyntaxException;
import java.util.logging.Level;

import org.apache.commons.collections.Predicate;

final class ItunesTrackMatcher implements Predicate {

    private Track3 track;
    private FileArchiveSyncWorker2 owner;

    /**
     * Creates a new instance.
     *
     * @param o     Owning worker.
     * @param track Track whose path is matched.
     */
    ItunesTrackMatcher(FileArchiveSyncWorker2 o, Track3 track) {
        this.owner = o;
        this.track = track;
    }

    @Override
    public boolean evaluate(Object object) {
        if (object instanceof MediaItem2) {
            MediaItem2 item = (MediaItem2) object;
            String trackPath = null;
            try {
                trackPath = item.getCanonicalPath();
            } catch (URISyntaxException e) {
                this.owner.logger.log(Level.WARNING, "", e);
            }
            String actualPath = this.track.getPath();
            if (trackPath != null && actualPath != null && trackPath.equals(actualPath)) {
                return true;
            }
        }
        return false;
    }
}
