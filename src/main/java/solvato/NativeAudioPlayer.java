/*
 * Connects the AudioEngine player interface to the native engine in PlayerNative. Static methods
 * act on the engine as a whole: start-up, sound cards, licence codes, master EQ, sampler slots,
 * mixdown and file analysis. Each instance drives one deck channel chosen by playerId. Nearly
 * every native call returns 1 on success and any other number as an error code, which the methods
 * log and then either pass back or turn into a default. Most methods check the inherited modelOff
 * flag first and, when it is on, return a fixed value without calling the engine; cleanupPlayer
 * turns that flag on. Static native buffers are reused for results, so the analysis calls that
 * share them are synchronized; each instance makes its own buffers in the constructor.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;
import com.solvato.model.pn.WaveAnalyzerOptions;
import com.solvato.model.pn.WaveAnalyzerResult;
import com.solvato.model.pn.mixdownformat.MixdownFormat;
import com.solvato.model.pn.mixdownformat.MixdownFormats;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Observer;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXB;

import model.PlayerNative;
import model.VideoFrameInfo;

/**
 * Each instance is one deck: its playerId goes into every per-channel native call, and its
 * filePath, songLength, pitch, EQ and filter fields hold the channel's last requested or accepted
 * settings.
 */
public class NativeAudioPlayer extends AudioEngine {

    private static int  LEVEL_ONE;
    private static int  LEVEL_TWO;
    private static int  LEVEL_THREE;
    private static int  LEVEL_FOUR;
    private static int  LEVEL_FIVE;
    private static int  LEVEL_SIX;
    /**
     * Fallback latencies in ms, set to 20 and 60 in the static block; initAudioEngine takes them
     * when it gets -1 for the output or input latency.
     */
    private static int DEFAULT_LATENCY_A;
    private static int  DEFAULT_LATENCY_B;
    /**
     * Set by cleanupPlayer; stop checks it so that the native cleanup is requested from there at
     * most once.
     */
    private static boolean cleanedUp;
    /**
     * One-int native buffer shared by calcSongLength and getSongLength; both read index 0 only
     * after the engine returned 1.
     */
    private static IntBuffer songLengthBuffer;
    /**
     * Holds the ReplayGain result; calcReplayGain zeroes it before each run.
     */
    private static FloatBuffer replayGainBuffer;
    /**
     * Created on the first BPM calculation, then reused and zeroed before each run by calcBpm and
     * calcBpmWithList.
     */
    private static FloatBuffer bpmBuffer;
    /**
     * Buffer size in ms, passed together with the output latency to SetBufferSizesMS during
     * start-up; the static block sets it to 10000.
     */
    private static int  bufferSizeMs;
    /**
     * Output and input latencies in ms sent to the engine at start-up; each call to
     * initAudioEngine replaces them.
     */
    private static int         latencyOutMs;
    private static int         latencyInMs;
    /**
     * The engine settings last given to initAudioEngine, with its defaults filled in for null
     * arguments.
     */
    private static MixerQuality        mixerQuality;
    private static TimeStretchingQuality timestretchQuality;
    private static SampleRate        sampleFrequency;
    private static ScratchingQuality        scratchQuality;
    private boolean pendingFlag;
    /**
     * Extra start-up parameter passed unchanged to the native initAudioEngine.
     */
    private static int  engineParam;
    /** Read by the start-up platform and version checks; nothing sets it: the checks always run. */
    public static final boolean skipChecks = false;
    /**
     * Frequencies of the 31 master EQ bands; the EQ set-up adds entry i as band i, so the order
     * fixes the band numbers.
     */
    private static int[]                     eqFrequencies;
    private static boolean                       eqAvailable;
    private static IntBuffer samplePositionBuffer;
    private static IntBuffer sampleLengthBuffer;
    private static IntBuffer mixDownLevelsBuffer;
    /**
     * Number of sound cards from the last listing, -1 until a listing is made; load compares the
     * device indexes against it.
     */
    private static int  soundcardCount;
    /**
     * Driver chosen at start-up; its getCode value is what the native initAudioEngine receives.
     */
    private static AudioDriver            soundSystem;
    /**
     * Tempo window used in two places: setupBeatOptions gets its min and max, and getTempo folds
     * detected values into it.
     */
    private static BpmRange               bpmStandard;
    /**
     * Sensitivity level passed to beat detection and BPM calculation; initBeatOptions replaces it
     * from a Priority.
     */
    private static int        beatSensitivity;
    /**
     * Two-int buffer the engine fills with the master output levels; getMasterLevels returns this
     * same object each time.
     */
    private static IntBuffer  masterLevelsBuffer;
    private Observer beatObserver = null;
    private String filePath;
    /**
     * Native channel number of this deck, fixed by the constructor.
     */
    private int playerId;
    private VideoFrameInfo videoFrame;
    private boolean pitchBendEnabled = true;
    /**
     * Mirrors the play state: start and setPaused(false) clear it, and stopAndClose and
     * setPaused(true) set it.
     */
    private boolean            paused               = false;
    /**
     * Wall-clock time of the last successful start or resume, and 0 while paused or stopped;
     * getDurationMs subtracts it from the current time.
     */
    private long               playStartMillis;
    private double             virtualVtMode        = 1.00;
    /**
     * Pitch in percent, 100 meaning unchanged; setPitch stores a value only after the engine
     * accepted it, and the pitch bends step from here.
     */
    private double             pitchPercent         = 100d;
    /**
     * Time-stretch value last accepted by setTimeStretch, returned by getKeyLockTempo.
     */
    private double             stretchPercent       = 100;
    private int                frameSearchLength    = 100;
    /**
     * Offset in ms kept for the caller; setPlaybackOffsetFromFrame copies the frame-search
     * position into it, and a successful unload resets it to 0.
     */
    private long               playbackOffset       = 0;
    /**
     * Output and monitor sound-card indexes handed to Load; load falls back to 0 for either one
     * that is not below the sound-card count.
     */
    private int                deviceIndexA          = 1;
    private int deviceIndexB          = 1;
    private int recordChannel        = 0;
    /**
     * Stored EQ gains for high, mid and low; 5000 is what setTreble or setMidrange produce for 100
     * percent. Releasing a kill switch sends the stored value again.
     */
    private int                eqHighValue          = 5000;
    private int                eqMidValue           = 5000;
    private int                eqLowValue           = 5000;
    /**
     * Length from the engine right after a successful load: -1 if that query failed, 0 after a
     * failed load or an unload. getLength returns it without asking the engine.
     */
    private long               songLength;
    private boolean            unusedFlag           = false;
    /**
     * Set by frameSearch and cleared only by stopFrameSearch.
     */
    private boolean            frameSearchActive;
    /**
     * Per-player native result buffers, made once in the constructor and reused by every read, so
     * each getter returns or overwrites the same object.
     */
    private IntBuffer   levelsBuffer;
    private FloatBuffer bpmResultBuffer;
    private IntBuffer   positionBuffer;
    private IntBuffer   lengthBuffer;
    private IntBuffer   volumeBuffer;
    /**
     * Position read right after the last frame-search step; setPlaybackOffsetFromFrame turns it
     * into the playback offset.
     */
    private long frameSearchPosition;
    /**
     * Effect switches: the setters store them before sending values, and the filter, resonance and
     * flanger calls read them to decide what the engine gets.
     */
    private boolean delayEnabled         = true;
    private boolean                  flangerEnabled       = false;
    private boolean                             filterEnabled        = false;
    private boolean                  resonanceEnabled     = false;
    /**
     * Last cutoff value given to setFilterCutoff or setFilterCutoffValue.
     */
    private int filterCutoff         = 10000;
    /**
     * Last resonance value given to the resonance setters; setFilterCutoff and setScratchPitchAlt
     * reuse it.
     */
    private int resonanceValue       = 0;
    /**
     * Whether the engine last accepted the high-pass and low-pass switch; each changes only when
     * EnableHighPass or EnableLowPass returns 1, and setFilterCutoffValue reads both.
     */
    private boolean                  highPassOn           = false;
    private boolean                     lowPassOn            = false;
    
    /**
     * True once a load succeeded, until a failed load or a successful unload clears filePath.
     */
    @Override
    public final boolean hasFile() {
        return filePath != null;
    }
    
    private static int getBufferSize() {
        return bufferSizeMs;
    }
    
    private static AudioDriver getSoundSystem() {
        return soundSystem;
    }
    
    private static void setBufferSizeMs(final int bufferSize) {
        bufferSizeMs = bufferSize;
    }
    
    private static int getLatencyOut() {
        return latencyOutMs;
    }
    
    private static int getLatencyIn() {
        return latencyInMs;
    }
    
    /**
     * Asks the engine for "min,max" and parses both ints, so "0,127" gives {0, 127}; a reply
     * without a comma or with non-numbers throws. Model off gives 0..100.
     */
    private static int[] getVolumeRange() {
        if (!NativeAudioPlayer.modelOff) {
            final String volume = PlayerNative.Command("GetVolumeRange()");
            final String[] volumes = volume.split(",");
            return new int[] { Integer.parseInt(volumes[0]), Integer.parseInt(volumes[1]) };
        }
        return new int[] { 0, 100 };
    }
    
    /**
     * Applies the beat range and sensitivity; a null argument keeps the current value. Returns
     * true on engine code 1 and false on any other code or when the library lacks
     * setupBeatOptions. With model off it returns true without calling anything.
     */
    public static boolean initBeatOptions(final BpmRange bpmStandard, final Priority priority) {
        if (NativeAudioPlayer.modelOff) {
            return true;
        }
        if (bpmStandard != null) {
            NativeAudioPlayer.bpmStandard = bpmStandard;
        }
        if (priority != null) {
            beatSensitivity = priority.level;
        }
        try {
            final long setupBeatOptions;
            if ((setupBeatOptions = PlayerNative.setupBeatOptions(beatSensitivity, NativeAudioPlayer.bpmStandard.minBpm, NativeAudioPlayer.bpmStandard.maxBpm)) == 1L) {
                return true;
            }
            NativeAudioPlayer.logger.warning("Can't set beat options -> ERROR-CODE: " + setupBeatOptions);
            return false;
        }
        catch (UnsatisfiedLinkError e) {
            NativeAudioPlayer.logger.warning("PlayerNative without setupBeatOptions");
            return false;
        }
    }
    
    /**
     * Synchronized because the result travels through the shared static songLengthBuffer. Any code
     * other than 1 is logged at info and gives 0, and so does model off.
     */
    public static synchronized long calcSongLength(final String filePath) {
        if (NativeAudioPlayer.modelOff) {
            return 0L;
        }
        final long len;
        if ((len = PlayerNative.CalcSongLength(filePath, NativeAudioPlayer.songLengthBuffer, 1)) != 1L) {
            NativeAudioPlayer.logger.info("Couldn't calc song length for " + filePath + " -> ERROR-CODE: " + len);
            return 0L;
        }
        return NativeAudioPlayer.songLengthBuffer.get(0);
    }
    
    /**
     * Runs the engine's ReplayGain analysis, passing the progress callback and the stop buffer
     * through. The result comes back in the shared replayGainBuffer, hence the synchronization; a
     * failure or model off gives 0.
     */
    public static synchronized float calcReplayGain(final String filePath, final NativeSwingSetter swingCallback, final IntBuffer stopped) {
        if (NativeAudioPlayer.modelOff) {
            return 0.0f;
        }
        NativeAudioPlayer.logger.info("CalcReplayGain for " + filePath);
        NativeAudioPlayer.replayGainBuffer.put(0, 0.0f);
        final long j;
        if ((j = PlayerNative.CalcReplayGainUnicode(filePath, NativeAudioPlayer.replayGainBuffer, 1, swingCallback, stopped)) != 1L) {
            NativeAudioPlayer.logger.warning("Couldn't calc ReplayGain for " + filePath + " -> ERROR-CODE: " + j);
            return 0.0f;
        }
        NativeAudioPlayer.logger.fine("ReplayGain = " + NativeAudioPlayer.replayGainBuffer.get(0));
        return NativeAudioPlayer.replayGainBuffer.get(0);
    }
    
    /**
     * Unlike calcBpmWithList, a failed calculation throws ErrorCodeException carrying the engine
     * code instead of returning a marker, and no list is handed to the engine.
     */
    public static synchronized float calcBpm(final String filePath, final NativeSwingSetter swingCallback, final IntBuffer stopped) throws ErrorCodeException {
        if (NativeAudioPlayer.modelOff) {
            return 0.0f;
        }
        NativeAudioPlayer.logger.info("CalcBPM for " + filePath);
        if (NativeAudioPlayer.bpmBuffer == null) {
            NativeAudioPlayer.bpmBuffer = NativeBufferUtils.createFloatBuffer(1);
        }
        NativeAudioPlayer.bpmBuffer.put(0, 0.0f);
        final long j;
        if ((j = PlayerNative.CalcBPMUnicode(filePath, NativeAudioPlayer.bpmBuffer, 1, swingCallback, stopped, NativeAudioPlayer.beatSensitivity, null)) != 1L) {
            NativeAudioPlayer.logger.warning("Couldn't calc bpm value for file " + filePath + " -> ERROR-CODE: " + j);
            throw new ErrorCodeException(j);
        }
        return NativeAudioPlayer.bpmBuffer.get(0);
    }
    
    /**
     * Same as calcBpm, but it forwards the list to the engine and reports failure as -1 instead of
     * throwing.
     */
    private static synchronized float calcBpmWithList(final String filePath, final NativeSwingSetter n, final IntBuffer intBuffer, final ArrayList list) {
        if (NativeAudioPlayer.modelOff) {
            return 0.0f;
        }
        NativeAudioPlayer.logger.info("CalcBPM for " + filePath);
        if (NativeAudioPlayer.bpmBuffer == null) {
            NativeAudioPlayer.bpmBuffer = NativeBufferUtils.createFloatBuffer(1);
        }
        NativeAudioPlayer.bpmBuffer.put(0, 0.0f);
        final long j;
        if ((j = PlayerNative.CalcBPMUnicode(filePath, NativeAudioPlayer.bpmBuffer, 1, n, intBuffer, NativeAudioPlayer.beatSensitivity, list)) != 1L) {
            NativeAudioPlayer.logger.warning("Couldn't calc bpm value for file " + filePath + " -> ERROR-CODE: " + j);
            return -1.0f;
        }
        return NativeAudioPlayer.bpmBuffer.get(0);
    }
    
