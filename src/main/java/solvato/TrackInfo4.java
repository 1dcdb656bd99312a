/*
 * Track metadata contract implemented by Track3: tag fields with getters and setters, track
 * position parsing and formatting, and the sentinel constants Track3 uses for unset values.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.io.File;

public interface TrackInfo4 {
    int ONE = 1;
    /**
     * Default for start offset, end offset and last played; a negative end offset makes Track3 end
     * playback at the length.
     */
    long UNSET_LONG = -1;
    float DEFAULT_GAIN = 999.0f;
    MeterEnum NO_METER = null;
    String NO_STRING = null;
    long NO_OFFSET = -1;
    String UNSET_TEXT = "-1";

    /**
     * Marks an unset track number, position or total; formatTrack returns empty text when both
     * position and total are unset.
     */
    int UNSET_INT = -1;
    int ZERO_INT = 0;
    double ZERO_DOUBLE = 0d;
    int ZERO_INDEX = 0;
    Integer ZERO_RATING = 0;
    String APP_NAME = "SolvaTo";
    String PLAYER_NAME = "Windows Media Player 9 Series";

    File getPathFile();

    /** Same as {@link #getPathFile()}. */
    default File getFile() {
        return getPathFile();
    }

    String getAlbum();

    String getArtist();

    double getBpm();

    /** How often the track was played (the ID3 play counter, PCNT). */
    int getPlayCount();

    String getBpmText();

    String getComment();

    String getGenre();

    long getLength();

    String getTitle();

    String getYear();

    String getVersion();

    void setAlbum(String album);

    void setArtist(String artist);

    void setBpm(double bpm);

    void setComment(String comment);

    void setGenre(String genre);

    void setLength(long length);

    void setTitle(String title);

    void setYear(String year);

    void setVersion(String version);

    double getReplayGain();

    void setReplayGain(double replayGain);

    void setTrackNumber(int trackNumber);

    int getTrackNumber();

    /**
     * In Track3, null, empty or unmatched text sets both position and total to UNSET_INT.
     */
    void parseTrackFormat(String trackFormat);

    /**
     * With the default format at width 2, position 3 and total 12 give "03/12"; an unset total
     * gives "03".
     */
    String formatTrack();

    int getTrackPosition();

    int getTrackTotal();

    void setTrackPosition(int trackPosition);

    void setTrackTotal(int trackTotal);

    void setRating(int rating);

    Integer getRating();

    void setMeter(MeterEnum meter);

    MeterEnum getMeter();

    void setDanceStyle(String dance);

    String getDanceStyle();

    void setLastPlayed(long lastPlayed);

    long getLastPlayed();

    void setComposer(String composer);

    String getComposer();
}
