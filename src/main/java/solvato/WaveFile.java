package solvato;

import com.solvato.id3.MeterEnum;

import java.awt.Image;
import java.io.File;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class holds information for a wave file.
 */
public final class WaveFile implements AudioTrack {
    /**
     * -1 stands for an unknown position and total; formatTrack returns "-1" to match.
     */
    public final int getTrackPosition() {
        return -1;
    }

    public final int getTrackTotal() {
        return -1;
    }

    public final String formatTrack() {
        return String.valueOf(-1);
    }

    public final void setRating(int rating) {
    }

    public final Integer getRating() {
        // No rating is read from wave files; the shared zero constant is always returned.
        return TrackInfo4.ZERO_RATING;
    }

    public final void setMeter(MeterEnum meterString) {
        logger.info("not supported for wave files");
    }

    public final MeterEnum getMeter() {
        logger.info("not supported for wave files");
        return null;
    }

    public final File getPathFile() {
        return file;
    }

    /**
     * Creates a new wave file from the given absolute path.
     *
     * @param aPath The absolute path of the file.
     */
    public WaveFile(final String aPath) {
        this(new File(aPath));
    }

    /**
     * Creates a new wave file from the given path.
     *
     * @param aWaveFile The file to create an instance from.
     */
    public WaveFile(final File aWaveFile) {
        this.file = aWaveFile;
        // Captured once so that renameFile can restore the name the file had at construction.
        this.originalPath = this.file.getAbsolutePath();
        
        this.refreshTags();
    }

    /**
     * Refreshes all tags.
     */
    private void refreshTags() {
        // With no file, artist and title stay at their initial "".
        if (this.file == null) {
            return;
        }
        
        final String fileName = this.file.getName();
        
        // simple heuristic: name is "some artist - some title.wav"
        Matcher matcher;

        // Expects "Artist - Title.ext", with whitespace around the dash. The lazy title group
        // stops at the first dot, so "A - B.live.wav" gives title "B".
        if ((matcher = namePattern.matcher(fileName)).find()) {
            this.artist = matcher.group(1);
            this.title = matcher.group(2);
        }
        
        // Trims before the empty checks, so parts that are only blanks count as missing.
        this.trimFields();
        
        String guessedName = fileName;

        // The file name without its last extension; if the name has no dot, the whole name is
        // used.
        if (this.artist.equals("") || this.title.equals("")) {
            int n = fileName.lastIndexOf(".");

            if (n != -1) {
                guessedName = fileName.substring(0, n);
            }
        }
        
        // A name without " - ", such as "track01.wav", sets both artist and title to "track01".
        if (this.artist.equals("")) {
            this.artist = guessedName;
        }
        
        if (this.title.equals("")) {
            this.title = guessedName;
        }
        
        this.trimFields();
    }
    
    /**
     * Removes blanks from the beginning and end of all fields.
     */
    private void trimFields() {
        if (this.artist != null) {
            this.artist = this.artist.trim();
        }
        
        if (this.title != null) {
            this.title = this.title.trim();
        }
    }

    /**
     * Always returns ""; the parsed title is reachable only through getTitle.
     */
    public final String getAlbum() {
        return "";
    }

    public final void setAlbum(final String aAlbum) {
    }

    public final void setComposer(final String aComposer) {
    }

    public final String getArtist() {
        return this.artist;
    }

    public final void setArtist(final String aArtist) {
        this.artist = aArtist;
        logNotImplemented();
    }

    private void logNotImplemented() {
        this.logger.info("Not yet implemented");
    }

    public final double getBpm() {
        return 0.0;
    }

    /** A WAV file carries no play counter. */
    public final int getPlayCount() {
        return 0;
    }

    public final String getBpmText() {
        return String.valueOf(this.getBpm());
    }

    public final void setBpm(final double aBpm) {
    }

    public final String getComment() {
        return "";
    }

    public final void parseTrackFormat(final String aTrackPosition) {
    }

    public final void setComment(final String aComment) {
    }

    public final String getGenre() {
        return "";
    }

    public final void setGenre(final String aGenre) {
    }

    public final long getLength() {
        return 0L;
    }

    public final void setLength(final long aLength) {
    }

    /**
     * Returns the title parsed from the file name.
     */
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(final String aTitle) {
        this.title = aTitle;
        logNotImplemented();
    }

    public final String getYear() {
        return "";
    }

    public final void setYear(final String aYear) {
    }

    public final boolean renameFile() {
        // Renames only when the current path differs from the captured one. Returns true when no
        // rename is needed, otherwise the result of renameTo.
        if (!this.originalPath.equals(this.file.getAbsolutePath())) {
            return this.file.renameTo(new File(this.originalPath));
        }
        
        return true;
    }
    
    private static String defaultTag() {
        return "";
    }

    private static String emptyValue() {
        return "";
    }

    private static void noOpUpdate() {
    }

    private static void noOpWrite() {
    }

    public final String getVersion() {
        logNotImplemented();
        return "";
    }

    public final void setVersion(final String aVersion) {
        logNotImplemented();
    }

    /**
     * @return An image to be used.
     */
    @SuppressWarnings("unused")
    private Image getCoverArt() {
        logNotImplemented();

        return null;
    }

    public final void setReplayGain(final double aReplayGain) {
        this.logger.info("setReplayGain-WAV-Not yet implemented");
    }

    public final double getReplayGain() {
        logNotImplemented();
        return 999d;
    }

    public final void setTrackNumber(final int aTrackNumber) {
        logNotImplemented();
    }

    public final int getTrackNumber() {
        logNotImplemented();
        return -1;
    }

    public final void setTrackPosition(final int aPosition) {
        logNotImplemented();
    }

    public final void setTrackTotal(final int aTotal) {
        logNotImplemented();
    }

    public final void setDanceStyle(final String aDanceStyle) {
        logNotImplemented();
    }

    /**
     * Unlike most getters here, this one returns null rather than "".
     */
    public final String getDanceStyle() {
        return null;
    }

    public final String getComposer() {
        return null;
    }

    public final long getLastPlayed() {
        return -1L;
    }

    public final void setLastPlayed(long lastPlayed) {
        logNotImplemented();
    }

    private File file;
    /**
     * Pattern for artist and title, depending on the filename.
     */
    private static Pattern namePattern =
            Pattern.compile("(.*?)\\s+-\\s+(.*?)\\..*");
    /**
     * String to hold the filename to have it available for resetting it to its original name
     */
    private String originalPath;

    /**
     * Starting at "" lets refreshTags call equals safely when the name pattern does not match.
     */
    private String title = "";
    private String artist = "";
    
    /**
     * logging instance.
     */
    private Logger logger = Logger.getLogger(getClass().getName());
}
