/*
 * Wraps another AudioTrack and forwards each call to it, except renameFile, which returns false
 * without touching the wrapped track. Most string getters pass the result through nonNullString,
 * so callers get "" in place of null, while getDanceStyle, formatTrack and the numeric, Integer,
 * MeterEnum and File getters return the wrapped value unchanged. Setters forward their argument as
 * is, so a null stored through the wrapper still reads back as "" from the matching string getter.
 * The only constructor is private, so instances can only be created inside this class.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.io.File;

/**
 * This class wraps another `AudioTrack` object and replaces most returned null strings
 * by empty string objects. In doing so, one does not have to write a lot of
 * boilerplate-code like `track.getTitle() == null ? "" : track.getTitle()`.
 */
public final class NullSafeTrack implements AudioTrack {
    
    /**
     * Does not delegate, so renaming through the wrapper never renames the wrapped track's file.
     */
    public final boolean renameFile() {
        return false;
    }

    public final File getPathFile() {
        return track.getPathFile();
    }

    /**
     * null becomes an empty string; any other value passes through unchanged.
     */
    private static String nonNullString(final String aString) {
        return aString == null ? "" : aString;
    }
    
    public final String getAlbum() {
        return nonNullString(track.getAlbum());
    }

    public final String getArtist() {
        return nonNullString(track.getArtist());
    }

    public final double getBpm() {
        return track.getBpm();
    }

    /**
     * Primitive results cannot be null, so they are forwarded directly.
     */
    public final int getPlayCount() {
        return track.getPlayCount();
    }

    public final String getBpmText() {
        return nonNullString(track.getBpmText());
    }

    public final String getComment() {
        return nonNullString(track.getComment());
    }

    public final String getGenre() {
        return nonNullString(track.getGenre());
    }

    public final long getLength() {
        return track.getLength();
    }

    public final String getTitle() {
        return nonNullString(track.getTitle());
    }

    public final String getYear() {
        return nonNullString(track.getYear());
    }

    public final String getVersion() {
        return nonNullString(track.getVersion());
    }

    public final void setAlbum(final String aAlbum) {
        track.setAlbum(aAlbum);
    }

    public final void setArtist(final String aArtist) {
        track.setArtist(aArtist);
    }

    public final void setBpm(final double aBpm) {
        track.setBpm(aBpm);
    }

    public final void setComment(final String aComment) {
        track.setComment(aComment);
    }

    public final void setGenre(final String aGenre) {
        track.setGenre(aGenre);
    }

    public final void setLength(final long aLength) {
        track.setLength(aLength);
    }

    public final void setTitle(final String aTitle) {
        track.setTitle(aTitle);
    }

    public final void setYear(final String aYear) {
        track.setYear(aYear);
    }

    public final void setVersion(final String aVersion) {
        track.setVersion(aVersion);
    }

    public final double getReplayGain() {
        return track.getReplayGain();
    }

    public final void setReplayGain(final double aReplayGain) {
        track.setReplayGain(aReplayGain);
    }

    public final void setTrackNumber(final int aNumber) {
        track.setTrackNumber(aNumber);
    }

    public final int getTrackNumber() {
        return track.getTrackNumber();
    }

    public final void parseTrackFormat(final String aTrackPosition) {
        track.parseTrackFormat(aTrackPosition);
    }

    public final int getTrackPosition() {
        return track.getTrackPosition();
    }

    public final int getTrackTotal() {
        return track.getTrackTotal();
    }

    public final void setRating(final int aRating) {
        track.setRating(aRating);
    }

    /**
     * Not replaced with a default, so whatever Integer the wrapped track returns, null included,
     * reaches the caller.
     */
    public final Integer getRating() {
        return track.getRating();
    }

    public final void setMeter(final MeterEnum aMeterString) {
        track.setMeter(aMeterString);
    }

    public final MeterEnum getMeter() {
        return track.getMeter();
    }

    public final void setTrackPosition(final int aPosition) {
        track.setTrackPosition(aPosition);
    }

    public final void setTrackTotal(final int aTotal) {
        track.setTrackTotal(aTotal);
    }

    public final void setDanceStyle(final String aDanceStyle) {
        track.setDanceStyle(aDanceStyle);
    }

    /**
     * Skips nonNullString, so a null dance style from the wrapped track reaches the caller
     * unchanged.
     */
    public final String getDanceStyle() {
        return track.getDanceStyle();
    }

    /**
     * Also forwarded without the empty-string default.
     */
    public final String formatTrack() {
        return track.formatTrack();
    }

    public final void setLastPlayed(final long aLastPlayed) {
        track.setLastPlayed(aLastPlayed);
    }

    public final long getLastPlayed() {
        return track.getLastPlayed();
    }

    public final void setComposer(final String aComposer) {
        track.setComposer(aComposer);
    }

    public final String getComposer() {
        // Unlike getDanceStyle, the composer does get the empty-string default.
        return nonNullString(track.getComposer());
    }

    /**
     * Creates a new `NullSafeTrack` object which wraps an existing track object.
     *
     * @param aTrack The track object whose string properties shall be returned
     * without null pointers
     */
    private NullSafeTrack(final AudioTrack aTrack) {
        track = aTrack;
    }

    /**
     * The wrapped track, set once by the constructor and never reassigned.
     */
    private AudioTrack track;
}