    /**
     * Sends the text command CalcSilence(file,threshold) and parses the reply as one int into
     * index 0, while index 1 stays -1. A reply that is not a number leaves index 0 at -1 and is
     * logged. With model off the buffer is returned before the -1 markers are written.
     */
    private static synchronized IntBuffer calcSilence(final String filePath, final float thresholdDb) {
        final IntBuffer silenceBuffer = NativeBufferUtils.createIntBuffer(2);
        if (NativeAudioPlayer.modelOff) {
            return silenceBuffer;
        }
        NativeAudioPlayer.logger.info("CalcSilence for " + filePath);
        silenceBuffer.put(0, -1);
        silenceBuffer.put(1, -1);
        final String silenceString = PlayerNative.Command("CalcSilence(" + filePath + "," + thresholdDb + ")");
        try {
            silenceBuffer.put(0, Integer.valueOf(silenceString));
        }
        catch (NumberFormatException e) {
            NativeAudioPlayer.logger.log(Level.WARNING, "Couldn't calc silence. silence=" + silenceString + " - file=" + filePath, e);
        }
        return silenceBuffer;
    }
    
    /**
     * Merges the video types into the fresh set that getAudioExtensions returns, so the TreeSet
     * keeps the union sorted and holds "lnk" once.
     */
    public static AbstractSet getAllExtensions() {
        final AbstractSet extns = getAudioExtensions();
        extns.addAll(getVideoExtensions());
        return extns;
    }
    
    /**
     * The engine lists the types separated by "|", so "mp3|wav" gives {mp3, wav}. "lnk" and "m3u"
     * are added only to a non-empty list, so model off or an empty reply gives an empty set.
     */
    public static AbstractSet getAudioExtensions() {
        final AbstractSet extns = new TreeSet();
        if (!NativeAudioPlayer.modelOff) {
            final String supported = PlayerNative.GetSupportedAudioFiles();
            if (supported != null && supported.length() > 0) {
                extns.addAll(Arrays.asList(supported.split("\\|")));
                extns.add("lnk");
                extns.add("m3u");
            }
        }
        return extns;
    }
    
    /**
     * Like getAudioExtensions, but only "lnk" is added on top of the engine's list.
     */
    public static AbstractSet getVideoExtensions() {
        final AbstractSet extns = new TreeSet();
        if (!NativeAudioPlayer.modelOff) {
            final String supported = PlayerNative.GetSupportedVideoFiles();
            if (supported != null && supported.length() > 0) {
                extns.addAll(Arrays.asList(supported.split("\\|")));
                extns.add("lnk");
            }
        }
        return extns;
    }
    
    /**
     * True only when the model is on and the engine returns 1.
     */
    private static boolean setDebug(final boolean debug) {
        return !NativeAudioPlayer.modelOff && PlayerNative.SetDebug(debug) == 1L;
    }
    
    /**
     * Sends a raw text command and returns the engine's reply; with model off the reply is the
     * fixed text "MODEL OFF!".
     */
    public static String command(final String command) {
        if (!NativeAudioPlayer.modelOff) {
            return PlayerNative.Command(command);
        }
        return "MODEL OFF!";
    }
    
    /**
     * Copies size bytes starting pos bytes past the current position and decodes them in the
     * platform charset. The buffer's position from entry is put back, so callers can read the same
     * data again.
     */
    private static String readString(final ByteBuffer byteBuffer, final int pos, final int size) {
        final byte[] data = new byte[size];
        final int save = byteBuffer.position();
        byteBuffer.position(save + pos);
        byteBuffer.get(data, 0, size);
        byteBuffer.rewind();
        byteBuffer.position(save);
        return new String(data);
    }
    
    /**
     * No-op kept for the interface; start does the playing.
     */
    @Override
    @Deprecated
    public final void play() {
    }
    
    /**
     * The engine answers a comma list of drives, and each drive is wrapped with an empty value; a
     * null reply falls back to FileUtils2.listDrives.
     */
    public static Vector getCdDrives() {
        final Vector drives = new Vector(2);
        final String cdDrives = PlayerNative.Command("GetCDDrives()");
        if (cdDrives == null) {
            return FileUtils2.listDrives();
        }
        for (final String drive : cdDrives.split(",")) {
            drives.add(new NamedValue2(drive, ""));
        }
        return drives;
    }
    
    /**
     * Returns null unless GetCDInfo returns 1. The CDDB query is split on whitespace into id,
     * track count, one frame offset per track and the disc length in seconds: "x 3 150 2000 4000
     * 600" gives offsets {150, 2000, 4000} and leadOut 600.
     */
    @Override
    public final CddbDisc readCdInfo(final String filePath) {
        final CddbDisc disc = new CddbDisc();
        final IntBuffer numTracks = NativeBufferUtils.createIntBuffer(1);
        final ByteBuffer cdId = NativeBufferUtils.allocate(256);
        final ByteBuffer cddbQuery = NativeBufferUtils.allocate(256);
        final long len;
        if ((len = PlayerNative.GetCDInfo(filePath.getBytes(), numTracks, 1, cdId, 1, cddbQuery, 1)) != 1L) {
            return null;
        }
        final String cdIdString = NativeBufferUtils.readString(cdId, 0, 256).trim();
        final String cddbQueryString = NativeBufferUtils.readString(cddbQuery, 0, 256).trim();
        disc.cdId = cdIdString;
        disc.cddbQuery = cddbQueryString;
        if (!cddbQueryString.equals("")) {
            final String[] cddb = cddbQueryString.split("\\s+");
            try {
                disc.leadOut = Integer.parseInt(cddb[cddb.length - 1]);
            }
            catch (NumberFormatException ex) {
                disc.logger.log(Level.WARNING, "Wrong offset format = " + cddb[cddb.length - 1], ex);
                disc.logger.log(Level.WARNING, "CDDBQuery = " + cddbQueryString);
            }
            // Tokens from index 2 up to the next-to-last are the offsets, so the array holds
            // length - 3 entries; a token that fails to parse stays 0.
            disc.offsets = new int[cddb.length - 3];
            for (int i = 2; i < cddb.length - 1; ++i) {
                try {
                    disc.offsets[i - 2] = Integer.parseInt(cddb[i]);
                }
                catch (NumberFormatException ex2) {
                    disc.logger.log(Level.WARNING, "Wrong offset format = " + cddb[i], ex2);
                }
            }
        }
        final int numTracksT = numTracks.get(0);
        final ArrayList<FlaggedSection> tracks = new ArrayList<FlaggedSection>();
        for (int j = 1; j <= numTracksT; ++j) {
            final FlaggedSection track = new FlaggedSection();
            track.setTrackNumber(j);
            track.setTrackTotal(numTracksT);
            track.setTitle("Track " + j);
            track.setArtist("Unknown CD");
            final int index = j - 1;
            // The length is the offset gap at 75 frames per second: (2000 - 150) / 75 = 24 s, so
            // 24000 ms. The last offset uses the disc length instead: 600 - 4000 / 75 = 547 s.
            // With no query the length is 0, and a track past the offsets gets -1.
            track.setLength((disc.offsets == null) ? 0L : ((index < 0 || index >= disc.offsets.length) ? -1L : ((index == disc.offsets.length - 1) ? ((disc.leadOut - disc.offsets[index] / 75) * 1000L) : ((disc.offsets[index + 1] - disc.offsets[index]) / 75 * 1000))));
            track.setPath("cd://" + filePath + "/" + disc.cdId + "/" + j);
            tracks.add(track);
        }
        disc.tracks = tracks;
        return disc;
    }
    
    /**
     * Loads the file into the native player and returns the native code, 1 on success. A null or
     * empty name loads nothing, returns 1 and keeps the current file.
     */
    @Override
    public final long load(final String file) {
        long len = 1L;
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        // The first load counts the sound cards through getMarkers, and the count bounds the
        // device indexes below: with 2 cards, an index of 3 becomes 0.
        if (NativeAudioPlayer.soundcardCount == -1) {
            NativeAudioPlayer.soundcardCount = this.getMarkers().length;
        }
        if (this.deviceIndexA >= NativeAudioPlayer.soundcardCount) {
            this.deviceIndexA = 0;
        }
        if (this.deviceIndexB >= NativeAudioPlayer.soundcardCount) {
            this.deviceIndexB = 0;
        }
        // A null or empty name skips the engine, so len keeps its initial 1.
        if (file != null && file.length() > 0) {
            NativeAudioPlayer.logger.info(String.format("Loading file %s", file));
            if ((len = PlayerNative.Load(this.playerId, file, this.deviceIndexA, this.deviceIndexB)) == 1L) {
                this.filePath = file;
                // The length is read once here and cached; a failed GetLength leaves -1.
                this.songLength = (NativeAudioPlayer.modelOff ? -1L : ((PlayerNative.GetLength(this.playerId, this.lengthBuffer, 1) == 1L) ? this.lengthBuffer.get(0) : -1L));
                NativeAudioPlayer.logger.info("Player " + this.playerId + ": File " + file + " loaded. Length=" + this.songLength);
                if (System.getProperty("solvato.beatbuttons", "false").equals("true")) {}
            }
            else {
                // Code -3 means the file does not exist and is logged only at info. Every failure
                // clears filePath and songLength, so hasFile turns false.
                if (len == -3L) {
                    NativeAudioPlayer.logger.info("Player " + this.playerId + ": File " + file + " couldn't be loaded because it doesn't exist -> Error-Code: " + len);
                }
                else {
                    NativeAudioPlayer.logger.warning("Player " + this.playerId + ": File " + file + " couldn't be loaded -> Error-Code: " + len);
                }
                this.filePath = null;
                this.songLength = 0L;
            }
        }
        return len;
    }
    
    /**
     * Same listing as getMarkers, kept private; it also refreshes soundcardCount.
     */
    private static String[] getSoundcardNames() {
        if (NativeAudioPlayer.modelOff) {
            return new String[] { "AutoDetect - No Sound" };
        }
        final String soundcards = PlayerNative.GetSoundcards();
        NativeAudioPlayer.logger.info("Soundcards " + soundcards);
        final String[] soundcardList = soundcards.split(",");
        NativeAudioPlayer.soundcardCount = soundcardList.length;
        return soundcardList;
    }
    
    /**
     * Returns the sound-card names from a plain comma split with no escape handling, unlike
     * getSoundcardsParsed. It refreshes soundcardCount, which load relies on, and getSectionNames
     * reads the names it returns.
     */
    @Override
    public final String[] getMarkers() {
        if (NativeAudioPlayer.modelOff) {
            return new String[] { "AutoDetect - No Sound" };
        }
        final String soundcards = PlayerNative.GetSoundcards();
        NativeAudioPlayer.logger.info("Soundcards " + soundcards);
        final String[] soundcardList = soundcards.split(",");
        NativeAudioPlayer.soundcardCount = soundcardList.length;
        return soundcardList;
    }
    
    /**
     * Comma list of ASIO driver names; model off gives one placeholder entry.
     */
    public static String[] getAsioDrivers() {
        if (NativeAudioPlayer.modelOff) {
            return new String[] { "AutoDetect - No ASIO Drivers" };
        }
        final String soundcards = PlayerNative.GetASIODrivers();
        NativeAudioPlayer.logger.info("Soundcards " + soundcards);
        return soundcards.split(",");
    }
    
    /**
     * False when the native library lacks IsASIOSupported; the link error is logged.
     */
    public static boolean isAsioSupported() {
        try {
            return PlayerNative.IsASIOSupported();
        }
        catch (UnsatisfiedLinkError e) {
            NativeAudioPlayer.logger.log(Level.WARNING, "", e);
            return false;
        }
    }
    
    /**
     * A link error from a library without the call is logged and swallowed.
     */
    private static void setPreferredAsioDriver(final int idx) {
        try {
            PlayerNative.SetPreferredASIODriver(idx);
        }
        catch (UnsatisfiedLinkError e) {
            NativeAudioPlayer.logger.log(Level.WARNING, "", e);
        }
    }
    
    public static String[] getSoundcardsParsed() {
        if (NativeAudioPlayer.modelOff) {
            return new String[] { "AutoDetect - No Sound" };
        }
        final String soundcards = PlayerNative.GetSoundcards();
        final ArrayList<String> list = new ArrayList<String>();
        final Pattern p = Pattern.compile("([^,\\\\]|\\\\.)+");
        final Pattern p2 = Pattern.compile("\\\\(.)");
        final Matcher m = p.matcher(soundcards);
        while (m.find()) {
            final String tmp = p2.matcher(m.group()).replaceAll("$1");
            list.add(tmp);
        }
        final String[] soundcardList = new String[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            soundcardList[i] = list.get(i);
        }
        NativeAudioPlayer.soundcardCount = soundcardList.length;
        return soundcardList;
    }
    
    /**
     * Parses "index|mapping" pairs from the engine, so "0|0,1|0,2|1" gives {0=0, 1=0, 2=1}. A pair
     * without "|" makes substring throw, and a non-number fails parsing; both are logged and the
     * pair is skipped. Model off or an empty reply gives an empty map.
     */
    private static HashMap getSoundcardIndexMap() {
        final HashMap ret = new HashMap();
        if (NativeAudioPlayer.modelOff) {
            return ret;
        }
        final String cardsIndex = PlayerNative.GetSoundcardsIndex();
        NativeAudioPlayer.logger.info("Soundcards " + cardsIndex);
        if (cardsIndex == null || cardsIndex.length() <= 0) {
            return ret;
        }
        for (final String deviceIndex : cardsIndex.split(",")) {
            final int pivot = deviceIndex.indexOf("|");
            try {
                final String key = deviceIndex.substring(0, pivot);
                final String value = deviceIndex.substring(pivot + 1);
                try {
                    ret.put(Integer.valueOf(key), Integer.valueOf(value));
                }
                catch (NumberFormatException ex) {
                    NativeAudioPlayer.logger.log(Level.WARNING, "", ex);
                }
            }
            catch (StringIndexOutOfBoundsException ex2) {
                NativeAudioPlayer.logger.log(Level.WARNING, "", ex2);
            }
        }
        return ret;
    }
    
