package solvato;

import com.solvato.id3.MeterEnum;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

/**
 * Track item holding the tag data, cue points and loop ranges of an audio file.
 */
public class Track3 implements Serializable, TrackInfo4, PlaylistItem {

    /**
     * Set by setParent; getIndex and removeFromParent need it to be non-null.
     */
    private Playlist3 playlist;
    private String sourceName;

    public final Long getDbId() {
        return dbId;
    }

    public final void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    private static boolean isTagsEnabled() {
        return tagsEnabled;
    }

    public static void setTagsEnabled(boolean tagsEnabled) { Track3.tagsEnabled = tagsEnabled; }

    private static String getTrackFormat() {
        return trackFormat;
    }

    private static int getTotalTracks() {
        return totalTracks;
    }

    /**
     * Apply custom track format
     *
     * @param trackFormat
     * @param totalTracks
     */
    public static void applyTrackFormat(String trackFormat, int totalTracks) {
        // The static fields keep the caller's raw format and count; only the local pad width below
        // is clamped.
        Track3.trackFormat = trackFormat;
        Track3.totalTracks = totalTracks;
        String output = Track3.trackFormat;
        if (totalTracks <= 0) {
            // The pad width is at least 1, so the format specifiers always carry a positive width.
            totalTracks = 1;
        }
        // Tokens become positional, zero-padded String.format specifiers; with width 2,
        // "$track(/$totaltracks)" turns into "%1$02d(/%2$02d)".
        output = output.replace("$track", "%1$0" + totalTracks + "d");
        output = output.replace("$totaltracks", "%2$0" + totalTracks + "d");
        noTotalTracks = !Track3.trackFormat.contains("$totaltracks");
        // The total is optional when $totaltracks sits inside a pair of parentheses, as in
        // "$track(/$totaltracks)".
        hasOptionalTotal = !noTotalTracks && Track3.trackFormat.matches(".*\\(.*\\$totaltracks.*\\).*");
        if (noTotalTracks) {
            formatWithoutTotal = output;
        } else if (hasOptionalTotal) {
            // Drops each bracketed group, giving "%1$02d"; the next line keeps the group's text
            // without the brackets, giving "%1$02d/%2$02d".
            formatWithoutTotal = output.replaceAll("\\((.*?)\\)", "");
            formatWithTotal = output.replaceAll("\\((.*?)\\)", "$1");
        } else {
            formatWithTotal = output;
        }
    }

    /**
     * Create a copy of the passed in track.
     *
     * @param srcTrack Track3
     * @return Track3
     */
    public static Track3 copyOf(Track3 srcTrack) {
        // The new track first gets its own key, which copyFrom then replaces with the source's
        // key, so copy and source share one key.
        Track3 copy = new Track3();
        copy.copyFrom(srcTrack);
        return copy;
    }

    public Track3() {
        // autoKey decides whether a new track gets a generated id; Track3(boolean) skips this step
        // entirely.
        if (autoKey) {
            this.key = ComboSelectionHelper.createId();
        }
    }

    /**
     * Constructor that does not generate a key.
     *
     * @param x Dummy throwaway parameter to cause this constructor
     *          to be distinct from other constructors.
     */
    public Track3(boolean x) {
    }

    /**
     * Constructor for a Track from a path.
     *
     * @param path A String specifying the path of the audio file
     */
    public Track3(String path) {
        this(new File(path));
    }

    /**
     * Constructor for a Track from a file.
     *
     * @param file A File object
     */
    public Track3(File file) {
        // The boolean only selects the private constructor; its value is not read.
        this(file, true);
    }

    private Track3(File file, boolean ignored) {
        if (autoKey) {
            this.key = ComboSelectionHelper.createId();
        }
        // Shortcuts are resolved before the path is taken, so path, hash and fileExists all
        // describe the target file.
        file = FileUtils3.resolveShortcut(file);
        path = file.getAbsolutePath();
        // hashCode caches a value derived from the path; 0 forces it to be recomputed from the new
        // path.
        cachedHash = 0;
        fileExists = file.exists();
    }

