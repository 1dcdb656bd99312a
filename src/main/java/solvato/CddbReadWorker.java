/*
 * Looks up the current disc in the freedb database in the background and writes the result into
 * the owner's current disc and its tracks. doInBackground sets a wait cursor, connects, queries,
 * reads each match and copies its fields, then always disconnects. done later restores the cursor
 * and refreshes the owner's info labels and track list, so the dialog shows whatever the lookup
 * stored.
 */
package solvato;

import com.zeddware.jfreedb.FreedbConnector;
import com.zeddware.jfreedb.FreedbException;
import com.zeddware.jfreedb.bo.FreedbQueryMatch;
import com.zeddware.jfreedb.bo.FreedbRecord;

import java.awt.Cursor;
import java.util.List;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Worker thread to read information about an inserted audio cd.
 * 
 */
final class CddbReadWorker extends SwingWorker {
    /** The owner component. */
    private OpenCdDialog owner;

    /**
     * Instantiates a new cddb read worker.
     * 
     * @param owner the owner component.
     */
    CddbReadWorker(final OpenCdDialog owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see org.jdesktop.swingworker.SwingWorker#doInBackground()
     */
    protected final Object doInBackground() {
        owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // An empty disc id skips the lookup, but done still runs, so the cursor is reset and the
        // view refreshed either way.
        if (owner.currentCd.cdId.length() > 0) {
            final TagManager tagManager = TagManager.getInstance();
            final CddbDisc cd = owner.currentCd;

            if (tagManager.preferences.isReadFromCDDB()) {
                tagManager.logger.info("readCDTags");
                final FreedbConnector connector = new FreedbConnector("djuser",
                        "www.djapp.example", "DjApp", "3");
                try {
                    if (connector.connect()) {
                        // The query sends the disc id, track count, track offsets and lead-out,
                        // with the lead-out cast to int; a null result is only logged and leaves
                        // the disc unchanged.
                        final List list = connector.query(cd.cdId, cd.tracks.size(),
                                cd.offsets, (int) cd.leadOut);
                        tagManager.logger.info("freedb query = " + list);

                        if (list == null) {
                            tagManager.logger.info("No FreeDB item found for cddb query = "
                                    + cd.cddbQuery);
                        } else {
                            // Every match is read and written into the same disc object, so with
                            // several matches the last one read sets every field.
                            for (FreedbQueryMatch match : (List<FreedbQueryMatch>) list) {
                                final String category = match.getCategory();
                                final FreedbRecord record = connector.read(category,
                                        match.getDiscId());
                                final String discTitle = record.getDiscTitle();

                                // the disc title holds artist and album separated by a slash
                                final String[] parts = discTitle.split("/");
                                // "Artist / Album" splits into "Artist " and " Album". The spaces
                                // around the slash are kept; a title without a slash is the album
                                // title as a whole.
                                cd.album = parts[0];
                                cd.title = parts.length > 1 ? parts[1] : discTitle;
                                cd.artist = record.getGenre();
                                cd.discId = match.getDiscId();
                                cd.comment = String.valueOf(record.getRevision());
                                cd.leadOut = record.getDiscLength();
                                final String year = record.getYear();
                                cd.genre = year;

                                // tag the tracks
                                final String[] trackTitles = record.getTrackTitles();
                                // Tracks are matched by position to the record's titles, so
                                // cd.tracks must hold at least as many entries as there are
                                // titles, or get(i) throws.
                                for (int i = 0; i < trackTitles.length; i++) {
                                    final Track3 track = (Track3) cd.tracks.get(i);
                                    track.setTitle(trackTitles[i]);
                                    track.setArtist(cd.album);
                                    track.setYear(year);
                                    track.setGenre(category);
                                    track.setAlbum(discTitle);
                                }
                            }
                        }
                    }
                } catch (FreedbException e) {
                    // Only FreedbException is caught; fields already set on the disc before the
                    // failure stay as they are.
                    tagManager.logger.info("Couldn't read from cddb. Maybe no internet connection");
                } finally {
                    // Disconnecting runs even when connect returned false or the query failed; an
                    // error here is logged as a warning and not rethrown.
                    try {
                        connector.disconnect();
                    } catch (FreedbException e) {
                        tagManager.logger.log(Level.WARNING, "", e);
                    }
                }
            }
        }

        return true;
    }

    /* (non-Javadoc)
     * @see org.jdesktop.swingworker.SwingWorker#done()
     */
    @Override
    protected final void done() {
        // SwingWorker calls done on the event dispatch thread once doInBackground has ended, so
        // this undoes the wait cursor and redraws from the updated disc.
        owner.setCursor(Cursor.getDefaultCursor());
        owner.updateInfoLabels();

        // refresh track list
        owner.refreshTracks();
    }
}