    /**
     * With the map {0=0, 1=0, 2=1} visited in that order, the basic editions keep 0 and 2, because
     * 1 maps to the same value as the index kept just before it; other editions keep all three.
     * The licence is asked again for each entry.
     */
    public static int[] getUniqueSoundcardIndexes() {
        if (NativeAudioPlayer.modelOff) {
            return new int[] { 0 };
        }
        final HashMap map = getSoundcardIndexMap();
        final int[] retval = new int[map.size()];
        int i = 0;
        int previousMapping = -1;
        for (final Integer index : (Set<Integer>) map.keySet()) {
            if (checkLicense("1.3", 1) || checkLicense("1.3", 9)) {
                // basic editions list only one device per mapped soundcard
                if (previousMapping == ((Integer) map.get(index)).intValue()) {
                    continue;
                }
                retval[i] = index;
                previousMapping = (Integer) map.get(index);
                ++i;
            }
            else {
                retval[i] = index;
                ++i;
            }
        }
        return retval;
    }
    
    /**
     * Asks the engine for the length now and gives -1 on failure or with model off, unlike
     * getLength, which returns the value cached at load.
     */
    private long getTrackLength() {
        if (!NativeAudioPlayer.modelOff && PlayerNative.GetLength(this.playerId, this.lengthBuffer, 1) == 1L) {
            return this.lengthBuffer.get(0);
        }
        return -1L;
    }
    
    /**
     * Play with true starts the channel. Model off counts as success, so the pause flag and start
     * time are updated then too. The engine code is returned.
     */
    @Override
    public final long start() {
        long play = 1L;
        if (!NativeAudioPlayer.modelOff) {
            play = PlayerNative.Play(this.playerId, true);
            NativeAudioPlayer.logger.info("Player " + this.playerId + ": Play. ERROR-CODE=" + play);
        }
        if (play == 1L) {
            this.paused = false;
            this.playStartMillis = System.currentTimeMillis();
        }
        return play;
    }
    
