package solvato;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * basic disc entry, holds the fields of a CDDB disc
 */
public final class CddbDisc {
    /**
     * Returns the leadOut.
     * @return long
     */
    public final long getLeadOut() {
        return leadOut;
    }

    /**
     * Sets the leadOut.
     * @param leadOut The leadOut to set
     */
    public final void setLeadOut(final long leadOut) {
        this.leadOut = leadOut;
    }

    /**
     * Returns the discId.
     * @return String
     */
    private String getDiscId() {
        return discId;
    }

    /**
     * Sets the dicsId.
     * @param discId The discId to set
     */
    public final void setDiscId(final String discId) {
        this.discId = discId;
    }

    /**
     * Returns the cdId.
     * @return String
     */
    public final String getCdId() {
        return cdId;
    }

    /**
     * Sets the cdId.
     * @param cdId The cdId to set
     */
    public final void setCdId(final String cdId) {
        this.cdId = cdId;
    }

    /**
     * Returns the trackCount.
     * @return int
     */
    public final int getTrackCount() {
        // Counts the tracks list, not the parsed offsets.
        return tracks.size();
    }

    /**
     * Sets the tracks.
     * @param tracks The tracks to set
     */
    public final void setTracks(final ArrayList tracks) {
        this.tracks = tracks;
    }

    /**
     * Returns the tracks.
     * @return ArrayList
     */
    public final ArrayList getTracks() {
        return tracks;
    }

    /**
     * Returns the cddbQuery.
     * @return String
     */
    public final String getCddbQuery() {
        return cddbQuery;
    }

    /**
     * Sets the cddbQuery.
     * @param cddbQuery The cddbQuery to set
     */
    public final void setCddbQuery(final String cddbQuery) {
        this.cddbQuery = cddbQuery;

        // Returns before parsing when the query is empty, so leadOut and offsets keep their
        // earlier values; cddbQuery must not be null because equals is called on it.
        if (cddbQuery.equals("")) {
            return;
        }

        // Whitespace-separated tokens: the first two are skipped, the last is the lead-out, and
        // everything in between is a track offset. Example: "a b 150 20000 3000" gives offsets
        // {150, 20000} and leadOut 3000.
        String[] queryData = cddbQuery.split("\\s+");

        try {
            // If the last token is not a number, the failure is logged and leadOut keeps its
            // previous value.
            leadOut = Integer.parseInt(queryData[queryData.length - 1]);
        } catch (NumberFormatException exc) {
            logger.log(Level.WARNING,
                "Wrong offset format = " + queryData[queryData.length - 1], exc);
            logger.log(Level.WARNING, "CDDBQuery = " + cddbQuery);
        }

        // One slot per token between the two skipped tokens and the last one. At least three
        // tokens are expected here, or the array size becomes negative.
        offsets = new int[queryData.length - 3];

        for (int x = 2; x < queryData.length - 1; x++) {
            try {
                // An offset that fails to parse is logged and its slot stays 0.
                offsets[x - 2] = Integer.parseInt(queryData[x]);
            } catch (NumberFormatException exc) {
                logger.log(Level.WARNING,
                    "Wrong offset format = " + queryData[x], exc);
            }
        }
    }

    /**
     * Returns the offsets.
     * @return int[]
     */
    public final int[] getOffsets() {
        return offsets;
    }

    /**
     * Sets the title.
     * @param title The title to set
     */
    public final void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Sets the artist.
     * @param artist The artist to set
     */
    public final void setArtist(final String artist) {
        this.artist = artist;
    }

    /**
     * Returns the genre.
     * @return String
     */
    public final String getGenre() {
        return genre;
    }

    /**
     * Sets the genre.
     * @param genre The genre to set
     */
    public final void setGenre(final String genre) {
        this.genre = genre;
    }

    /**
     * Returns the albumTitle.
     *
     * @return String
     */
    public final String getAlbum() {
        return album;
    }

    /**
     * Sets the albumTitle.
     *
     * @param albumTitle The albumTitle to set
     */
    public final void setAlbum(final String albumTitle) {
        this.album = albumTitle;
    }

    /**
     * Returns the year.
     *
     * @return String
     */
    private String getYear() {
        return year;
    }

    /**
     * Sets the year.
     *
     * @param year The year to set
     */
    private void setYear(String year) {
        this.year = year;
    }

    /**
     * Returns the extra.
     *
     * @return String
     */
    private String getExtra() {
        return extra;
    }

    /**
     * Sets the extra.
     *
     * @param extra The extra to set
     */
    private void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Returns the comment.
     *
     * @return String
     */
    private String getComment() {
        return comment;
    }

    /**
     * Sets the comment.
     *
     * @param comment The comment to set
     */
    public final void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns the subtitle.
     *
     * @return String
     */
    private String getSubtitle() {
        return subtitle;
    }

    /**
     * Sets the subtitle.
     *
     * @param subtitle The subtitle to set
     */
    private void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Returns the artist.
     *
     * @return String
     */
    public final String getArtist() {
        return artist;
    }

    /**
     * Returns the title.
     *
     * @return String
     */
    public final String getTitle() {
        return title;
    }

    /**
     * @return String
     */
    public final String toString() {
        return String.format("Title:%s (CD-ID:%s / CDDBQuery:%s)", getTitle(),
            getCdId(), getCddbQuery());
    }

    /**
     * computes the length of a single track in ms.
     *
     * @param position position of the track, starting at 0
     *
     * @return length in ms
     */
    public final long getTrackLength(int position) {
        // Returns 0 when no query has been parsed; an index out of range returns -1 instead.
        if (offsets == null) {
            return 0;
        }

        if ((position < 0) || (position >= offsets.length)) {
            return -1;
        }

        // last title?
        if (position == (offsets.length - 1)) {
            // The last track runs to the lead-out. leadOut is in seconds and offsets are in frames
            // at 75 per second. Example: leadOut 3000, offset 150 gives (3000 - 2) * 1000 =
            // 2998000 ms.
            return (leadOut - (offsets[position] / 75)) * 1000;
        } else {
            // Integer division cuts the result to whole seconds before it is scaled. Example:
            // (20000 - 150) / 75 = 264, which gives 264000 ms.
            return ((offsets[position + 1] - offsets[position]) / 75) * 1000;
        }
    }

    /**
     * album title
     */
    public String album;
    
    /**
     * album artist
     */
    public String artist;
    
    /**
     * title of disc
     */
    public String title;
    
    /**
     * genre
     */
    public String genre;
    
    /**
     * disc ID
     */
    public String discId;
    
    /**
     * query string; holds the track offsets and, as last entry, the lead-out
     */
    public String cddbQuery;
    
    /**
     * track titles
     */
    public ArrayList tracks;
    
    /**
     * length, in seconds (not millis)
     */
    public long leadOut;
    
    /**
     * offsets of the tracks as returned from query
     */
    public int[] offsets;
    
    /**
     * CD ID.
     */
    public String cdId;
    
    // custom fields
    private String year;
    private String extra;
    public String comment;
    private String subtitle;
    public Logger logger = Logger.getLogger(getClass().getName());
}