    /**
     * Same steps as setPath: any path change must reset cachedHash and refresh fileExists.
     */
    private void setFile(File file) {
        path = file.getAbsolutePath();
        cachedHash = 0;
        fileExists = file.exists();
    }

    /**
     * A track stored in a hash-based collection must not change its path while there, because its
     * hash follows the path.
     */
    public final void setPath(String path) {
        this.path = path;
        cachedHash = 0;
        // fileExists is refreshed only here, in setFile and in the constructor, so it can go
        // stale; isAvailable checks the disk on every call.
        fileExists = (new File(path)).exists();
    }

    public final String getAlbum() {
        return album;
    }

    public final void setAlbum(String album) {
        this.album = album;
    }

    public final String getArtist() {
        return artist;
    }

    public final void setArtist(String artist) {
        this.artist = artist;
    }

    public final int getTrackNumber() {
        return trackNumber;
    }

    public final void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    public final String getComment() {
        return comment;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final HashMap getCuePoints() {
        return cuePoints;
    }

    public final String getDanceStyle() {
        return danceStyle;
    }

    public final void setDanceStyle(String danceStyle) {
        this.danceStyle = danceStyle;
    }

    public final long getLastPlayed() {
        return lastPlayed;
    }

    public final void setLastPlayed(long lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public final int getPlayCount() {
        return playCount;
    }

    public final void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public final long getLength() {
        return length;
    }

    public final void setLength(long length) {
        this.length = length;
    }

    public final HashMap getLoopRanges() {
        return loopRanges;
    }

    public final int getMediaType() {
        return mediaType;
    }

    public final void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public final MeterEnum getMeter() {
        return meter;
    }

    public final void setMeter(MeterEnum meter) {
        this.meter = meter;
    }

    /**
     * The stored value is an int, so this never returns null.
     */
    public final Integer getRating() {
        return rating;
    }

    public final void setRating(int rating) {
        this.rating = Integer.valueOf(rating);
    }

    public final double getReplayGain() {
        return replayGain;
    }

    public final void setReplayGain(double replayGain) {
        this.replayGain = replayGain;
    }

    public final long getStartOffset() {
        return startOffset;
    }

    /**
     * Takes an int although the offset is stored as a long; a negative value means unset.
     */
    public final void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public final long getEndOffset() {
        return endOffset;
    }

    public final void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getTrackPosition() {
        return trackPosition;
    }

    public final void setTrackPosition(int trackPosition) {
        this.trackPosition = trackPosition;
    }

    public final int getTrackTotal() {
        return trackTotal;
    }

    public final void setTrackTotal(int trackTotal) {
        this.trackTotal = trackTotal;
    }

    public final String getVersion() {
        return version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getYear() {
        return year;
    }

    public final void setYear(String year) {
        this.year = year;
    }

    /**
     * The name is not stored; getItemName is built from the path.
     */
    public final void setName(String name) {
    }

    /**
     * Create Copy of Track Object
     *
     * @return
     */
    private Track3 duplicate() {
        Track3 copy = new Track3();
        copy.copyFrom(this);
        return copy;
    }

    /**
     * Copy the data of the passed in track into this object.
     *
     * @param srcTrack Track3
     */
    public final void copyFrom(final Track3 srcTrack) {
        this.key = srcTrack.key;
        this.title = srcTrack.title;
        this.artist = srcTrack.artist;
        this.rating = Integer.valueOf(srcTrack.rating);
        this.playCount = srcTrack.playCount;
        this.album = srcTrack.album;
        this.year = srcTrack.year;
        this.genre = srcTrack.getGenre();
        this.version = srcTrack.getVersion();
        this.bpm = srcTrack.getBpm();
        this.comment = srcTrack.comment;
        // The cue point and loop range maps are shared, not copied, so changes made through either
        // track show in both.
        this.cuePoints = srcTrack.cuePoints;
        this.loopRanges = srcTrack.loopRanges;
        this.length = srcTrack.length;
        // setPath also resets the cached hash and checks again whether the file exists.
        this.setPath(srcTrack.path);
        this.replayGain = srcTrack.replayGain;
        srcTrack.formatTrack();
        this.trackPosition = srcTrack.getTrackPosition();
        this.trackTotal = srcTrack.getTrackTotal();
        this.trackNumber = srcTrack.trackNumber;
        this.startOffset = srcTrack.startOffset;
        this.endOffset = srcTrack.endOffset;
        this.mediaType = srcTrack.mediaType;
        this.meter = srcTrack.meter;
        this.danceStyle = srcTrack.danceStyle;
        this.lastPlayed = srcTrack.lastPlayed;
        // dbId, encoding and the parent playlist are not copied; the copy keeps its own values,
        // which are null for a new track.
        this.composer = srcTrack.composer;
    }

    public final String getKey() {
        return key;
    }

    public final String getGenre() {
        return genre;
    }

    public final double getBpm() {
        return bpm;
    }

    public final String formatTrack() {
        return formatTrackNumber(getTrackPosition(), getTrackTotal());
    }

    /**
     * Formatting state shared by all tracks and set by applyTrackFormat.
     */
    private static String trackFormat;
    private static int totalTracks = 1;
    private static boolean noTotalTracks;
    private static String formatWithoutTotal;
    private static boolean hasOptionalTotal;
    private static String formatWithTotal;
    /**
     * Read by the public constructors to decide whether a new track gets a generated key.
     */
    private static boolean autoKey = true;

    /**
     * Format Track Number
     *
     * @param trackNum   int
     * @param totalNum int
     * @return String
     */
    public static String formatTrackNumber(int trackNum, int totalNum) {
        String trackNumText = "";
        // When both numbers are unset (-1) the result is an empty string.
        if (trackNum != UNSET_INT || totalNum != UNSET_INT) {
            // The total is printed unless the format has none, or the total is optional and unset.
            // With the default format, (3, 12) gives "03/12" and (3, -1) gives "03".
            if (!noTotalTracks && (!hasOptionalTotal || totalNum != UNSET_INT)) {
                if (totalNum == UNSET_INT) {
                    // An unset total that has to be printed shows as 0 rather than -1.
                    totalNum = 0;
                }
                trackNumText = String.format(formatWithTotal, trackNum, totalNum);
            } else {
                trackNumText = String.format(formatWithoutTotal, trackNum);
            }
        }
        return trackNumText;
    }

    private String path;

    /**
     * Hash of the lower-cased path, computed on first use; 0 means not yet computed.
     */
    private int cachedHash;
    /**
     * Transient, so after deserialization it is rebuilt when an image method next needs it.
     */
    private transient AudioTags tagFile;

    /* Tag Data */
    private String title = "";
    private String artist = "";
    /**
     * UNSET_INT (-1) marks numbers that the tag did not provide.
     */
    private int trackNumber = UNSET_INT;
    private int trackPosition = UNSET_INT;
    private int trackTotal = UNSET_INT;
    private String composer = "";
    private String album = "";
    private String version = "";
    private String year = "";
    private String genre = "";
    private String comment = "";
    private MeterEnum meter = MeterEnum.METER_DEFAULT;
    private String danceStyle = "";
    private long lastPlayed = UNSET_LONG;

    private int playCount = 0;
    private double bpm = ZERO_DOUBLE;
    private int rating = ZERO_RATING;
    private long length = 0L;
    /**
     * Same value as TrackInfo4.DEFAULT_GAIN.
     */
    private double replayGain = 999.0;

    /**
     * The start position. -1 means start at beginning.
     */
    private long startOffset = UNSET_LONG;
    /**
     * The end position. -1 means end at endOfTrack.
     */
    private long endOffset = UNSET_LONG;
    private int mediaType = 0;
    private String encoding;
    /**
     * Keyed by slot number (Integer) with Long offsets; created on first use, so it may be null.
     */
    private HashMap cuePoints;
    /**
     * Keyed by slot number with long[]{start, end} values; also created on first use.
     */
    private HashMap loopRanges;
    private Long dbId = null;
    private String key;

    public final boolean isFileExists() {
        return fileExists;
    }

    /**
     * A snapshot taken when the path is set, not a live check.
     */
    private boolean fileExists = false;

    /** Artwork cache */
    private transient Image cachedImage;

    /**
     * Paths are compared without regard to case, matching hashCode; when either path is null the
     * check falls back to identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Track3 && path != null && ((Track3) o).path != null) {
            return path.toLowerCase().equals(((Track3) o).path.toLowerCase());
        }
        return super.equals(o);
    }

    @Override
    public String toString() {
        return "hashcode=" + hashCode() + " - Path=" + path + "\\n Artist=" + artist;
    }

    /**
     * path must be set before hashing; the value is kept until a path change resets it.
     */
    @Override
    public int hashCode() {
        if (cachedHash == 0) {
            cachedHash = path.toLowerCase().hashCode();
        }
        return cachedHash;
    }

    public final File getPathFile() {
        return new File(path);
    }

    /**
     * The BPM as text, empty when the BPM is zero.
     *
     * @return String
     */
    public final String getBpmText() {
        if (bpm == 0.0) {
            return "";
        }
        return String.valueOf(bpm);
    }

    public final void setGenre(String genre) {
        this.genre = genre;
    }

    /**
     * Parse track position and track total from a text such as "1/20".
     *
     * @param text String
     */
    public final void parseTrackFormat(String text) {
        // Both values start unset, so missing or bad text also clears earlier values to -1.
        int position = UNSET_INT;
        int total = UNSET_INT;
        if (text != null && text.length() > 0) {
            Matcher matcher = AudioTags.TRACK_NUMBER_PATTERN.matcher(text);
            // Text that does not match is only logged.
            if (!matcher.matches()) {
                Logger.getLogger(this.getClass().getName()).info("trackFormat wrong: " + text);
            } else {
                String positionText = matcher.group(1);
                String totalText = matcher.group(2);
                if (positionText != null && positionText.length() > 0) {
                    try {
                        // A group that fails to parse, such as a number beyond int range, stays
                        // -1.
                        position = Integer.parseInt(positionText);
                    } catch (NumberFormatException e) {
                    }
                }
                if (totalText != null && totalText.length() > 0) {
                    try {
                        total = Integer.parseInt(totalText);
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
        trackPosition = position;
        trackTotal = total;
    }

    @Override
    public final int getIndex() {
        // Requires a parent playlist; the lookup uses equals, which for tracks compares paths.
        return playlist.indexOf(this);
    }

    @Override
    public final String getItemName() {
        // The result is "file:" plus the path; a failure while building it is logged and gives
        // "file:no title".
        String name = "file:";
        try {
            name = name + getFile();
        } catch (Exception e) {
            Logger.getLogger(this.getClass().getName()).log(Level.WARNING, "", e);
            name = name + "no title";
        }
        return name;
    }

    @Override
    public final Playlist3 getParent() {
        return playlist;
    }

    @Override
    public final void removeFromParent() {
        // Requires a parent; removal matches by equals, so the first entry with the same path,
        // ignoring case, is removed.
        playlist.removeChild(this);
    }

    @Override
    public final void setParent(Playlist3 playlist) {
        this.playlist = playlist;
    }

    /**
     * Add a cue point after the existing ones
     *
     * @param cueValue long
     * @return boolean
     */
    private boolean addCuePointAtEnd(long cueValue) {
        // Uses the current count as the next slot, so with slots 0-2 set the value lands in slot
        // 3; the map must already exist.
        return setCuePoint(cuePoints.size(), cueValue);
    }

    /**
     * Set a cue point
     *
     * @param number int
     * @param offset long
     * @return boolean
     */
    public final boolean setCuePoint(int number, long offset) {
        // Slots 6 and above are rejected and nothing is stored.
        if (number >= 6) {
            return false;
        }
        // The map is created on first use.
        this.initCuePoints();
        cuePoints.put(number, offset);
        return true;
    }

    public final void initCuePoints() {
        if (cuePoints == null) {
            cuePoints = new HashMap(6);
        }
    }

    /**
     * @return Returns the available.
     */
    public final boolean isAvailable() {
        // CD tracks count as available without any file check.
        if (this.isCdTrack()) {
            return true;
        }
        return this.getFile().exists();
    }

    /**
     * Does this track come from an audio CD?
     *
     * @return boolean
     */
    public final boolean isCdTrack() {
        if (path.contains("cd://") || path.endsWith("cda")) {
            return true;
        }
        return false;
    }

    /**
     * Return the track number as text, empty when it is zero.
     *
     * @return String
     */
    public final String getTrackNumberText() {
        String text = "";
        // An unset number (-1) is not 0, so it prints as "-1".
        if (trackNumber != TrackInfo4.ZERO_INT) {
            text = String.valueOf(trackNumber);
        }
        return text;
    }

    /**
     * Get a cue point
     *
     * @param number int
     * @return long
     */
    public final long getCuePoint(int number) {
        // -1 when no cue point is stored for this slot or no map exists yet.
        long time = UNSET_LONG;
        if (cuePoints != null && cuePoints.containsKey(number)) {
            time = (Long) cuePoints.get(number);
        }
        return time;
    }

    /**
     * @return Returns the effectiveStartOffset.
     */
    private long effectiveStartOffset() {
        // Offsets apply only while tags are enabled; a negative offset means the track starts at
        // 0.
        if (tagsEnabled && startOffset >= 0) {
            return startOffset;
        }
        return 0;
    }

    /**
     * @return Returns the effectiveEndOffset.
     */
    public final long getEffectiveEnd() {
        // Falls back to the track length when tags are disabled or no end offset is set.
        if (tagsEnabled && endOffset >= 0) {
            return endOffset;
        }
        return length;
    }

    /**
     * Format Length in Seconds
     *
     * @return String
     */
    private String formatLengthSeconds() {
        // Treats length as seconds: 185 gives "03:05".
        return String.format("%02d:%02d", length / 60, length % 60);
    }

    /**
     * @return A string.
     */
    public final String getLengthText() {
        // Treats length as milliseconds: 185000 gives "03:05". Minutes are not wrapped into hours,
        // so 3725000 gives "62:05".
        return String.format("%02d:%02d", length / 1000 / 60, length / 1000 % 60);
    }

    /**
     * Get a loop range from this HashMap
     *
     * @param number
     * @return
     */
    public final long[] getLoopRange(int number) {
        long[] range = null;
        if (loopRanges != null) {
            // null when the slot is empty or no ranges exist.
            range = (long[]) loopRanges.get(number);
        }
        return range;
    }

    public final File getFile() {
        return new File(path);
    }

    public final String getPath() {
        return path;
    }

    /**
     * Save Image to Tag File
     *
     * @param file File
     */
    private void saveTagFile(File file) {
        // Nothing is written for missing files or CD tracks; errors are only logged.
        if (this.getFile().exists() && !this.isCdTrack()) {
            try {
                if (tagFile == null) {
                    tagFile = new AudioTags(path);
                }
                tagFile.setCoverImage(file);
            } catch (Exception e) {
                Logger.getLogger(this.getClass().getName()).log(Level.INFO, "", e);
            }
        }
    }

    /**
     * Save Image to Tag
     *
     * @param bufferedImage BufferedImage
     */
    public final void saveImage(BufferedImage bufferedImage) {
        if (this.getFile().getAbsoluteFile().exists() && !this.isCdTrack()) {
            try {
                if (tagFile == null) {
                    tagFile = new AudioTags(path);
                }
                tagFile.setCoverImageFromBuffer(bufferedImage);
            } catch (Exception e) {
                Logger.getLogger(this.getClass().getName()).log(Level.INFO, "", e);
            }
        }
    }

    /**
     * Is an image cached?
     *
     * @return boolean
     */
    private boolean hasCachedImage() {
        boolean cachedImage = false;
        if (this.cachedImage != null) {
            cachedImage = true;
        }
        return cachedImage;
    }

    /**
     * Clear the cached image
     */
    private void clearCachedImage() {
        cachedImage = null;
    }

    /**
     * Reads the cover image from the file's tags, as ThumbnailWorker fills its cache.
     */
    public final Image loadCoverImage() {
        return getImage();
    }

    /**
     * Get Cover Image
     *
     * @return Image
     */
    public final Image getImage() {
        // For missing files and CD tracks the previously cached image is returned unchanged, and
        // it may be null.
        if (this.getFile().exists() && !this.isCdTrack()) {
            try {
                if (tagFile == null) {
                    tagFile = new AudioTags(path);
                }
                cachedImage = tagFile.getCoverImage();
            } catch (Exception e) {
                Logger.getLogger(this.getClass().getName()).log(Level.INFO, "", e);
                // On a read error null is returned, but the earlier cachedImage is kept.
                return null;
            }
        }
        return cachedImage;
    }

    /**
     * Does this track have a non-zero rating?
     *
     * @return boolean
     */
    public final boolean hasRating() {
        boolean hasRating = true;
        // ZERO_RATING is an Integer, so the int is boxed before equals is called.
        if (Integer.valueOf(rating).equals(TrackInfo4.ZERO_RATING)) {
            hasRating = false;
        }
        return hasRating;
    }

    /**
     * Increment Play Count
     */
    public final void incrementPlayCount() {
        playCount++;
    }

    /** Counts one more play and stamps the time of it as the last played time (milliseconds). */
    public final void markPlayed() {
        incrementPlayCount();
        setLastPlayed(System.currentTimeMillis());
    }

    public final void setBpmFromText(String text) {
        // text must not be null; an empty string resets the BPM to 0.
        if (text.equals("")) {
            bpm = ZERO_DOUBLE;
            return;
        }
        try {
            // Text that cannot be parsed leaves the previous BPM unchanged.
            bpm = Double.valueOf(text);
        } catch (NumberFormatException e) {
        }
    }

    public final void setBpm(double bpm) {
        this.bpm = bpm;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final boolean setLoopRange(int number, long start, long end) {
        // Same 6-slot limit as cue points.
        if (number >= 6) {
            return false;
        }
        this.ensureLoopRanges();
        // Each call stores a new two-element array and replaces any range already in that slot.
        loopRanges.put(number, new long[] { start, end });
        return true;
    }

    public final void ensureLoopRanges() {
        if (loopRanges == null) {
            loopRanges = new HashMap(6);
        }
    }

    private void regenerateKey() {
        key = ComboSelectionHelper.createId();
    }

    private void assignFile(File selectedFile) {
        this.setPath(selectedFile.getAbsolutePath());
    }

    public final void setComposer(String composer) {
        this.composer = composer;
    }

    public final String getComposer() {
        return composer;
    }

    @Override
    protected Object clone() {
        // Same as copyOf: the copy takes over this track's key.
        Track3 copy = new Track3();
        copy.copyFrom(this);
        return copy;
    }

    static {
        // Static initializers run in textual order. This block must run before defaultTrackFormat
        // copies trackFormat, and both must come before the applyTrackFormat call below, which
        // would otherwise get null.
        Track3.trackFormat = TrackFormat.TRACKFORMAT_1OF20_OPTIONALLY.pattern;
    }

    private static String defaultTrackFormat = Track3.trackFormat;

    static {
        // Default pad width of 2, so track 3 of 12 prints as "03/12".
        applyTrackFormat(defaultTrackFormat, 2);
    }

    private static int maxTags = 6;
    /**
     * Initialized after the static blocks above; code run from those blocks would still see false
     * here.
     */
    private static boolean tagsEnabled = true;

    /** Stores a BPM read as a decimal number (the library's bpm column): the BPM getBpm answers. */
    public final void setBpmValue(double bpm) {
        setBpm(bpm);
    }

    /** The record label from the file's tag (the library keeps none); "" when the file has none or can't be read. */
    public final String getLabel() {
        return readTagField(org.jaudiotagger.tag.FieldKey.RECORD_LABEL);
    }

    /** The remixer from the file's tag (the library keeps none); "" when the file has none or can't be read. */
    public final String getRemixer() {
        return readTagField(org.jaudiotagger.tag.FieldKey.REMIXER);
    }

    private String readTagField(org.jaudiotagger.tag.FieldKey key) {
        File file = getFile();
        if (file == null || !file.isFile()) {
            return "";
        }
        try {
            org.jaudiotagger.tag.Tag tag = org.jaudiotagger.audio.AudioFileIO.read(file).getTag();
            String value = (tag == null) ? null : tag.getFirst(key);
            return (value == null) ? "" : value;
        } catch (Exception e) {
            Logger.getLogger(Track3.class.getName()).log(Level.FINE, "", e);
            return "";
        }
    }

    /** Same as {@link #setBpmValue(double)}: the BPM tapped for the preview player's track (PreviewPlayer). */
    public final void setPreviewLevel(double bpm) {
        setBpmValue(bpm);
    }

    /** Same as {@link #setBpmValue(double)} (the DJ-database importer's call). */
    public final void setBpm(Double bpm) {
        setBpmValue(bpm.doubleValue());
    }

    public final void initLoopRanges() {
        ensureLoopRanges();
    }


    // The file's values under the names the decks, lists, panels and table models use. The
    // bitrate column is kept in trackNumber (see FileArchiveDao.populateFileFromRow), which the
    // CD track list uses for the number of a CD track.

    /** The cue-in point in milliseconds, negative when unset. */
    public final long getCueInTime() {
        return getStartOffset();
    }

    /** The cue-out point in milliseconds: where playback ends, the length when none is set. */
    public final long getCueOutTime() {
        return getEffectiveEnd();
    }

    /** The name of the file, without its folder. */
    public final String getFileName() {
        return getFile().getName();
    }

    public final String getFilename() {
        return getFileName();
    }

    public final String getFilePath() {
        return getPath();
    }

    public final String getComments() {
        return getComment();
    }

    public final void setComments(String comment) {
        setComment(comment);
    }

    public final int getHits() {
        return getPlayCount();
    }

    public final int getBitrate() {
        return getTrackNumber();
    }

    /** The length in milliseconds. */
    public final long getTotalTime() {
        return getLength();
    }

    public final long getLengthMillis() {
        return getLength();
    }

    public final String getDurationText() {
        return getLengthText();
    }

    public final MeterEnum getTimeSignature() {
        return getMeter();
    }

    public final double getTempo() {
        return getBpm();
    }

    public final String getId() {
        return getKey();
    }

    /** Whether the file or CD track can be played. */
    public final boolean isPlayable() {
        return isAvailable();
    }

    /** Whether the entry is a file on disk (not a CD track) that exists. */
    public final boolean isFile() {
        return !isCdTrack() && isFileExists();
    }

    /**
     * Sets the value typed into the table: a number; text that is no number leaves the value as
     * it was.
     */
    public final void setBpm(String bpm) {
        if (bpm == null) {
            return;
        }
        try {
            setBpm(Double.parseDouble(bpm.trim()));
        } catch (NumberFormatException e) {
            // not a number: the stored value stays
        }
    }

    /**
     * Sets the track number typed into the table or the tag editor: "3" or "3/12", read as
     * parseTrackFormat reads it.
     */
    public final void setTrackNumber(String trackNumber) {
        if (trackNumber == null) {
            return;
        }
        parseTrackFormat(trackNumber);
    }

    /** The length in whole seconds, as text (the CSV export's seconds column). */
    public final String getSeconds() {
        return String.valueOf(getLength() / 1000);
    }

    /** The number of beats in the track: the tempo (beats per minute) times the length in minutes. */
    public final double getBeats() {
        return getTempo() * getLength() / 60000.0;
    }

    /** Same as {@link #getLength()}: the length in milliseconds. */
    public final long getDuration() {
        return getLength();
    }

    /** Same as {@link #isAvailable()}: a CD track, or a file that exists. */
    public final boolean isValid() {
        return isAvailable();
    }

    /** Where playback of the track ends, in milliseconds: the cue-out point, or the length when none is set. */
    public final long getEndTime() {
        long end = getEndOffset();
        return end > 0 ? end : getLength();
    }
}