    /**
     * Ignored until the engine is initialized and a file is loaded. The value is clamped to
     * 0..200, so 250 becomes 200, and pitchPercent changes only when the engine returns 1.
     */
    @Override
    public final void setPitch(final double pitchPercent) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        if (!PlayerNative.isInitialized() || this.filePath == null) {
            return;
        }
        final double pitch = Math.max(0.0, Math.min(200.0, pitchPercent));
        final long ret;
        if ((ret = PlayerNative.SetFrequencyPitchEx(this.playerId, pitch)) == 1L) {
            this.pitchPercent = pitch;
        }
        else {
            NativeAudioPlayer.logger.warning("Player " + this.playerId + ": Couldn't pitch to " + pitch + "%, ERROR-CODE: " + ret);
        }
    }
    
    /**
     * Passes the value to the engine as it is; setVolumeLevel and setVolumeValue scale to 0..127
     * before calling. The result is only logged.
     */
    @Override
    public final void setVolume(final int volumePercent) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        final long ret = PlayerNative.SetVolume(this.playerId, volumePercent);
        NativeAudioPlayer.logger.fine("Player " + this.playerId + ": volume=" + volumePercent + " ERROR-CODE=" + ret);
    }
    
    /**
     * Shuts down the whole engine, not just this deck: cleanupPlayer is static and turns modelOff
     * on, so afterwards every player answers with its defaults.
     */
    @Override
    public final void stop() {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        if (!NativeAudioPlayer.cleanedUp) {
            cleanupPlayer();
        }
    }
    
    /**
     * Both flags are set even when the native cleanup is missing, so afterwards each model-off
     * check returns early.
     */
    public static void cleanupPlayer() {
        if (!NativeAudioPlayer.modelOff) {
            try {
                PlayerNative.cleanupPlayer();
            }
            catch (UnsatisfiedLinkError ex) {
                NativeAudioPlayer.logger.log(Level.WARNING, "", ex);
            }
        }
        NativeAudioPlayer.cleanedUp = true;
        NativeAudioPlayer.modelOff = true;
    }
    
    /**
     * Each call loads the whole engine dump again; a missing key gives "".
     */
    public static String getEngineProperty(final String prop) {
        return loadProperties().getProperty(prop, "");
    }
    
    public static Properties loadProperties() {
        if (NativeAudioPlayer.modelOff) {
            // Model off gives an empty Properties, so getEngineProperty returns "".
            return new Properties();
        }
        try {
            final String dump = PlayerNative.GD();
            // The dump separates key=value pairs with ";"; turning those into line breaks gives
            // Properties format, so "a=1;b=2" yields a=1 and b=2.
            final String fixedDump = dump.replaceAll(";", "\n");
            ByteArrayInputStream st;
            try {
                // Encodes the text as windows-1252 for Properties.load and falls back to the
                // platform charset when that encoding is unavailable; on a read error the
                // Properties are returned as loaded so far.
                st = new ByteArrayInputStream(fixedDump.getBytes("windows-1252"));
            }
            catch (UnsupportedEncodingException ex) {
                NativeAudioPlayer.logger.log(Level.WARNING, "", ex);
                st = new ByteArrayInputStream(fixedDump.getBytes());
            }
            final Properties retval = new Properties();
            try {
                retval.load(st);
            }
            catch (IOException ex2) {
                NativeAudioPlayer.logger.log(Level.WARNING, "", ex2);
            }
            return retval;
        }
        catch (UnsatisfiedLinkError ex3) {
            NativeAudioPlayer.logger.log(Level.WARNING, "", ex3);
            return new Properties();
        }
    }
    
    /**
     * Each check is a separate native SetJava call, and the first matching code in this order
     * wins. Codes 4 and 8 share the Pro demo names, and feature 31 picks the VJ one. No known
     * code, or model off, gives "?".
     */
    public static String getProductName() {
        if (NativeAudioPlayer.modelOff) {
            return "?";
        }
        if (checkLicense("1.3", 1)) {
            return "SolvaTo Basic";
        }
        if (checkLicense("1.3", 9)) {
            return "SolvaTo Basic Demo";
        }
        if (checkLicense("1.3", 2)) {
            return "SolvaTo Professional";
        }
        if (checkLicense("1.3", 7)) {
            return "SolvaTo Pro VJ";
        }
        if (checkLicense("1.3", 4) || checkLicense("1.3", 8)) {
            return isFeatureEnabled(31) ? "SolvaTo Pro VJ Demo" : "SolvaTo Pro Demo";
        }
        if (checkLicense("1.3", 5)) {
            return "SolvaTo Home";
        }
        if (checkLicense("1.3", 10)) {
            return "SolvaTo Home Demo";
        }
        if (checkLicense("1.3", 3)) {
            return "SolvaTo Free";
        }
        return "?";
    }
    
    public static boolean isBasic() {
        return checkLicense("1.3", 1);
    }
    
    public static boolean isBasicDemo() {
        return checkLicense("1.3", 9);
    }
    
    /**
     * Sends the fixed user id to SetJava and compares the returned code; nothing is cached. By the
     * names used here, 1 is Basic, 9 Basic demo, 2 Professional, 7 Pro VJ, 4 Studio, 8 Pro VJ
     * demo, 5 Home, 10 Home demo and 3 Free. Model off gives false.
     */
    private static boolean checkLicense(final String userId, final int license) {
        if (NativeAudioPlayer.modelOff) {
            return false;
        }
        final int lic = (int) PlayerNative.SetJava(userId);
        return lic == license;
    }
    
    public static boolean isProfessional() {
        return checkLicense("1.3", 2);
    }
    
    public static boolean isProVj() {
        return checkLicense("1.3", 7);
    }
    
    public static boolean isProVjDemo() {
        return checkLicense("1.3", 8);
    }
    
    public static boolean isStudio() {
        return checkLicense("1.3", 4);
    }
    
    public static boolean isHome() {
        return checkLicense("1.3", 5);
    }
    
    public static boolean isHomeDemo() {
        return checkLicense("1.3", 10);
    }
    
    public static boolean isFree() {
        return checkLicense("1.3", 3);
    }

    /*
     * Edition groups as the preferences read them (default skin, skin validation, talk-over auto
     * mode, multi-instance mode). Each answers from the engine's licence code through
     * checkLicense; with model off or a refusing engine all are false. The engine has no code of
     * its own for upgrade and bundle licences: they report under their edition's code, so those
     * variants answer as the edition. The demo codes of Basic and Home belong to their edition
     * (they get its limits); the Pro demos are the professional trial.
     */
    public static boolean isProfessionalEdition() {
        return isProfessional() || isProVj();
    }

    public static boolean isProfessionalUpgradeEdition() {
        return isProfessionalEdition();
    }

    public static boolean isProfessionalBundleEdition() {
        return isProfessionalEdition();
    }

    public static boolean isProfessionalTrialEdition() {
        return isStudio() || isProVjDemo();
    }

    public static boolean isBasicEdition() {
        return isBasic() || isBasicDemo();
    }

    public static boolean isBasicBundleEdition() {
        return isBasicEdition();
    }

    public static boolean isHomeEdition() {
        return isHome() || isHomeDemo();
    }

    public static boolean isHomeBundleEdition() {
        return isHomeEdition();
    }
    
    /**
     * Sets one master EQ band; the code is returned as it is, and a failure is logged. Model off
     * gives 1.
     */
    public static long enableMasterEq(int band, final int gain, final boolean enable) {
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        long ret;
        if ((ret = PlayerNative.SetMasterEq(band, gain, enable)) != 1L) {
            NativeAudioPlayer.logger.warning("Couldn't set master gain to " + gain + ". error-code=" + ret);
        }
        return ret;
    }
    
    /** One band of the master equalizer (same as {@link #enableMasterEq(int, int, boolean)}). */
    public static long setMasterEq(final int band, final int gain, final boolean enable) {
        return enableMasterEq(band, gain, enable);
    }

    /** The ASIO drivers the engine offers (same as {@link #getAsioDrivers()}). */
    public static String[] getAsioDriverNames() {
        return getAsioDrivers();
    }

    /** The master output levels (same as {@link #getMasterLevels()}). */
    public static IntBuffer getMasterBuffers() {
        return getMasterLevels();
    }

    /** The master volume (0..10000: the master volume knob; 0 mutes). */
    public static void setMasterVolume(final int vol) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        final long ret;
        if ((ret = PlayerNative.SetMasterVolume(vol)) != 1L) {
            NativeAudioPlayer.logger.warning("Couldn't set master gain to " + vol + ". error-code=" + ret);
        }
    }
    
    /**
     * Sends the master gain; a failure is only logged.
     */
    public static void setMasterGain(final int gain) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        final long ret;
        if ((ret = PlayerNative.SetMasterGain(gain)) != 1L) {
            NativeAudioPlayer.logger.warning("Couldn't set master gain to " + gain + ". error-code=" + ret);
        }
    }
    
    private static boolean isEqAvailable() {
        return NativeAudioPlayer.eqAvailable;
    }
    
    /**
     * Sets up the 31 master EQ bands after the engine started (only where the engine enables the
     * master EQ feature, 11).
     */
    public static long enableMasterEq() {
        return initMasterEqDummy();
    }

    public static long initMasterEqDummy() {
        long ret = 1L;
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        // Runs only when the engine reports feature 11. Band i gets frequency eqFrequencies[i]
        // with width 0.15, then is set flat at 5000 and disabled.
        if (isFeatureEnabled(11) && !AbstractPlayer.modelOff) {
            // error codes are multiplied up, so the checks see the accumulated result
            for (int i = 0; i < 31; ++i) {
                long tmpRet;
                // If AddMasterEq for band 3 returns -2, tmpRet and ret become -2, and each later
                // product stays away from 1, so the method ends with a failure code even when the
                // later bands succeed.
                if ((tmpRet = ret * PlayerNative.AddMasterEq(NativeAudioPlayer.eqFrequencies[i], 0.15f)) != 1L) {
                    NativeAudioPlayer.logger.warning("Couldn't add master eq. freq=" + NativeAudioPlayer.eqFrequencies[i] + ". error-code=" + tmpRet);
                }
                if ((ret = tmpRet * PlayerNative.SetMasterEq(i, 5000, false)) != 1L) {
                    NativeAudioPlayer.logger.warning("Couldn't set master eq. band " + i + ". error-code=" + ret);
                }
            }
        }
        return ret;
    }
    
    /**
     * Feature 18 answers true without asking the engine, and a library without ISFA answers false;
     * there is no model-off check here.
     */
    public static boolean isFeatureEnabled(final int feature) {
        if (feature == 18) {
            return true;
        }
        try {
            return PlayerNative.ISFA(feature);
        }
        catch (UnsatisfiedLinkError ex) {
            return false;
        }
    }
    
    /**
     * Same band set-up as initMasterEqDummy, without the feature 11 check.
     */
    private static long initMasterEq() {
        long ret = 1L;
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        for (int i = 0; i < 31; ++i) {
            long tmpRet;
            if ((tmpRet = ret * PlayerNative.AddMasterEq(NativeAudioPlayer.eqFrequencies[i], 0.15f)) != 1L) {
                NativeAudioPlayer.logger.warning("Couldn't add master eq. freq=" + NativeAudioPlayer.eqFrequencies[i] + ". error-code=" + tmpRet);
            }
            if ((ret = tmpRet * PlayerNative.SetMasterEq(i, 5000, false)) != 1L) {
                NativeAudioPlayer.logger.warning("Couldn't set master eq. band " + i + ". error-code=" + ret);
            }
        }
        return ret;
    }
    
    /**
     * A failure is only logged.
     */
    public static void openAsioControlPanel() {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        final long ret;
        if ((ret = PlayerNative.ASIOControlPanel()) != 1L) {
            NativeAudioPlayer.logger.warning("Error while opening ASIOControlPanel...errorCode=" + ret);
        }
    }
    
    /**
     * The threshold is clamped to -95..-10 dB before the model-off return, so -120 becomes -95. On
     * success the engine writes the silence start and end into indexes 0 and 1; on failure both
     * are reset to -1.
     */
    public static synchronized IntBuffer calcSilenceDb(final String filePath, double db) {
        final IntBuffer silenceBuffer = NativeBufferUtils.createIntBuffer(2);
        db = clampDb(db);
        if (NativeAudioPlayer.modelOff) {
            return silenceBuffer;
        }
        NativeAudioPlayer.logger.info("CalcSilence for " + filePath);
        silenceBuffer.put(0, -1);
        silenceBuffer.put(1, -1);
        final long j;
        if ((j = PlayerNative.CalcSilenceDBUnicode(filePath, silenceBuffer, silenceBuffer.capacity(), (float)db)) == 1L) {
            NativeAudioPlayer.logger.fine("SilencePoint start= " + silenceBuffer.get(0) + " end=" + silenceBuffer.get(1));
        }
        else {
            NativeAudioPlayer.logger.warning("Couldn't calc silence of file " + filePath + " ERROR-CODE: " + j);
            silenceBuffer.put(0, -1);
            silenceBuffer.put(1, -1);
        }
        return silenceBuffer;
    }
    
    /**
     * Keeps a value inside -95..-10: -5 becomes -10, and -50 stays as it is.
     */
    private static double clampDb(final double db) {
        double newDb = db;
        if (db < -95.0) {
            newDb = -95.0;
        }
        else if (db > -10.0) {
            newDb = -10.0;
        }
        return newDb;
    }
    
    /**
     * Prepares the sampler on output device nr; the code is returned and logged.
     */
    public static long setupSampler(final int nr) {
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        long ret;
        if ((ret = PlayerNative.SetupSampler(nr)) != 1L) {
            NativeAudioPlayer.logger.warning("Error while setting up sampler. Error-Code=" + ret);
        }
        else {
            NativeAudioPlayer.logger.info("SetupSampler: deviceID=" + nr);
        }
        return ret;
    }
    
    /**
     * Returns the engine code unchanged. Codes 1 and -3 are logged as loaded, -24 at info and
     * anything else as a warning, so callers decide what a code means.
     */
    public static long loadSample(final int slotNr, final String file) {
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        final long ret = PlayerNative.LoadSampleUnicode(slotNr, file);
        if (ret == 1L || ret == -3L) {
            NativeAudioPlayer.logger.info("slotNr=" + slotNr + " - file=" + file);
        }
        else if (ret == -24L) {
            NativeAudioPlayer.logger.info("Error while load sample. slotNr=" + slotNr + ", file=" + file + ". Error-Code=" + ret);
        }
        else {
            NativeAudioPlayer.logger.warning("Error while load sample. slotNr=" + slotNr + ", file=" + file + ". Error-Code=" + ret);
        }
        return ret;
    }
    
    /**
     * Like loadSample, with the retry flag passed on to the engine.
     */
    private static long loadSampleAdvanced(final int slotNr, final String file, final boolean retry) {
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        long ret = PlayerNative.LoadSampleAdvanced(slotNr, file, retry);
        if (ret == 1L || ret == -3L) {
            NativeAudioPlayer.logger.info("slotNr=" + slotNr + " - file=" + file);
        }
        else if (ret == -24L) {
            NativeAudioPlayer.logger.info("Error while load sample. slotNr=" + slotNr + ", file=" + file + ". Error-Code=" + ret);
        }
        else {
            NativeAudioPlayer.logger.warning("Error while load sample. slotNr=" + slotNr + ", file=" + file + ". Error-Code=" + ret);
        }
        return ret;
    }
    
    /**
     * Starts or pauses the slot according to pause; there is no model-off check here.
     */
    public static long playSample(final int slotNr, final boolean pause) {
        final long ret;
        if ((ret = PlayerNative.PlaySample(slotNr, pause)) != 1L) {
            NativeAudioPlayer.logger.warning("Error while playing sample. slotNr=" + slotNr + ", pause=" + pause + ". Error-Code=" + ret);
        }
        else {
            NativeAudioPlayer.logger.info("slotNr=" + slotNr + " - pause=" + pause);
        }
        return ret;
    }
    
    /**
     * Code -24 is logged like success; any other code besides 1 gives a warning.
     */
    public static long unloadSample(final int slotNr) {
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        long ret;
        if ((ret = PlayerNative.UnloadSample(slotNr)) != 1L && ret != -24L) {
            NativeAudioPlayer.logger.warning("Error while unloading sample " + slotNr + ". error-code=" + ret);
        }
        else {
            NativeAudioPlayer.logger.info("slotNr=" + slotNr);
        }
        return ret;
    }
    
    /**
     * The second argument is the volume sent to the engine, as the log line shows.
     */
    public static long setSampleVolume(final int slotNr, final int type) {
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        long ret;
        if ((ret = PlayerNative.SetSampleVolume(slotNr, type)) != 1L) {
            NativeAudioPlayer.logger.warning("Error while setting sample volume. slotNr=" + slotNr + ", volume=" + type + ". error-code=" + ret);
        }
        else {
            NativeAudioPlayer.logger.fine("slotNr=" + slotNr + ", volume=" + type);
        }
        return ret;
    }
    
    /**
     * Sets the slot's position to 0 and returns the engine code.
     */
    public static long resetSamplePosition(final int slotNr, final int type) {
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        long ret;
        if ((ret = PlayerNative.SetSamplePosition(slotNr, 0)) != 1L) {
            NativeAudioPlayer.logger.warning("Error while setting sample position. error-code=" + ret);
        }
        else {
            NativeAudioPlayer.logger.info("slotNr=" + slotNr + ", position=0");
        }
        return ret;
    }
    
    /**
     * loop is passed on as the slot's play mode.
     */
    public static long setSampleLoop(final int slotNr, final boolean loop) {
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        long ret;
        if ((ret = PlayerNative.SetSampleMode(slotNr, loop)) != 1L) {
            NativeAudioPlayer.logger.warning("Error while setting sample mode. error-code=" + ret);
        }
        else {
            NativeAudioPlayer.logger.info("slotNr=" + slotNr + ", loop=" + loop);
        }
        return ret;
    }
    
    /**
     * Makes the shared position buffer on first use; gives -1 on failure or with model off.
     */
    public static int getSamplePosition(final int slotNr) {
        if (!NativeAudioPlayer.modelOff) {
            if (NativeAudioPlayer.samplePositionBuffer == null) {
                NativeAudioPlayer.samplePositionBuffer = NativeBufferUtils.createIntBuffer(1);
            }
            final long ret;
            if ((ret = PlayerNative.GetSamplePosition(slotNr, NativeAudioPlayer.samplePositionBuffer, 1)) == 1L) {
                return NativeAudioPlayer.samplePositionBuffer.get(0);
            }
            NativeAudioPlayer.logger.warning("Error while getting sample position. error-code=" + ret);
        }
        return -1;
    }
    
    /**
     * Same pattern as getSamplePosition with its own buffer; -1 on failure.
     */
    public static long getSampleLength(final int slotNr) {
        if (!NativeAudioPlayer.modelOff) {
            if (NativeAudioPlayer.sampleLengthBuffer == null) {
                NativeAudioPlayer.sampleLengthBuffer = NativeBufferUtils.createIntBuffer(1);
            }
            final long len;
            if ((len = PlayerNative.GetSampleLength(slotNr, NativeAudioPlayer.sampleLengthBuffer)) == 1L) {
                return NativeAudioPlayer.sampleLengthBuffer.get(0);
            }
            NativeAudioPlayer.logger.warning("Error while getting sample length. error-code=" + len);
        }
        return -1L;
    }
    
    public static boolean isAnyLicensed() {
        // Model off has no engine to ask, so nothing is licensed.
        if (NativeAudioPlayer.modelOff) {
            return false;
        }
        if (checkLicense("1.3", 3)) {
            return true;
        }
        // The non-short-circuit | asks the engine for both Home codes even when the first one
        // matches; overall any of the nine known codes gives true.
        if (checkLicense("1.3", 5) | checkLicense("1.3", 10)) {
            return true;
        }
        if (checkLicense("1.3", 1)) {
            return true;
        }
        if (checkLicense("1.3", 9)) {
            return true;
        }
        if (checkLicense("1.3", 2)) {
            return true;
        }
        if (checkLicense("1.3", 4)) {
            return true;
        }
        if (checkLicense("1.3", 7)) {
            return true;
        }
        if (checkLicense("1.3", 8)) {
            return true;
        }
        return false;
    }
    
    /**
     * Registers the runnable with the engine, then makes the fixed DDN call and returns its code;
     * model off skips both and gives 1.
     */
    public static long setDemoPhase1(final Runnable demoPhase1Runnable) {
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        PlayerNative.setDemoPhase1Runnable(demoPhase1Runnable);
        return PlayerNative.DDN("fgj4i94p05");
    }
    
    /**
     * Same as setDemoPhase1, for the second runnable.
     */
    public static long setDemoPhase2(final Runnable demoPhase2Runnable) {
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        PlayerNative.setDemoPhase2Runnable(demoPhase2Runnable);
        return PlayerNative.DDN("fgj4i94p05");
    }
    
    private static String getTone(final int count) {
        return PlayerNative.GetTone(count);
    }
    
    /**
     * Passes the ReplayGain and dither switches to the engine's mixdown; model off gives 1.
     */
    public static long mixDownSetup(final int replayGain, final int noDither) {
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        return PlayerNative.MixDownsetup(replayGain, noDither);
    }
    
    /**
     * Each call asks the engine for its XML format list and unmarshals it with JAXB into
     * MixdownFormats; model off uses a built-in list with one format, id 1.
     */
    public static MixdownFormats queryMixdownFormats() {
        final String xmlFormatDefinitions = NativeAudioPlayer.modelOff ? "<mixdownformats><mixdownformat id=\"1\" default=\"false\"><name>wavs</name><bitrates/><defaultbitrate>-1</defaultbitrate></mixdownformat></mixdownformats>" : PlayerNative.MixDownqueryXMLDescription();
        return JAXB.unmarshal(new StringReader(xmlFormatDefinitions), MixdownFormats.class);
    }
    
    /**
     * Passes the output URI, frequency, format mask and tag texts straight to the engine and
     * returns its code.
     */
    public static long mixDownOpenFile(final String outputUri, final int freq, final int formatMask, final String title, final String artist, final int createPlaylist, final int hasReplayGainSettings, final String comment, final String album, final String genre, final String track, final boolean useMixedSign) {
        return PlayerNative.MixDownopenFileURL(outputUri, freq, formatMask, title, artist, createPlaylist, hasReplayGainSettings, comment, album, genre, track, useMixedSign);
    }
    
    /**
     * Model off gives 1 without calling the engine.
     */
    public static long mixDownSetGain(float maxAmplification, float targetGain) {
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        return PlayerNative.MixDownsetGain(maxAmplification, targetGain);
    }
    
    /**
     * Start, pause and close return the engine codes as they are and have no model-off check.
     */
    public static long mixDownStart() {
        return PlayerNative.MixDownstart();
    }
    
    public static long mixDownPause() {
        return PlayerNative.MixDownpause();
    }
    
    public static long mixDownClose() {
        return PlayerNative.MixDownclose();
    }
    
    /**
     * Returns the shared two-int buffer, zeroed on failure or with model off. Each call overwrites
     * the same object, so callers read it before the next call.
     */
    public static IntBuffer getMixDownLevels() {
        if (NativeAudioPlayer.modelOff) {
            NativeAudioPlayer.mixDownLevelsBuffer.put(0, 0);
            NativeAudioPlayer.mixDownLevelsBuffer.put(1, 0);
            return NativeAudioPlayer.mixDownLevelsBuffer;
        }
        final long ret;
        if ((ret = PlayerNative.MixDowngetLevels(NativeAudioPlayer.mixDownLevelsBuffer, 2)) != 1L) {
            NativeAudioPlayer.mixDownLevelsBuffer.put(0, 0);
            NativeAudioPlayer.mixDownLevelsBuffer.put(1, 0);
        }
        return NativeAudioPlayer.mixDownLevelsBuffer;
    }
    
    /**
     * Mixdown of this deck's channel alone; true only on engine code 1.
     */
    @Override
    public final boolean playerMixDownOpenFile(final String fileuri, final int bitrate, final int max) {
        return PlayerNative.PlayerMixDownopenFile(this.playerId, fileuri, bitrate, max) == 1L;
    }
    
    @Override
    public final boolean playerMixDownStart() {
        return PlayerNative.PlayerMixDownstart(this.playerId) == 1L;
    }
    
    @Override
    public final boolean playerMixDownClose() {
        return PlayerNative.PlayerMixDownclose(this.playerId) == 1L;
    }
    
    public static Priority[] getBeatSensitivities() {
        return Priority.getAll();
    }

    /**
     * Opens a file in the engine and returns its long result; closeFile, getSongLength,
     * calcWaveForm and analyzeData take a long of this kind as file.
     */
    public static long openFile(final String filePath) {
        return PlayerNative.OpenFileUnicode(filePath);
    }
    
    public static long closeFile(final long file) {
        return PlayerNative.CloseFile(file);
    }
    
    /**
     * Reads into the shared songLengthBuffer; 0 on failure or with model off.
     */
    public static long getSongLength(final long file) {
        if (!NativeAudioPlayer.modelOff && PlayerNative.GetSongLength(file, NativeAudioPlayer.songLengthBuffer) == 1L) {
            return NativeAudioPlayer.songLengthBuffer.get(0);
        }
        return 0L;
    }
    
    /**
     * The engine writes the waveform into target; with model off it returns 1 without writing.
     */
    public static long calcWaveForm(final long file, final long maxSize, final ByteBuffer target, final int stereo, final double idealsamplesPerMs) {
        if (!NativeAudioPlayer.modelOff) {
            return PlayerNative.CalcWaveForm(file, maxSize, target, stereo, idealsamplesPerMs);
        }
        return 1L;
    }
    
    /**
     * Runs the engine analysis into result, with n as the progress callback; model off returns 1
     * and fills nothing.
     */
    public static long analyzeData(final NativeSwingSetter n, final IntBuffer intBuffer, final long file, final WaveAnalyzerOptions options, final WaveAnalyzerResult result, final boolean b) {
        if (!NativeAudioPlayer.modelOff) {
            return PlayerNative.AnalyzeData(n, intBuffer, file, options, result, false);
        }
        return 1L;
    }
    
    /**
     * The normalizer calls return true only on engine code 1 and log their arguments on failure.
     */
    public static boolean enableNormalizer(final boolean enable) {
        final long ret;
        if ((ret = PlayerNative.EnableNormalizer(enable)) != 1L) {
            NativeAudioPlayer.logger.warning("Failed enabling normalizer. error-code:" + ret);
        }
        return ret == 1L;
    }
    
    public static boolean setNormalizerCompressor(final float attackTime, final float releaseTime, final float thresholdDb, final float gainMakeupDb) {
        final long ret;
        if ((ret = PlayerNative.SetNormalizerCompressor(attackTime, releaseTime, thresholdDb, gainMakeupDb)) != 1L) {
            NativeAudioPlayer.logger.warning("Failed setting normalizer compressor. error-code:" + ret + " => attack:" + attackTime + " - release:" + releaseTime + " - threshold:" + thresholdDb + " - gainMakeup:" + gainMakeupDb);
        }
        return ret == 1L;
    }
    
    public static boolean setNormalizer(final float fadeTime, final float threshold, final float maxamp) {
        final long ret;
        if ((ret = PlayerNative.SetNormalizer(fadeTime, threshold, maxamp)) != 1L) {
            NativeAudioPlayer.logger.warning("Failed setting normalizer. error-code:" + ret + " => fadeTime:" + fadeTime + " - threshold:" + threshold + " - maxamp:" + maxamp);
        }
        return ret == 1L;
    }
    
    public static boolean setNormalizerGain(final float target) {
        final long ret;
        if ((ret = PlayerNative.SetNormalizerGain(target)) != 1L) {
            NativeAudioPlayer.logger.warning("Failed setting normalizer gain. error-code:" + ret + " => target:" + target);
        }
        return ret == 1L;
    }
    
    /**
     * Fills the shared two-int buffer with the master levels and returns it; with model off the
     * buffer keeps its last values.
     */
    public static IntBuffer getMasterLevels() {
        if (!NativeAudioPlayer.modelOff) {
            PlayerNative.GetMasterLevels(NativeAudioPlayer.masterLevelsBuffer, 2);
        }
        return NativeAudioPlayer.masterLevelsBuffer;
    }
    
    /**
     * Makes this deck's native buffers; nothing is loaded and the engine is not called.
     */
    public NativeAudioPlayer(final int id) {
        this.playerId = id;
        NativeAudioPlayer.logger.info("Creating new player " + id);
        this.volumeBuffer = NativeBufferUtils.createIntBuffer(1);
        this.levelsBuffer = NativeBufferUtils.createIntBuffer(2);
        this.lengthBuffer = NativeBufferUtils.createIntBuffer(1);
        this.positionBuffer = NativeBufferUtils.createIntBuffer(1);
        this.bpmResultBuffer = NativeBufferUtils.createFloatBuffer(1);
    }
    
    private static void initStatics() {
    }

    /**
     * Creates the deck and loads file right away.
     */
    private NativeAudioPlayer(final int id, final String file) {
        this(id);
        this.load(file);
    }
    
    @Override
    public final long getPlaybackOffset() {
        return this.playbackOffset;
    }
    
    private int getDeviceA() {
        return this.deviceIndexA;
    }
    
    @Override
    public final int getChannelId() {
        return this.playerId;
    }
    
    private int getRecordChannel() {
        return this.recordChannel;
    }
    
    @Override
    public final void setRecordChannel(final int channel) {
        this.recordChannel = channel;
    }
    
    @Override
    public final boolean isFilterEnabled() {
        return this.filterEnabled;
    }
    
    @Override
    public final boolean isResonanceEnabled() {
        return this.resonanceEnabled;
    }
    
    /**
     * Reuses one VideoFrameInfo per deck; when the engine cannot fill it, it is marked as having
     * no video.
     */
    @Override
    public final VideoFrameInfo getVideoInfo() {
        if (this.videoFrame == null) {
            this.videoFrame = new VideoFrameInfo();
        }
        if (PlayerNative.getVideoFrame(this.playerId, this.videoFrame) != 1L) {
            this.videoFrame.setNoVideo();
        }
        return this.videoFrame;
    }
    
    @Override
    public final long setImageBuffer(final int dataSize, final ByteBuffer byteBuffer) {
        return PlayerNative.setImageBuffer(this.playerId, dataSize, byteBuffer);
    }
    
    @Override
    public final void enterVideoFrame() {
        PlayerNative.enterVideoFrame(this.playerId);
    }
    
    @Override
    public final void leaveVideoFrame() {
        PlayerNative.leaveVideoFrame(this.playerId);
    }
    
    @Override
    public final void setRate(final double rate) {
        this.pitchPercent = 5000.0;
    }
    
    private void setBeatObserver(final Observer observerAddList) {
        this.beatObserver = observerAddList;
    }
    
    private void notifyBeat() {
        System.out.println("Beat detected on channel " + this.playerId);
        this.beatObserver.update(this, this.playerId);
    }
    
    /**
     * Asks the engine for the raw length, using a new buffer on each call; 0 on failure or with
     * model off.
     */
    private int getSongLengthRaw() {
        if (NativeAudioPlayer.modelOff) {
            return 0;
        }
        final IntBuffer songLength = NativeBufferUtils.createIntBuffer(1);
        final long len;
        if ((len = PlayerNative.CalcSongLengthRaw(this.playerId, songLength, 1)) == 1L) {
            return songLength.get(0);
        }
        return 0;
    }
    
    /**
     * A fine search moves 10 steps and a coarse one 100; the sign picks the direction.
     */
    @Override
    public final void searchBackward(final boolean fine) {
        this.frameSearch(fine ? -10 : -100);
    }
    
    @Override
    public final void searchForward(final boolean fine) {
        this.frameSearch(fine ? 10 : 100);
    }
    
    /**
     * Needs a loaded file. Starts playback first if the deck is idle, then sends the step size to
     * the forward or backward call, so -100 becomes FrameSearchBackward with 100. The position
     * afterwards is kept for setPlaybackOffsetFromFrame.
     */
    @Override
    public final void frameSearch(final int speed) {
        if (!this.hasFile()) {
            return;
        }
        this.frameSearchActive = true;
        if (!this.isPlaying()) {
            this.start();
        }
        final long ret;
        if ((ret = ((speed < 0) ? PlayerNative.FrameSearchBackward(this.playerId, -speed) : PlayerNative.FrameSearchForward(this.playerId, speed))) != 1L) {
            NativeAudioPlayer.logger.warning("Error while doing frame search. playerID=" + this.playerId + ", stepsize=" + speed);
        }
        this.frameSearchPosition = (int)this.getPosition();
    }
    
    @Override
    public final boolean isFrameSearchActive() {
        return this.frameSearchActive;
    }
    
    @Override
    public final boolean isPlaying() {
        return !NativeAudioPlayer.modelOff && PlayerNative.IsPlaying(this.playerId);
    }
    
    /**
     * Fills the deck's position buffer and returns its value as a long; -1 with model off.
     */
    @Override
    public final long getPosition() {
        if (NativeAudioPlayer.modelOff) {
            return -1L;
        }
        PlayerNative.GetPosition(this.playerId, this.positionBuffer, 1);
        return this.positionBuffer.get(0);
    }
    
    /**
     * Milliseconds since the last start or resume: a start 1500 ms ago gives 1500, and a paused or
     * stopped deck gives 0.
     */
    @Override
    public final long getDurationMs() {
        return this.paused ? 0L : (System.currentTimeMillis() - this.playStartMillis);
    }
    
    @Override
    public final boolean enableVirtualVinyl(final boolean enable) {
        return !NativeAudioPlayer.modelOff && PlayerNative.enableVirtualVinyl(this.playerId, enable) == 1L;
    }
    
    /**
     * False on an engine refusal, with model off, or when the library lacks the call.
     */
    @Override
    public final boolean setVirtualVelocity(final long dataSize, final double rate) {
        if (NativeAudioPlayer.modelOff) {
            return false;
        }
        try {
            return PlayerNative.setVirtualVelocity(this.playerId, dataSize, rate) == 1L;
        }
        catch (UnsatisfiedLinkError ex) {
            NativeAudioPlayer.logger.warning("PlayerNative without setVirtualVelocity");
            return false;
        }
    }
    
    @Override
    public final double getVirtualVtMode() {
        return this.virtualVtMode;
    }
    
    /**
     * The mode is stored only after the engine returned 1, so getVirtualVtMode reports what the
     * engine accepted.
     */
    @Override
    public final boolean setVirtualVtMode(final double mode) {
        if (NativeAudioPlayer.modelOff) {
            return false;
        }
        try {
            if (PlayerNative.setVirtualVTMode(this.playerId, mode) != 1L) {
                return false;
            }
            this.virtualVtMode = mode;
            return true;
        }
        catch (UnsatisfiedLinkError ex) {
            NativeAudioPlayer.logger.warning("PlayerNative without setVirtualVelocity");
            return false;
        }
    }
    
    /**
     * True only when the engine accepted the inertia.
     */
    private boolean setVirtualVtInertia(final double inertia) {
        if (NativeAudioPlayer.modelOff) {
            return false;
        }
        try {
            if (PlayerNative.setVirtualVTIntertia(this.playerId, inertia) != 1L) {
                return false;
            }
            return true;
        }
        catch (UnsatisfiedLinkError ex) {
            NativeAudioPlayer.logger.warning("PlayerNative without setVirtualVelocity");
            return false;
        }
    }
    
    /**
     * Stores the range in the inherited start and end positions only after the engine accepted it;
     * getPosStart and getPosEnd read them.
     */
    @Override
    public final boolean setLoopPoints(final long start, final long end) {
        final long ret;
        if ((ret = PlayerNative.SetLoopPoints(this.playerId, start, end)) != 1L) {
            NativeAudioPlayer.logger.warning("Player " + this.playerId + ": Couldn't set loop points to " + start + "-" + end + " -> Error-Code=" + ret);
            return false;
        }
        this.startPosition = start;
        this.endPosition = end;
        return true;
    }
    
    /**
     * The time goes to the engine as int milliseconds; a failure is logged.
     */
    @Override
    public final void seek(final long time) {
        long ret;
        if (!NativeAudioPlayer.modelOff && (ret = PlayerNative.SetPosition(this.playerId, (int)time)) != 1L) {
            NativeAudioPlayer.logger.warning("Player " + this.playerId + ": Couldn't set time to " + time + "ms -> Error-Code=" + ret);
        }
    }
    
    /**
     * Turning a loop on with no end set first loops from the stored start to the track length, for
     * example 0 to 180000 ms for a three-minute track.
     */
    @Override
    public final boolean setLooping(final boolean loop, final boolean loopSilent) {
        if (loop && this.endPosition == 0L) {
            this.setLoopPoints(this.startPosition, this.getLength());
        }
        return this.switchLoop(loop, false);
    }
    
    /**
     * True only on engine code 1.
     */
    private boolean switchLoop(final boolean loop, final boolean loopSilent) {
        long ret;
        if ((ret = PlayerNative.SetLoop(this.playerId, loop, loopSilent)) != 1L) {
            NativeAudioPlayer.logger.warning("Player " + this.playerId + ": Couldn't switch loop to " + loop + " -> ERROR_CODE=" + ret);
            return false;
        }
        return true;
    }
    
    /**
     * Cached at load; no engine call.
     */
    @Override
    public final long getLength() {
        return NativeAudioPlayer.modelOff ? 0L : this.songLength;
    }
    
    @Override
    public final void stopFrameSearch() {
        // Only clears the frame-search flag that isFrameSearchActive reports.
        this.frameSearchActive = false;
    }
    
    @Override
    public final File getFile() {
        if (this.filePath != null) {
            return new File(this.filePath);
        }
        return null;
    }
    
    @Override
    public final String getFilePath() {
        return this.filePath;
    }
    
    /**
     * Fills this deck's two-int level buffer and returns it; the same object comes back on every
     * call.
     */
    @Override
    public final IntBuffer getSpectrumBuffer() {
        if (!NativeAudioPlayer.modelOff) {
            PlayerNative.GetLevels(this.playerId, this.levelsBuffer, 2);
        }
        return this.levelsBuffer;
    }
    
    /**
     * Shares volumeBuffer with getVolumeMonitor; -1 on failure or with model off.
     */
    @Override
    public final int getVolume() {
        final long ret;
        if (NativeAudioPlayer.modelOff || (ret = PlayerNative.GetVolume(this.playerId, this.volumeBuffer, 1)) != 1L) {
            return -1;
        }
        return this.volumeBuffer.get(0);
    }
    
    @Override
    public final int getVolumeMonitor() {
        final long ret;
        if (NativeAudioPlayer.modelOff || (ret = PlayerNative.GetVolumeMonitor(this.playerId, this.volumeBuffer, 1)) != 1L) {
            return -1;
        }
        return this.volumeBuffer.get(0);
    }
    
    @Override
    public final double getPitchPercent() {
        return NativeAudioPlayer.modelOff ? 0.0 : this.pitchPercent;
    }
    
    /**
     * Position over length in percent, so 30000 of 120000 ms gives 25.0. A zero or unknown length
     * gives 0, and a failed read or model off gives -1.
     */
    @Override
    public final float getPositionPercent() {
        if (!NativeAudioPlayer.modelOff && PlayerNative.GetPosition(this.playerId, this.positionBuffer, 1) == 1L) {
            return (this.getLength() > 0L) ? (this.positionBuffer.get(0) * 100.0f / this.getLength()) : 0.0f;
        }
        return -1.0f;
    }
    
    /**
     * Comma list of input devices; an empty array with model off.
     */
    public static String[] getRecorderDevices() {
        if (!NativeAudioPlayer.modelOff) {
            final String cardList = PlayerNative.Command("GetRecorderDevices");
            return cardList.split(",");
        }
        return new String[0];
    }
    
    @Override
    public final double getKeyLockTempo() {
        return NativeAudioPlayer.modelOff ? 0.0 : this.stretchPercent;
    }
    
    @Override
    public final String getMixerName() {
        return getVersionString();
    }
    
    /**
     * "PN " followed by the engine's version text, or "Model off".
     */
    public static String getVersionString() {
        return NativeAudioPlayer.modelOff ? "Model off" : ("PN " + PlayerNative.GetVersion());
    }
    
    @Override
    public final boolean isEnabled() {
        return this.isPlaying(); // the deck's channel runs (Deck.isActive, the play button's check)
    }
    
    /**
     * Asks the engine on each call.
     */
    @Override
    public final boolean isLooping() {
        return !NativeAudioPlayer.modelOff && PlayerNative.IsLooping(this.playerId);
    }

    @Override
    public final void setEqHighKill(final boolean kill) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        // The stored eqHighValue survives the kill. High is forced to 0 and restored from the
        // stored value when the kill ends; setEqHighValue only stores while eqHighKilled is set.
        this.eqHighKilled = kill;
        if (kill) {
            this.setEqHigh(0);
        }
        else {
            this.setEqHighValue(this.eqHighValue);
        }
    }

    private boolean setEqHigh(final int gain) {
        return PlayerNative.SetEqHigh(this.playerId, gain) == 1L;
    }
    
    @Override
    public final void setEqHighValue(final int val) {
        if (!NativeAudioPlayer.modelOff) {
            this.eqHighValue = val;
            if (!this.eqHighKilled) {
                this.setEqHigh(val);
            }
        }
    }

    @Override
    public final void setEqLowKill(final boolean kill) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        // Stores into eqLowKilled, the flag setEqLowValue checks. While it is set, low stays at 0
        // and a new low value is only stored, then applied when the flag is cleared.
        this.eqLowKilled = kill;
        if (kill) {
            this.setEqLow(0);
        }
        else {
            this.setEqLowValue(this.eqLowValue);
        }
    }

    private boolean setEqLow(final int gain) {
        return PlayerNative.SetEqLow(this.playerId, gain) == 1L;
    }
    
    @Override
    public final void setEqLowValue(final int val) {
        if (!NativeAudioPlayer.modelOff) {
            this.eqLowValue = val;
            if (!this.eqLowKilled) {
                this.setEqLow(val);
            }
        }
    }

    @Override
    public final void setEqMidKill(final boolean kill) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        // Stores into eqMidKilled, which setEqMidValue checks, so mid stays at 0 while it is set.
        this.eqMidKilled = kill;
        if (kill) {
            this.setEqMid(0);
        }
        else {
            this.setEqMidValue(this.eqMidValue);
        }
    }

    private boolean setEqMid(final int gain) {
        return PlayerNative.SetEqMid(this.playerId, gain) == 1L;
    }
    
    @Override
    public final void setEqMidValue(final int val) {
        if (!NativeAudioPlayer.modelOff) {
            this.eqMidValue = val;
            if (!this.eqMidKilled) {
                this.setEqMid(val);
            }
        }
    }
    
    /**
     * A null File becomes a null path, which load treats as a no-op returning 1.
     */
    @Override
    public final long load(final File f) {
        return this.load((f != null) ? f.getAbsolutePath() : null);
    }
    
    /**
     * A failure is only logged.
     */
    @Override
    public final void setMuted(final boolean mute) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        long ret;
        if ((ret = PlayerNative.SetMute(this.playerId, mute)) != 1L) {
            NativeAudioPlayer.logger.warning("Error while muting player " + this.playerId + " - ERROR-CODE:" + ret);
        }
    }
    
    /**
     * Only a successful mute change is logged.
     */
    @Override
    public final void setMonitorMuted(final boolean muteMonitor) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        final long ret;
        if ((ret = PlayerNative.SetMuteMonitor(this.playerId, muteMonitor)) == 1L) {
            NativeAudioPlayer.logger.info("Player " + this.playerId + ": muteMonitor: " + muteMonitor + " -> = " + ret);
        }
    }
    
    /**
     * Flips the stored flag through setPaused.
     */
    @Override
    public final void togglePaused() {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        this.setPaused(!this.paused);
    }

    @Override
    public final boolean isPaused() {
        return this.paused;
    }

    /**
     * Sends Play with the opposite of pause. The flag and clock change even when the engine
     * refuses, and with model off too. Resuming restarts the duration clock.
     */
    @Override
    public final void setPaused(final boolean pause) {
        long ret;
        if (!NativeAudioPlayer.modelOff && (ret = PlayerNative.Play(this.playerId, !pause)) != 1L) {
            NativeAudioPlayer.logger.warning("Error whiling pausing(" + pause + ") player " + this.playerId + ". Error-Code=" + ret);
        }
        this.paused = pause;
        this.playStartMillis = (pause ? 0 : System.currentTimeMillis());
    }
    
    @Override
    public final void pitchBendDown(double fadespeed) {
        // Bends the pitch down by fadespeed from the current value, but only while pitch bend is
        // allowed (setPitchBendEnabled). setPitch clamps the result: 100 with 1.5 gives 98.5.
        if (!NativeAudioPlayer.modelOff && this.pitchBendEnabled) {
            this.setPitch(this.pitchPercent - fadespeed);
        }
    }
    
    /**
     * The upward twin of pitchBendDown: 100 plus 1.5 gives 101.5, and setPitch caps the result at
     * 200.
     */
    @Override
    public final void pitchBendUp(double t) {
        if (!NativeAudioPlayer.modelOff && this.pitchBendEnabled) {
            this.setPitch(this.pitchPercent + t);
        }
    }

    /**
     * The channel's gain as a factor (the deck: 1.0 full after a pause or load, 0.0 before a
     * fade-in), sent as percent.
     */
    @Override
    @Deprecated
    public final void setGain(double g) {
        // 0.75 becomes 75 percent for setGain(int).
        this.setGain((int) Math.round(g * 100.0));
    }

    /**
     * Like setPitch without the 0..200 clamp; pitchPercent changes only on engine code 1.
     */
    @Override
    public final void setPitchUnclamped(double g) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        if (!PlayerNative.isInitialized() || this.filePath == null) {
            return;
        }
        final long ret;
        if ((ret = PlayerNative.SetFrequencyPitchEx(this.playerId, g)) == 1L) {
            this.pitchPercent = g;
        }
        else {
            NativeAudioPlayer.logger.warning("Player " + this.playerId + ": Couldn't pitchex to " + g + "% (" + this.pitchPercent + ") -> ERROR-CODE: " + ret);
        }
    }

    /**
     * True on success and with model off; otherwise false, with the engine code logged.
     */
    @Override
    public final boolean setReverse(final boolean enable) {
        if (NativeAudioPlayer.modelOff) {
            return true;
        }
        final long ret;
        if ((ret = PlayerNative.SetReverse(this.playerId, enable)) != 1L) {
            NativeAudioPlayer.logger.warning("Player " + this.playerId + ": Play reverse " + enable + " -> " + ret);
            return false;
        }
        return true;
    }
    
    /**
     * Reloads the current file and resumes at the same spot. Position and play state must be read
     * before stopAndClose, which resets paused and the start time. With no file loaded, the reload
     * does nothing because load ignores null.
     */
    @Override
    public final void seekToStart() {
        final long positionMs = this.getPosition();
        final boolean wasPlaying = this.isPlaying();
        this.stopAndClose();
        NativeAudioPlayer.logger.info("Player " + this.playerId + ": Actual Time = " + positionMs);
        this.load(this.filePath);
        this.seek(positionMs);
        if (wasPlaying) {
            this.start();
        }
    }
    
    /**
     * Stops the channel but keeps filePath, so hasFile stays true; unload is what forgets the
     * file. Marks the deck paused and zeroes the start time.
     */
    @Override
    public final void stopAndClose() {
        if (!NativeAudioPlayer.modelOff) {
            final long ret = PlayerNative.Stop(this.playerId);
            NativeAudioPlayer.logger.info("Player " + this.playerId + ": stop. ERROR-CODE=" + ret);
        }
        this.paused = true;
        this.playStartMillis = 0L;
    }
    
    /**
     * Builds the SetCompressor text command by concatenation, so booleans print as true or false
     * and numbers in Java's default form, for example SetCompressor(2,true,0.5,10.0,1,100,0,3).
     */
    private void setCompressorCommand(final boolean enable, final float level, final double attackTime, final int attackTarget, final int releaseTime, final int releaseTarget, final int gain) {
        if (!NativeAudioPlayer.modelOff) {
            String command = "SetCompressor(";
            command += this.playerId;
            command += ",";
            command += enable;
            command += ",";
            command += level;
            command += ",";
            command += attackTime;
            command += ",";
            command += attackTarget;
            command += ",";
            command += releaseTime;
            command += ",";
            command += releaseTarget;
            command += ",";
            command += gain;
            command += ")";
            PlayerNative.Command(command);
        }
    }
    
    /**
     * Sends the same command name with threshold, ratio, gain, attack, release and predelay in
     * that order, so player 1 switched on with -20, 4, 0, 10, 100, 0 gives
     * SetCompressor(1,true,-20.0,4.0,0.0,10.0,100.0,0.0). The reply is ignored.
     */
    @Override
    public final void setCompressor(final boolean on, final float threshold, final float ratio, final float gain, final float attack, final float release, final float predelay) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        final StringBuffer command = new StringBuffer();
        command.append("SetCompressor(");
        command.append(this.playerId);
        command.append(",");
        command.append(on);
        command.append(",");
        command.append(threshold);
        command.append(",");
        command.append(ratio);
        command.append(",");
        command.append(gain);
        command.append(",");
        command.append(attack);
        command.append(",");
        command.append(release);
        command.append(",");
        command.append(predelay);
        command.append(")");
        PlayerNative.Command(command.toString());
    }
    
    @Override
    @Deprecated
    public final void fadeOut() {
    }
    
    /**
     * Copies the position saved after the last frame-search step.
     */
    @Override
    public final void setPlaybackOffsetFromFrame() {
        this.playbackOffset = this.frameSearchPosition;
    }
    
    /**
     * Saves the current engine position as the playback offset.
     */
    private void snapshotPosition() {
        this.playbackOffset = this.getPosition();
    }
    
    private void openRecordSource(final boolean autoStart) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        this.load("record://" + this.recordChannel);
        if (autoStart) {
            this.start();
        }
    }
    
    /**
     * Stops first, then unloads, which on success clears filePath, the offset and the length.
     */
    private void stopAndCloseAll() {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        this.stopAndClose();
        this.unload();
    }
    
    @Override
    public final void setPlaybackOffset(final long offset) {
        this.playbackOffset = offset;
    }
    
    /**
     * The cutoff is sent inverted, so value 3000 gives SetCutOff 7000. With the filter off but
     * resonance on, the cutoff follows the resonance value instead; with both off, resonance is 0
     * and the cutoff 10000.
     */
    private void setFilterCutoff(final int value) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        this.filterCutoff = value;
        if (this.filterEnabled) {
            this.setCutOff(10000 - value);
            if (this.resonanceEnabled) {
                this.setResonance(this.resonanceValue);
            }
            else {
                this.setResonance(0);
            }
        }
        else if (this.resonanceEnabled) {
            this.setResonance(this.resonanceValue);
            this.setCutOff(10000 - this.resonanceValue);
        }
        else {
            this.setResonance(0);
            this.setCutOff(10000);
        }
    }
    
    /**
     * The engine code is only logged.
     */
    private void setResonance(final int resonance) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        final long ret = PlayerNative.SetResonance(this.playerId, resonance);
        NativeAudioPlayer.logger.fine("setResonance=" + resonance + ". ERROR-CODE:" + ret);
    }
    
    private void setCutOff(final int cutOff) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        final long ret = PlayerNative.SetCutOff(this.playerId, cutOff);
        NativeAudioPlayer.logger.fine("cut off =" + cutOff + ". ERROR-CODE:" + ret);
    }
    
    /**
     * The flag is set before the cutoff call because setFilterCutoffValue returns at once while
     * the filter is off. Switching off disables both passes; switching on enables both and applies
     * value.
     */
    @Override
    public final void setFilterEnabled(final boolean am, final int value) {
        this.filterEnabled = am;
        if (!this.filterEnabled) {
            this.enableHighPass(false);
            this.enableLowPass(false);
        }
        else {
            this.enableHighPass(true);
            this.enableLowPass(true);
            this.setFilterCutoffValue(value);
        }
    }
    
    /**
     * highPassOn follows the request only when the engine accepted it; the code is returned.
     */
    @Override
    public final long enableHighPass(final boolean enable) {
        long ret;
        if ((ret = PlayerNative.EnableHighPass(this.playerId, enable)) != 1L) {
            NativeAudioPlayer.logger.warning("Couldn't enable high pass! error-code=" + ret);
        }
        else {
            this.highPassOn = enable;
        }
        return ret;
    }
    
    @Override
    public final long enableLowPass(final boolean enable) {
        long ret;
        if ((ret = PlayerNative.EnableLowPass(this.playerId, enable)) != 1L) {
            NativeAudioPlayer.logger.warning("Couldn't enable low pass! error-code=" + ret);
        }
        else {
            this.lowPassOn = enable;
        }
        return ret;
    }
    
    @Override
    public final void setFilterCutoffValue(final int cutoffValue) {
        // runs again after switching the filters on, so the cutoff is applied then
        while (!NativeAudioPlayer.modelOff) {
            if (!this.filterEnabled) {
                return;
            }
            // Without resonance, both resonance values are zeroed on every call.
            if (!this.resonanceEnabled) {
                this.setResonance(0);
                this.setHighPassResonance(0);
            }
            this.filterCutoff = cutoffValue;
            // The value maps to step = value / 50, so 5000 is step 100, the centre, where both
            // passes are switched off.
            final int step = cutoffValue / 50;
            if (step == 100) {
                this.enableHighPass(false);
                this.enableLowPass(false);
                return;
            }
            if (this.highPassOn && this.lowPassOn) {
                if (step < 100) {
                    // Below the centre the low-pass cutoff is step squared: 2500 gives step 50 and
                    // cutoff 2500, and 0 gives 0.
                    final int cutoff = (int)Math.pow(step, 2.0);
                    PlayerNative.SetCutOff(this.playerId, cutoff);
                }
                else {
                    // Above the centre the high-pass cutoff grows with the distance: 7500 gives
                    // step 150, then 200 - 150 = 50 and (50 - 100)^2 * 0.5 = 1250; 10000 gives
                    // 5000.
                    final int highPassValue = 200 - step;
                    final int cutoff = (int)(Math.pow(highPassValue - 100, 2.0) * 0.5);
                    PlayerNative.SetHighPassCutOff(this.playerId, cutoff);
                }
                return;
            }
            if (!this.highPassOn) {
                this.enableHighPass(true);
            }
            if (!this.lowPassOn) {
                this.enableLowPass(true);
            }
        }
    }
    
    private void setHighPassResonance(final int value) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        final long ret = PlayerNative.SetHighPassResonance(this.playerId, value);
        NativeAudioPlayer.logger.fine("setHighPassResonance=" + value + ". ERROR-CODE:" + ret);
    }
    
    /**
     * Applies value with the stored delayEnabled switch.
     */
    @Override
    public final void setDelayValue(final int value) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        this.setDelayValue(this.delayEnabled, value);
    }
    
    private void setDelayValue(final boolean enable, final int value) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        // The integer math happens before the float conversion: 5000 gives 5000 * 300 / 10000 =
        // 150, and any value below 34 gives 0. The other echo values are fixed at 0.5.
        final float delayTime = value * 300 / 10000;
        final int ret;
        if ((ret = PlayerNative.SetEcho(this.playerId, enable, delayTime, 0.5, 0.5, 0.5)) != 1) {
            NativeAudioPlayer.logger.warning("Couldn't set delay. ERROR-CODE=" + ret);
            return;
        }
        NativeAudioPlayer.logger.fine("delayValue-value =" + value + ". ERROR-CODE:" + ret);
    }
    
    /**
     * The last value sent is 1 - feedback, so a feedback of 0.3 sends 0.7; the engine code is
     * ignored.
     */
    @Override
    public final void setEcho(final boolean enable, final double leftDelay, final double rightDelay, final double feedback) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        PlayerNative.SetEcho(this.playerId, enable, leftDelay, rightDelay, feedback, 1.0 - feedback);
    }
    
    /**
     * Stores the switch first, since setFlangerValue reads flangerEnabled, then sends value again.
     */
    @Override
    public final void setFlanger(final boolean am, final int value) {
        this.flangerEnabled = am;
        this.setFlangerValue(value);
    }
    
    @Override
    public final void setFlangerValue(final int value) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        // value / 10000 gives the mix factor, so 5000 gives 0.5. On or off comes from
        // flangerEnabled, which setFlanger sets first.
        final long ret = PlayerNative.SetFlanger(this.playerId, this.flangerEnabled, 1.0f, value / 10000.0f, 0.91f, 0.44f);
        NativeAudioPlayer.logger.fine("flanger-value =" + value + ". ERROR-CODE:" + ret);
    }
    
    /**
     * Like setFlangerValue, but the switch is passed in and not stored.
     */
    private void applyFlanger(final boolean fEnable, final int fMix) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        final long ret = PlayerNative.SetFlanger(this.playerId, fEnable, 1.0f, fMix / 10000.0f, 0.91f, 0.44f);
        NativeAudioPlayer.logger.fine("flanger-value =" + fMix + ". ERROR-CODE:" + ret);
    }
    
    private int getFrameSearchLength() {
        return this.frameSearchLength;
    }
    
    /**
     * Stores the length and sends it to the engine.
     */
    private void setFrameSearchLength(final int frameSearchLength) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        this.frameSearchLength = frameSearchLength;
        PlayerNative.SetFrameSearchLength(this.playerId, this.frameSearchLength);
    }
    
    /**
     * Sends the gain to the engine in percent; success is logged at info and failure as a warning.
     */
    @Override
    public final void setGain(final int percent) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        final long ret;
        if ((ret = PlayerNative.SetGain(this.playerId, percent)) == 1L) {
            NativeAudioPlayer.logger.info("Player " + this.playerId + ": set gain =" + percent + " -> " + ret);
        }
        else {
            NativeAudioPlayer.logger.warning("Player " + this.playerId + ": Couldn't set gain =" + percent + " -> Error-Code=" + ret);
        }
    }
    
    @Override
    public final long setHighPassCutOff(final int value) {
        long ret;
        if ((ret = PlayerNative.SetHighPassCutOff(this.playerId, value)) != 1L) {
            NativeAudioPlayer.logger.warning("Couldn't set high pass cut off! error-code=" + ret);
        }
        return ret;
    }
    
    @Override
    public final long setHighPassResonanceValue(final int value) {
        long ret;
        if ((ret = PlayerNative.SetHighPassResonance(this.playerId, value)) != 1L) {
            NativeAudioPlayer.logger.warning("Couldn't set high pass resonance! error-code=" + ret);
        }
        return ret;
    }
    
    /**
     * Switches the loop with the silent flag on.
     */
    @Deprecated
    private boolean setLoopSilent(final boolean mute) {
        return this.switchLoop(mute, true);
    }
    
    @Override
    public final void setVolumeValue(final int volume) {
        // Acts only when a file is loaded and exists on disk; 50 becomes 50 * 127 / 100 = 63 after
        // integer division.
        if (!NativeAudioPlayer.modelOff && this.fileExists()) {
            // scales a percent value to the native 0..127 range
            this.setVolume(volume * 127 / 100);
        }
    }
    
    /**
     * Needs the model on, a path, and an existing file at that path.
     */
    private boolean fileExists() {
        return !NativeAudioPlayer.modelOff && this.filePath != null && new File(this.filePath).exists();
    }
    
    /** The pan (0..10000, 5000 centre: the pan knob), sent to the engine as it is. */
    @Override
    public final void setPan(final int value) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        final long ret;
        if ((ret = PlayerNative.SetPan(this.playerId, value)) == 1L) {
            NativeAudioPlayer.logger.info("Player " + this.playerId + ": set pan =" + value);
        }
        else {
            NativeAudioPlayer.logger.warning("Player " + this.playerId + ": Couldn't set pan =" + value + " -> Error-Code=" + ret);
        }
    }
    
    /**
     * The switch is stored only while the model is on.
     */
    @Override
    public final void setPitchBendEnabled(final boolean enabled) {
        if (!NativeAudioPlayer.modelOff) {
            this.pitchBendEnabled = enabled;
        }
    }
    
    /**
     * Maps percent to a shifter factor. At or above 100 it is percent / 100, so 150 gives 1.5;
     * below that it is percent / 200 + 0.5, so 50 gives 0.75 and 0 gives 0.5.
     */
    @Override
    public final void setPitchShift(final double percent) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        float val = 1.0f;
        if (percent >= 100.0) {
            val = (float)percent / 100.0f;
        }
        else {
            val = (float)(percent / 2.0 / 100.0) + 0.5f;
        }
        final long ret;
        if ((ret = PlayerNative.SetPitchShifter(this.playerId, val)) == 1L) {
            NativeAudioPlayer.logger.finest("Player " + this.playerId + ": shift pitch to  " + percent + "% (" + val + ")");
        }
        else {
            NativeAudioPlayer.logger.warning("Player " + this.playerId + ": Couldn't shift pitch to " + percent + "% (" + val + ") -> ERROR-CODE: " + ret);
        }
    }
    
    /**
     * Turns tenths into a factor: 15 gives 1.5.
     */
    private void applyPitchShift(final int psa) {
        PlayerNative.SetPitchShifter(this.playerId, psa / 10.0f);
    }
    
    /**
     * Stores value as resonanceValue and acts only while resonance is on. Up to step 100 (value
     * 5000) it drives the low pass: 2500 gives step 50, 50^2 * 0.5 = 1250 and resonance 10000 -
     * 2500 = 7500. The cutoff is then 2500 with the filter on, or 7500 sent directly with it off.
     * Above step 100 only the high-pass resonance changes: 7500 gives 1250, doubled to 2500.
     */
    private void setScratchPitch(final int value) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        this.resonanceValue = value;
        if (!this.resonanceEnabled) {
            return;
        }
        final int step = this.resonanceValue / 50;
        if (step <= 100) {
            final int resonanceValue = (int)(Math.pow(step, 2.0) * 0.5);
            final int res = 10000 - (resonanceValue << 1);
            this.setResonance(res);
            this.enableLowPass(true);
            this.enableHighPass(false);
            if (this.filterEnabled) {
                this.setCutOff(10000 - res);
            }
            else {
                PlayerNative.SetCutOff(this.playerId, res);
            }
        }
        else {
            final int highPassValue = (int)(Math.pow(step - 100, 2.0) * 0.5);
            this.setHighPassResonance(highPassValue << 1);
        }
    }
    
    /**
     * With resonance on, value is sent as the resonance, and the cutoff comes from the filter
     * value when the filter is on and from value otherwise, both inverted from 10000. With
     * resonance off, the resonance is 0 and the cutoff follows the filter or rests at 10000.
     */
    private void setScratchPitchAlt(final int value) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        this.resonanceValue = value;
        if (this.resonanceEnabled) {
            this.setResonance(value);
            if (this.filterEnabled) {
                this.setCutOff(10000 - this.filterCutoff);
            }
            else {
                this.setCutOff(10000 - value);
            }
        }
        else if (this.filterEnabled) {
            this.setCutOff(10000 - this.filterCutoff);
            this.setResonance(0);
        }
        else {
            this.setCutOff(10000);
            this.setResonance(0);
        }
    }
    
    /**
     * Sets the switch first, because setResonanceValue returns early while it is off; switching
     * off sends resonance 0 through setResonance.
     */
    @Override
    public final void setResonanceEnabled(final boolean am, final int value) {
        this.resonanceEnabled = am;
        if (am) {
            this.setResonanceValue(value);
        }
        else {
            this.setResonance(0);
        }
    }
    
    /**
     * step = value / 50 and resonance = step^2 / 4, so 5000 gives 2500 and 10000 gives 10000; the
     * main and the high-pass resonance get the same number.
     */
    @Override
    public final void setResonanceValue(final int value) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        this.resonanceValue = value;
        if (!this.resonanceEnabled) {
            return;
        }
        final int step = this.resonanceValue / 50;
        final int resonance = (int)(Math.pow(step, 2.0) * 0.25);
        this.setResonance(resonance);
        this.setHighPassResonance(resonance);
    }
    
    /**
     * A failure is logged; there is no model-off check.
     */
    public final void setScratchMode(final boolean enable) {
        long ret;
        if ((ret = PlayerNative.SetScratchMode(this.playerId, enable)) != 1L) {
            NativeAudioPlayer.logger.warning("Failed to set scratch mode to " + enable + " - error-code:" + ret);
        }
    }
    
    /**
     * Sends 10000 - stretch * 50, so 100 gives 5000 and 80 gives 6000. Code -17 is taken as
     * accepted along with 1, and only then is stretchPercent updated.
     */
    @Override
    public final void setTimeStretch(final double stretch) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        final int mixStretch = 10000 - (int)Math.round(stretch * 50.0);
        final long ret;
        if ((ret = PlayerNative.SetTimeStretcher(this.playerId, mixStretch)) != 1L && ret != -17L) {
            NativeAudioPlayer.logger.warning("Error while setting time stretching...error-code=" + ret);
            return;
        }
        this.stretchPercent = stretch;
    }
    
    /**
     * Sends stretch * 50 without inversion, so 100 gives 5000.
     */
    private void applyStretch(final double stretch) {
        final double key = (stretch - 100.0) * 12.0 / 100.0 + 1.0;
        Math.pow(2.0, (float) -key / 12.0f);
        PlayerNative.SetTimeStretcher(this.playerId, (int)(stretch * 50.0));
    }
    
    /**
     * At 100 the shifter is reset to 1.0. Otherwise key = (pitch - 100) * 12 / 100 and the factor
     * is 2^(-key / 12): 200 gives key 12 and factor 0.5, and 50 gives key -6 and about 1.414. The
     * pitch itself is then applied through setPitch.
     */
    private void setPitchFine(final double pitch) {
        final double gain = 0.0;
        if (pitch == 100.0) {
            this.setPitchShiftFactor(1.0f);
            this.setPitch(100.0);
        }
        else {
            final double key = (pitch - 100.0) * 12.0 / 100.0 + gain;
            final double mix = Math.pow(2.0, (float) -key / 12.0f);
            this.setPitchShiftFactor((float)mix);
        }
        this.setPitch(pitch);
    }
    
    /**
     * Sends the factor as it is, with no model-off check.
     */
    @Override
    public final void setPitchShiftFactor(final float mix) {
        PlayerNative.SetPitchShifter(this.playerId, mix);
    }
    
    /**
     * On success it clears filePath, playbackOffset and songLength; a failure keeps them and is
     * logged at info.
     */
    @Override
    public final long unload() {
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        final long ret;
        if ((ret = PlayerNative.Unload(this.playerId)) != 1L) {
            NativeAudioPlayer.logger.info("Couldn't unload song " + this.filePath + " => error-code: " + ret);
        }
        else {
            NativeAudioPlayer.logger.info("Unload track " + this.filePath);
            this.filePath = null;
            this.playbackOffset = 0L;
            this.songLength = 0L;
        }
        return ret;
    }
    
    public static int skf(final String key, final String name) {
        if (NativeAudioPlayer.modelOff) {
            return -1;
        }
        try {
            // The key is sent as ISO-8859-1 bytes and the name in the platform default charset. -9
            // reports an encoding failure, and model off refuses with -1.
            return (int)PlayerNative.SKF(key.getBytes("ISO-8859-1"), name.getBytes());
        }
        catch (UnsupportedEncodingException ex) {
            return -9;
        }
    }

    /**
     * Any exception from the native call becomes -9; model off gives -1.
     */
    public static int skfu(final String key, final int type) {
        if (NativeAudioPlayer.modelOff) {
            return -1;
        }
        try {
            return (int)PlayerNative.SKFU(key, type);
        }
        catch (Exception ex) {
            return -9;
        }
    }
    
    /**
     * Same byte encoding and codes as skf, for the TKF call.
     */
    private static int tkf(final String key, final String name) {
        if (NativeAudioPlayer.modelOff) {
            return -1;
        }
        try {
            return (int)PlayerNative.TKF(key.getBytes("ISO-8859-1"), name.getBytes());
        }
        catch (UnsupportedEncodingException ex) {
            return -9;
        }
    }
    
    /**
     * No exception handling here, unlike skfu.
     */
    public static int tkfu(final String key, final int type) {
        if (NativeAudioPlayer.modelOff) {
            return -1;
        }
        return (int)PlayerNative.TKFU(key, type);
    }

    /**
     * Key file with the numeric purchase ID: the engine's SKFU answers (1 = accepted).
     */
    public static int skf(final String key, final int purchaseId) {
        return skfu(key, purchaseId);
    }

    /**
     * Key file with the numeric purchase ID: the engine's TKFU answers (1 = accepted).
     */
    public static int tkf(final String key, final int purchaseId) {
        return tkfu(key, purchaseId);
    }

    /**
     * Checks the key file for the purchase ID; the engine's answer (1 = licensed) is returned as
     * it comes.
     */
    public static int checkLicence(final String key, final int purchaseId) {
        return skfu(key, purchaseId);
    }

    /**
     * Registers the key file for the purchase ID with the engine; returns the engine's answer.
     */
    public static int registerLicence(final String key, final int purchaseId) {
        return tkfu(key, purchaseId);
    }
    
    /**
     * Stores the settings first, with defaults for null arguments and -1 latencies, so an
     * outputLatency of -1 gives 20 ms. When the engine already runs, the method ends there and
     * returns 1.
     */
    public static long initAudioEngine(final AudioDriver soundSystem, final MixerQuality mixerQuality, final TimeStretchingQuality timeStretchQuality, final SampleRate sampleRate, final int parameter, final int outputLatency, final int t) {
        long ret = 1L;
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        NativeAudioPlayer.soundSystem = soundSystem;
        NativeAudioPlayer.mixerQuality = ((mixerQuality != null) ? mixerQuality : MixerQuality.MIXER_QUALITY_NORMAL);
        NativeAudioPlayer.sampleFrequency = ((sampleRate != null) ? sampleRate : SampleRate.FREQUENCY_44100);
        NativeAudioPlayer.timestretchQuality = ((timeStretchQuality != null) ? timeStretchQuality : TimeStretchingQuality.TIMESTRETCHING_QUALITY_COMPROMISE);
        NativeAudioPlayer.latencyOutMs = ((outputLatency != -1) ? outputLatency : NativeAudioPlayer.DEFAULT_LATENCY_A);
        NativeAudioPlayer.latencyInMs = ((t != -1) ? t : NativeAudioPlayer.DEFAULT_LATENCY_B);
        NativeAudioPlayer.engineParam = parameter;
        // The buffer and record sizes go in before the engine starts. A library without these
        // calls reports -25, and both results are only logged.
        if (!PlayerNative.isInitialized()) {
            try {
                ret = PlayerNative.SetBufferSizesMS(NativeAudioPlayer.bufferSizeMs, NativeAudioPlayer.latencyOutMs);
            }
            catch (UnsatisfiedLinkError e) {
                ret = -25L;
            }
            if (ret == 1L) {
                NativeAudioPlayer.logger.info("Setting latency to: " + NativeAudioPlayer.latencyOutMs);
            }
            else {
                NativeAudioPlayer.logger.warning("Couldn't set latency. error-code=" + ret + ". Latency=" + NativeAudioPlayer.latencyOutMs);
            }
            try {
                ret = PlayerNative.SetRecordBufferSizesMS(NativeAudioPlayer.latencyInMs);
            }
            catch (UnsatisfiedLinkError e) {
                ret = -25L;
            }
            if (ret == 1L) {
                NativeAudioPlayer.logger.info("Setting latency_oudio_in to: " + NativeAudioPlayer.latencyInMs);
            }
            else {
                NativeAudioPlayer.logger.warning("Couldn't set latency_audio_in. error-code=" + ret + ". Latency=" + NativeAudioPlayer.latencyInMs);
            }
            // ret is reset to 1 so the returned code reflects only the native initAudioEngine.
            ret = 1L;
            ret *= PlayerNative.initAudioEngine(NativeAudioPlayer.soundSystem.getCode(), NativeAudioPlayer.mixerQuality, NativeAudioPlayer.timestretchQuality, NativeAudioPlayer.sampleFrequency, NativeAudioPlayer.engineParam, NativeAudioPlayer.latencyOutMs, NativeAudioPlayer.latencyInMs);
            if (ret == 1L) {
                NativeAudioPlayer.logger.info(String.format("AudioEngine successfully initialized. SoundSystem:%s - MixerQuality:%s - Frequency: %s - ouputLatecy: %d ms - inputLatency: %d ms", String.valueOf(NativeAudioPlayer.soundSystem), NativeAudioPlayer.mixerQuality, NativeAudioPlayer.sampleFrequency, NativeAudioPlayer.latencyOutMs, NativeAudioPlayer.latencyInMs));
                NativeAudioPlayer.logger.info("Soundcards=" + PlayerNative.GetSoundcards());
            }
            else {
                NativeAudioPlayer.logger.warning("AudioEngine couldn't be initialized. error-code=" + ret);
            }
        }
        return ret;
    }
    
    /**
     * Sends the value as given, in 0..127; setMonitorLevel scales into that range. The code is
     * logged at fine.
     */
    @Override
    public final void setVolumeMonitor(final int volumeMonitor) {
        if (!NativeAudioPlayer.modelOff) {
            final long ret = PlayerNative.SetVolumeMonitor(this.playerId, volumeMonitor);
            NativeAudioPlayer.logger.fine("Player " + this.playerId + ": SetVolumeMonitor=" + volumeMonitor + ". ERROR-CODE=" + ret);
        }
    }
    
    /**
     * Folds the engine BPM into bpmStandard by octaves: with a range of 80..160, 200 halves to 100
     * and 50 doubles to 100. A reading of 0 is returned as 0, and model off gives -1.
     */
    @Override
    public final double getTempo() {
        if (NativeAudioPlayer.modelOff) {
            return -1.0;
        }
        PlayerNative.GetBPM(this.playerId, this.bpmResultBuffer, 1);
        double bpm = this.bpmResultBuffer.get(0);
        if (bpm != 0.0) {
            while (bpm > NativeAudioPlayer.bpmStandard.maxBpm) {
                bpm /= 2.0;
            }
            while (bpm < NativeAudioPlayer.bpmStandard.minBpm) {
                bpm *= 2.0;
            }
        }
        return bpm;
    }
    
    /**
     * The gain (0..10000, the gain knob; 5000 is 100 %). The engine takes the gain in percent.
     * The output sound card is set with setMainSoundcard.
     */
    @Override
    public final void setGainLevel(final int level) {
        this.setGain(level / 50);
    }
    
    /**
     * The monitor volume (0..10000: the monitor knob, the preview and talk-over players). The
     * engine takes 0..127. The monitor sound card is set with setMonitorSoundcard.
     */
    @Override
    public final void setMonitorLevel(final int level) {
        // 5000 gives 5000 * 127 / 10000 = 63 after integer division; 12000 would give 152 and is
        // clamped to 127.
        this.setVolumeMonitor(Math.max(0, Math.min(127, level * 127 / 10000)));
    }
    
    @Override
    public final void setPosition(final float pos) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        // The inverse of getPositionPercent: 25 percent of 120000 ms seeks to 30000 ms.
        this.seek((long)(pos * this.getLength() / 100.0));
    }
    
    /**
     * Collects the bracketed prefix of each sound-card name, so "[ASIO] Card" gives "ASIO".
     * Repeats are skipped and first-seen order is kept; names without brackets are left out.
     */
    @Override
    public final String[] getSectionNames() {
        final ArrayList<String> result = new ArrayList<String>();
        final Pattern p = Pattern.compile("\\[(.*)\\].*");
        for (final String s : this.getMarkers()) {
            final Matcher m = p.matcher(s);
            if (m.matches()) {
                final String name = m.group(1);
                if (!result.contains(name)) {
                    result.add(name);
                }
            }
        }
        return result.toArray(new String[0]);
    }
    
    /**
     * Returns the SKK code, -9 when the library lacks the call, and -1 with model off.
     */
    private static int skk(final byte[] clazz, final byte[] privateKey) {
        if (NativeAudioPlayer.modelOff) {
            return -1;
        }
        try {
            return (int)PlayerNative.SKK(clazz, privateKey);
        }
        catch (UnsatisfiedLinkError ex) {
            ex.printStackTrace();
            return -9;
        }
    }
    
    /**
     * Drops dashes and lower-cases the id before taking its platform-charset bytes: "AB-12-CD"
     * gives "ab12cd".
     */
    private static byte[] normalizePurchaseId(final String ownerId) {
        return ownerId.replace("-", "").toLowerCase().getBytes();
    }
    
    /**
     * Prefixes the id as PURCHASE_ID=<id>, so 42 gives PURCHASE_ID=42, in platform-charset bytes.
     */
    private static byte[] purchaseIdBytes(final String purchaseId) {
        return ("PURCHASE_ID=" + purchaseId).getBytes();
    }
    
    private long getFrameSearchPosition() {
        return this.frameSearchPosition;
    }
    
    public final void setFrameSearchPosition(final long position) {
        this.frameSearchPosition = position;
    }
    
    /**
     * Turns percent into a factor: 100 gives 1.0 and 150 gives 1.5.
     */
    public static void setSampleFrequencyPitch(final int id, final double percent) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        final float pitch = (float)(percent / 100.0);
        final long ret;
        if ((ret = PlayerNative.SetSampleFrequencyPitch(id, pitch)) != 1L) {
            NativeAudioPlayer.logger.warning("Error while setting sample frequency pitch. error-code=" + ret);
        }
    }
    
    /**
     * 0 with model off.
     */
    private long getChannelHandle() {
        return NativeAudioPlayer.modelOff ? 0L : PlayerNative.GetChannelHandle(this.playerId);
    }
    
    private void setEqBandWidth(final float width) {
        if (NativeAudioPlayer.modelOff) {
            return;
        }
        PlayerNative.SetEqBandWidth(this.playerId, width);
    }
    
    /**
     * Adds a playback range to this deck; model off gives 1.
     */
    public final long addPlaybackSnippet(final long startPos, final long endPos) {
        if (NativeAudioPlayer.modelOff) {
            return 1L;
        }
        return PlayerNative.AddPlaybackSnippet(this.playerId, startPos, endPos);
    }

    /**
     * Asks the engine for its list on each call and returns the format with the matching id, or
     * null when none matches or the list is empty.
     */
    public static MixdownFormat findMixdownFormat(final int id, final boolean beatInfo) {
        final MixdownFormat[] formats = queryMixdownFormats().getMixdownFormats();
        if (formats == null) {
            return null;
        }
        for (final MixdownFormat format : formats) {
            if (format.getId() == id) {
                return format;
            }
        }
        return null;
    }
    
    /**
     * Model off reports 1.
     */
    public static long isVideoDecoderWorking() {
        return NativeAudioPlayer.modelOff ? 1L : PlayerNative.isVideoFileDecoderWorking();
    }
    
    static {
        NativeAudioPlayer.LEVEL_ONE = 1;
        NativeAudioPlayer.LEVEL_TWO = 2;
        NativeAudioPlayer.LEVEL_THREE = 3;
        NativeAudioPlayer.LEVEL_FOUR = 4;
        NativeAudioPlayer.LEVEL_FIVE = 5;
        NativeAudioPlayer.LEVEL_SIX = 6;
        // The fallback latencies equal the initial latencies set below.
        NativeAudioPlayer.DEFAULT_LATENCY_A = 20;
        NativeAudioPlayer.DEFAULT_LATENCY_B = 60;
        NativeAudioPlayer.cleanedUp = false;
        NativeAudioPlayer.songLengthBuffer = NativeBufferUtils.createIntBuffer(1);
        NativeAudioPlayer.replayGainBuffer = NativeBufferUtils.createFloatBuffer(1);
        NativeAudioPlayer.bpmBuffer = null;
        NativeAudioPlayer.bufferSizeMs = 10000;
        NativeAudioPlayer.latencyOutMs = 20;
        NativeAudioPlayer.latencyInMs = 60;
        NativeAudioPlayer.mixerQuality = MixerQuality.MIXER_QUALITY_NORMAL;
        NativeAudioPlayer.timestretchQuality = TimeStretchingQuality.TIMESTRETCHING_QUALITY_COMPROMISE;
        NativeAudioPlayer.sampleFrequency = SampleRate.FREQUENCY_44100;
        // the default scratching quality is looked up but never stored in scratchQuality
        final ScratchingQuality defaultScratchQuality = ScratchingQuality.SCRATCHING_QUALITY_NORMAL;
        NativeAudioPlayer.engineParam = 0;
        NativeAudioPlayer.eqFrequencies = new int[] { 20, 25, 32, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315, 400, 500, 630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000, 20000 };
        NativeAudioPlayer.eqAvailable = true;
        NativeAudioPlayer.mixDownLevelsBuffer = NativeBufferUtils.createIntBuffer(2);
        // -1 means not counted yet; load fills it on first use.
        NativeAudioPlayer.soundcardCount = -1;
        NativeAudioPlayer.soundSystem = AudioDriver.AUTODETECT;
        NativeAudioPlayer.bpmStandard = BpmRange.BPM_STANDARD;
        // Detection starts at medium sensitivity.
        NativeAudioPlayer.beatSensitivity = Priority.MEDIUM.level;
        NativeAudioPlayer.masterLevelsBuffer = NativeBufferUtils.createIntBuffer(2);
    }

    // ------------------------------------------------------------------------------------------
    // The player calls of AbstractPlayer, each done by the call of this player that does its work.
    // ------------------------------------------------------------------------------------------

    /** The mid EQ band in percent (100 flat). */
    @Override
    public final void setMidrange(final double percent) {
        // percent * 50 maps 100 to the flat 5000 and 150 to 7500.
        this.setEqMidValue((int) Math.round(percent * 50.0));
    }

    /** The high EQ band in percent (100 flat). */
    @Override
    public final void setTreble(final double percent) {
        // Same scale as setMidrange, so 80 gives 4000.
        this.setEqHighValue((int) Math.round(percent * 50.0));
    }

    /** The output sound card of the player (used from the next load on). */
    @Override
    public final void setMainSoundcard(final int deviceIndex) {
        this.deviceIndexA = deviceIndex;
    }

    @Override
    public final void setOffset(final long offset) {
        // Same as setPlaybackOffset.
        this.setPlaybackOffset(offset);
    }

    @Override
    public final String getName() {
        // The engine version text, through getMixerName.
        return this.getMixerName();
    }

    /** Resumes a paused player. */
    @Override
    public final void resume() {
        // Goes through setPaused, so the duration clock restarts.
        this.setPaused(false);
    }

    /** The start of the loop range, in ms. */
    @Override
    public final long getPosStart(final boolean unused) {
        return this.getStartPosition();
    }

    /** The end of the loop range, in ms. */
    @Override
    public final long getPosEnd(final boolean unused) {
        return this.getEndPosition();
    }

    /** True when the player plays a live input (a "record://" source). */
    @Override
    public final boolean isRecording() {
        return this.filePath != null && this.filePath.startsWith("record://");
    }

    /** True when the source is no local file (a live input or a stream). */
    @Override
    public final boolean isStreaming() {
        return this.filePath != null && this.filePath.contains("://");
    }

    /** True when a track is loaded and a frame search is on (see isFrameSearchActive). */
    @Override
    public final boolean isPlayable() {
        return this.hasFile() && this.isFrameSearchActive();
    }

    /**
     * The volume (0..10000: the channel fader with the crossfader, the preview and talk-over
     * players). The engine takes 0..127 (see AbstractPlayer.setVolume, which scales the other way).
     */
    @Override
    public final void setVolumeLevel(final int amount) {
        // 10000 gives 127 and 5000 gives 63 after integer division; values outside 0..10000 are
        // clamped.
        this.setVolume(Math.max(0, Math.min(127, amount * 127 / 10000)));
    }

    /** The monitor sound card of the player (used from the next load on). */
    @Override
    public final void setMonitorSoundcard(final int deviceIndex) {
        this.deviceIndexB = deviceIndex;
    }
}
