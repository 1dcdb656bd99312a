/*
 * Maps int field codes to string keys through fieldName. Codes 3 to 19, 22 and 23 each map to one
 * key; any other code, such as 0, 20 or a negative, yields null.
 */
package solvato;

public final class TagKeys
{

    public static String fieldName(int field)
    {
        // Case order in the switch does not matter: fieldName(12) returns year and fieldName(22)
        // returns lastplayed.
        switch (field)
        {
        case 3:
            return artistKey;

        case 4:
            return titleKey;
        case 6:
            return bpmKey;
        case 5:
            return srcKey;

        case 10:
            return genreKey;
        case 12:
            return yearKey;
        case 7:
            return lengthKey;
        case 11:
            return albumKey;
        case 22:
            return lastPlayedKey;
        case 9:
            return hitsKey;
        case 8:
            return ratingKey;
        case 14:
            return trackKey;
        case 13:
            return commentKey;
        case 15:
            return bitrateKey;
        case 16:
            return replayGainKey;
        case 19:
            return danceStyleKey;

        case 17:
            return mediaTypeKey;
        case 23:
            return composerKey;
        case 18:
            return meterKey;
        
        // Callers must handle the null returned for codes without a case.
        default:
            return null;
        }
    }

    /**
     * Instances hold no state, since the method and every field are static.
     */
    public TagKeys()
    {
    }

    /**
     * Key strings are private; code outside this class gets them only through fieldName.
     */
    private static String idKey = "id";
    private static String artistKey = "artist";
    private static String titleKey = "title";
    private static String bpmKey = "bpm";
    private static String srcKey = "src";
    private static String albumKey = "album";
    private static String versionKey = "version";
    private static String yearKey = "year";
    private static String genreKey = "genre";
    private static String commentKey = "comment";
    private static String lengthKey = "length";
    private static String groupIdKey = "group_id";
    private static String ratingKey = "rating";
    private static String hitsKey = "hits";
    private static String replayGainKey = "replaygain";
    private static String trackKey = "track";
    private static String bitrateKey = "bitrate";
    private static String tracksTotalKey = "trackstotal";
    private static String mediaTypeKey = "mediatype";
    private static String meterKey = "meter";
    private static String danceStyleKey = "dancestyle";
    private static String lastPlayedKey = "lastplayed";
    private static String composerKey = "composer";

}// TagKeys
