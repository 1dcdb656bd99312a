/*
 * Copies the tracks of the chosen iTunes playlists into the file archive on a SwingWorker
 * background thread. doInBackground first totals track counts, then for each playlist fetches its
 * tracks from the library, optionally creates a matching group under the target playlist, and adds
 * each file-backed track with a supported extension as a Track3. Progress goes out through publish
 * as name/value pairs, which process turns into property changes; done reloads the group tree
 * afterwards.
 */
package solvato;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Worker takes iTunes playlist selection and imports tracks
 * into given playlist
 */
public final class ITunesPlaylistImportWorker extends SwingWorker {
    private static int FIRST_STEP = 1;
    private static int SECOND_STEP = 2;
    private static int THIRD_STEP = 3;

    /**
     * Property names that process fires; listeners must match these short strings exactly.
     */
    private static String PLAYLIST_PROGRESS_PROPERTY = "pp";
    private static String TRACK_PROPERTY = "pt";

    private static String PLAYLIST_PERCENT_PROPERTY = "pgp";
    private static String TRACK_PERCENT_PROPERTY = "pgt";

    private Logger logger = Logger.getLogger(this.getClass().getName());

    private ITunesLibrary library;

    private Vector playlists;

    // Playlist where all new imported files should go
    private Playlist3 targetPlaylist;

    // If true, a new playlist is created under the target
    // playlist for every imported iTunes playlist
    private boolean addToPlaylist;

    private FileArchive archive;

    private FileArchivePanel appContext;

    // File extensions that application can load
    private AbstractSet supportedExtensions;

    /**
     * Looks up the archive, the panel and the supported extensions once, when the worker is built.
     */
    public ITunesPlaylistImportWorker(
            ITunesLibrary library,
            Vector playlists,
            Playlist3 targetPlaylist,
            boolean addToPlaylist) {
        this.library = library;
        this.playlists = playlists;
        this.targetPlaylist = targetPlaylist;
        this.addToPlaylist = addToPlaylist;

        this.archive = FileArchive.getInstance();
        this.appContext = FileArchivePanel.getInstance();
        supportedExtensions = NativeAudioPlayer.getAllExtensions();
    }

    protected final Object doInBackground() throws Exception {
        logger.info("Importing iTunes Playlists...");

        // Total number of imported files
        int importedFiles = 0;

        // Calculate total number of files for all playlists
        int totalFiles = 0;
        // First pass only sums track counts, the denominator of the percentage.
        for (Iterator i = playlists.iterator(); i.hasNext();) {
            CheckableItem item = (CheckableItem) i.next();
            int totalItems = item.playlist.getTracks().size();
            totalFiles += totalItems;
        }

        int importedPlaylists = 0;
        for (Iterator i = playlists.iterator(); i.hasNext();) {
            // Checked before each playlist and each track, so a cancel stops at the next item;
            // groups and tracks already added stay.
            if (!this.isCancelled()) {
                CheckableItem item = (CheckableItem) i.next();
                Playlist4 playlist = item.playlist;

                // Get playlist tracks
                ArrayList tracks = library.getPlaylistTracks(playlist.getCount());

                // Create new playlist by given iTunes's
                // playlist name
                Playlist3 playlistNode = new Playlist3(playlist.getName());
                // Without addToPlaylist the node is never attached and tracks go straight into
                // targetPlaylist.
                if (this.addToPlaylist) {
                    // Mark this playlist as coming from iTunes
                    playlistNode.setDescription("ITUNES-PLAYLIST:" + playlist.getCount());
                    appContext.addGroupUnder(targetPlaylist, playlistNode);
                }

                // Published before incrementing, so the first playlist reports 0.
                publish(new Object[]{PLAYLIST_PROGRESS_PROPERTY,importedPlaylists});
                ++importedPlaylists;

                for (Iterator iter = tracks.iterator(); iter.hasNext();) {
                    if (!this.isCancelled()) {
                        MediaItem2 metadata = (MediaItem2) iter.next();

                        if (metadata.isFileSource()) {
                            String path = metadata.getCanonicalPath();
                            // Unresolvable paths are logged and skipped without counting toward
                            // importedFiles.
                            if (path == null) {
                                logger.info("Wrong location of file " + metadata.uri);
                                continue;
                            }

                            String ext = FileUtils4
                                    .getExtension(path);

                            // Import only supported files
                            if (!supportedExtensions.contains(ext.toLowerCase())) {
                                // Files whose lower-cased extension is not in the set are skipped,
                                // so MP3 and mp3 are treated alike.
                                continue;
                            }

                            Track3 result = new Track3();

                            result.setPath(path);
                            result.setComment(metadata.sourceId);
                            result.setGenre(metadata.album);
                            result.setArtist(metadata.artist);
                            result.setTitle(metadata.title);
                            result.setYear(metadata.extra);
                            // iTunes ratings are 0..100, scaled down to 1..5
                            int rating = metadata.flags;
                            if (rating > 0) {
                                // Integer arithmetic truncates: 80 becomes 4, 50 becomes 2; a zero
                                // rating leaves the rating unset.
                                result.setRating(rating * 5 / 100);
                            }
                            // Append file to playlist as new track
                            if (this.addToPlaylist) {
                                archive.addFileToGroup(playlistNode, result);
                            } else {
                                archive.addFileToGroup(targetPlaylist, result);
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
        return "iTunes Playlists imported";
    }

    /**
     * Fires a change named by the first element with the second as new value; the null old value
     * keeps it from being dropped as unchanged.
     */
    protected final void process(Object[] values) {
        firePropertyChange((String) values[0], null, values[1]);
    }

    @Override
    protected final void done() {
        // Runs after the background work ends, cancelled or not, and rebuilds the group tree so
        // new groups and tracks appear.
        FileArchivePanel.getInstance().getGroupTree().reloadTree();
        FileArchivePanel.getInstance().getGroupTree().refreshNodes();
    }

}
