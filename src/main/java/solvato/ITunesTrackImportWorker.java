/*
 * Imports the tracks of the chosen iTunes playlists into the file archive on a SwingWorker
 * background thread, without building groups. Each file-backed track with a resolvable path
 * becomes a Track3 that is added to the archive, or to its library when addFile returns false, and
 * is optionally handed to a track table; progress values are published as name/value pairs.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Worker takes iTunes playlist selection and imports tracks
 */
public final class ITunesTrackImportWorker extends SwingWorker {

    private static String PLAYLIST_PROGRESS_PROPERTY = "pp";
    private static String TRACK_PROPERTY = "pt";

    private static String TRACK_PERCENT_PROPERTY = "pgt";

    private Logger logger = Logger.getLogger(this.getClass().getName());

    private ITunesLibrary library;

    private Vector playlists;

    // Component where all new imported tracks should go
    private AbstractTrackTable resultHandler;

    /**
     * resultHandler may be null; tracks are then only stored in the archive.
     */
    public ITunesTrackImportWorker(
            ITunesLibrary library,
            Vector playlists,
            AbstractTrackTable resultHandler) {
        this.library = library;
        this.playlists = playlists;
        this.resultHandler = resultHandler;
    }

    protected final Object doInBackground() throws Exception {
        logger.info("Importing iTunes Playlists...");

        // Total number of imported files
        int importedFiles = 0;

        // Calculate total number of files for all playlists
        int totalFiles = 0;
        // First pass only sums track counts to serve as the percentage denominator.
        for (Iterator i = playlists.iterator(); i.hasNext();) {
            CheckableItem item = (CheckableItem) i.next();
            int totalItems = item.playlist.getTracks().size();
            totalFiles += totalItems;
        }

        int playlistCount = 0;
        for (Iterator i = playlists.iterator(); i.hasNext();) {
            // Checked before each playlist and each track; anything added before a cancel stays in
            // the archive.
            if (!this.isCancelled()) {
                CheckableItem item = (CheckableItem) i.next();
                Playlist4 playlist = item.playlist;

                // Get playlist tracks
                ArrayList tracks = library.getPlaylistTracks(playlist.getCount());

                // Published before incrementing, so the first playlist reports index 0.
                publish(new Object[]{PLAYLIST_PROGRESS_PROPERTY,playlistCount});
                ++playlistCount;

                for (Iterator iter = tracks.iterator(); iter.hasNext();) {
                    if (!this.isCancelled()) {
                        MediaItem2 metadata = (MediaItem2) iter.next();

                        if (metadata.isFileSource()) {
                            Track3 result = new Track3();
                            String path = metadata.getCanonicalPath();
                            // Unresolvable paths are logged and skipped and do not count toward
                            // importedFiles.
                            if (path == null) {
                                logger.info("Wrong location of file " + metadata.uri);
                                continue;
                            }

                            result.setPath(path);
                            result.setComment(metadata.sourceId);
                            result.setGenre(metadata.album);
                            result.setArtist(metadata.artist);
                            result.setTitle(metadata.title);
                            result.setYear(metadata.extra);

                            // iTunes ratings are 0..100, scaled down to 1..5
                            int rating = metadata.flags;
                            // Integer arithmetic truncates: 80 becomes 4, 50 becomes 2; a zero
                            // rating leaves the track's rating unset.
                            if (rating > 0) {
                                result.setRating(rating * 5 / 100);
                            }

                            // When addFile reports false, the same track is passed to
                            // addFileToLibrary instead.
                            boolean imported = FileArchive.getInstance().addFile(result, true);
                            if (!imported) {
                                FileArchive.getInstance().addFileToLibrary(result);
                            }
                            if (resultHandler != null) {
                                resultHandler.addTrack(Track.wrap(result));
                            }

                            importedFiles++;
                            publish(new Object[]{TRACK_PROPERTY, result.getPath()});
                            // Truncated percentage over all tracks of the selected playlists: 3 of
                            // 8 gives 37.
                            publish(new Object[]{TRACK_PERCENT_PROPERTY, (importedFiles * 100 / totalFiles)});
                        }
                    } else {
                        break;
                    }
                }
            } else {
                break;
            }
        }
        // Returns null; the imported tracks are delivered through the archive and the optional
        // table.
        return null;
    }

}
