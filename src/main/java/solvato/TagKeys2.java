package solvato;

public final class TagKeys2 {
    /**
     * Plain tag names. The "----:" keys below are MP4 freeform keys, written as a namespace and a
     * name after that prefix.
     */
    private static String meterKey = "solvato_meter";
    private static String danceStyleKey = "solvato_dancestyle";
    private static String lastPlayedKey = "solvato_last_played";
    private static String replayGainTrackGainKey = "replaygain_track_gain";
    private static String replayGainTrackPeakKey = "replaygain_track_peak";

    /** ID3v2.3 bpm tag */
    private static String bpmKey = "TBPM";
    /**
     * MP4 tempo atom
     */
    private static String mp4TempoKey = "tmpo";
    /**
     * Free format MP4 replay gain key in the iTunes namespace.
     */
    private static String mp4ReplayGainKey = "----:com.apple.iTunes:replaygain_track_gain";
    /**
     * Free format fallback replay gain key in the program's own namespace.
     */
    private static String customReplayGainKey = "----:com.solvato:replaygain_track_gain";
    /**
     * MP4 cover art atom.
     */
    private static String artworkKey = "covr";
    /** MP4 wmp rating key */
    private static String mp4WmpRatingKey = "----:com.apple.iTunes:RATING WMP";
    private static String wmpRatingKey = "RATING WMP";
    private static String itunesNamespace = "com.apple.iTunes";
    /**
     * MP4 meter key and alternate keys for Dancestyle, LastPlayed
     */
    private static String mp4MeterKey = "----:com.apple.iTunes:solvato_meter";
    /**
     * Same values as danceStyleKey and lastPlayedKey.
     */
    private static String danceStyleKeyAlt = "solvato_dancestyle";
    private static String lastPlayedKeyAlt = "solvato_last_played";
}
