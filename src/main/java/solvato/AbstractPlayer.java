package solvato;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Observable;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.VideoFrameInfo;

/**
 * Base for players; the static modelOff flag is shared by every instance.
 */
public abstract class AbstractPlayer
        extends Observable
{
    public	static boolean	modelOff = false;

    protected int			volume;
    protected boolean		eqHighKilled = false;
    protected boolean		eqMidKilled = false;
    protected boolean		eqLowKilled = false;
    protected long			startPosition = 0;
    protected long			endPosition = 0;
    protected static Logger	logger = Logger.getLogger(AbstractPlayer.class.getName());
    private	boolean			loaded = false;

    public AbstractPlayer()
    {
        super();
    }

    /**
     * True exactly when getFilePath is non-null; an empty path still counts.
     */
    public boolean hasFile()
    {
        if (getFilePath() != null)
        {
            return true;
        }
        return false;
    }

    private static String getEmptyName()
    {
        return "";
    }

    private static String getUnknownName()
    {
        return "?";
    }

    /**
     * Returns a new set on each call, iterated in sorted order: mp3, wav.
     */
    private static AbstractSet getSupportedExtensions()
    {
        AbstractSet set = new TreeSet();
        set.add("mp3");
        set.add("wav");
        return set;
    }

    public abstract CddbDisc readCdInfo(String cdromPath);

    /**
     * Section names come from markers of the form "[name]rest", in first-seen order with
     * duplicates dropped. The group is greedy: "[A] x [B] y" yields "A] x [B". Markers not
     * starting with "[" or containing a line break are skipped.
     */
    public String[] getSectionNames()
    {
        ArrayList arrayList = new ArrayList();

        Pattern markerPattern = Pattern.compile("\\[(.*)\\].*");
        String[] markers = getMarkers();	// get markers of current player
        Matcher markerMatcher;
        for (int i = 0, n = markers.length; i < n; i++)
        {
            markerMatcher = markerPattern.matcher(markers[i]);
            if (markerMatcher.matches())
            {
                String sectionName = markerMatcher.group(1);
                if (!arrayList.contains(sectionName))
                {
                    arrayList.add(sectionName);
                }
            }
        }
        return (String[]) arrayList.toArray(new String[0]);
    }

    private boolean isFinished()
    {
        return false;
    }

    /**
     * Integer math truncates: 64 gives 640000/127 = 5039, 127 gives 10000. Inputs above 214748
     * overflow int.
     */
    public void setVolume(int volume)
    {
        // scales a 0..127 value to 0..10000
        this.setVolumeLevel(volume * 10000 / 127);
    }

    @Override
    public String toString()
    {
        return "Player " + getChannelId();
    }

    public abstract void stop();

    public abstract void searchBackward(boolean fine);

    public abstract void setPitchBendEnabled(boolean enabled);

    public abstract void stopFrameSearch();

    public abstract double getTempo();

    public abstract long getDurationMs();

    public abstract File getFile();

    public abstract String getFilePath();

    public abstract long getLength();

    public abstract IntBuffer getSpectrumBuffer();

    public abstract int getVolumeMonitor();

    public abstract int getVolume();

    public abstract long getPosition();

    public abstract int getChannelId();

    public abstract float getPositionPercent();

    public abstract String[] getMarkers();

    public abstract String getName();

    public abstract void play();

    public abstract boolean isPlaying();

    public abstract boolean isFrameSearchActive();

    public abstract boolean isEnabled();

    public abstract boolean isLooping();

    public abstract void setMuted(boolean mute);

    public abstract void setPaused(boolean pause);

    public abstract long load(File f);

    public abstract long load(String name);

    public abstract void setEqLowKill(boolean kill);

    public abstract void setEqHighKill(boolean kill);

    public abstract void fadeOut();

    public abstract void setMonitorMuted(boolean mute);

    public abstract void setRate(double rate);

    public abstract void setPitch(double pitch);

    public abstract void setPitchShift(double percent);

    public abstract void setMidrange(double value);

    public abstract void setTreble(double value);

    public abstract boolean setReverse(boolean reverse);

    public abstract void setCompressor(boolean on, float threshold,
                                         float ratio, float gain, float attack, float release, float predelay);

    public abstract void seek(long pos);

    public abstract boolean isRecording();

    public abstract void resume();

    public abstract void setEcho(boolean enabled, double leftDelay, double rightDelay, double feedback);

    public abstract void setPan(int value);

    public abstract void setMonitorLevel(int level);

    /**
     * Sets the loop range to the whole track, from 0 to getLength().
     */
    private boolean setLoopToTrack()
    {
        return setLoopPoints(0L, getLength());
    }

    public abstract boolean setLooping(boolean loop, boolean silent);

    public abstract boolean setLoopPoints(long start, long end);

    public abstract void setMainSoundcard(int deviceIndex);

    public abstract void setVolumeLevel(int level);

    public abstract void setMonitorSoundcard(int deviceIndex);

    public abstract void setPitchUnclamped(double pitchValue);

    public abstract void setEqMidKill(boolean kill);

    public abstract void setPitchShiftFactor(float factor);

    public abstract void setOffset(long offset);

    public abstract boolean setVirtualVelocity(long position, double rate);

    /**
     * Interleaved stereo, two shorts per frame. Only the first 360 frames are written, one sine
     * cycle at one degree per frame with both channels equal; later frames are left as created.
     */
    private static ShortBuffer createSineBuffer(int sampleCount)
    {
        ShortBuffer shortBuffer = GeneralModeMasterListener.createShortBuffer(2 * sampleCount);
        double amp = 32768.0d;
        short aValue;

        int degree = 0;
        for (int i = 0; i < shortBuffer.capacity(); i += 2)
        {
            if (degree < 360)
            {
                aValue = (short) (amp * Math.sin(Math.toRadians(degree++)));
                shortBuffer.put(i, aValue);
                shortBuffer.put(i + 1, aValue);
            }
        }

        return shortBuffer;
    }

    /**
     * Both channels get the same value: a random number in [0, 1000) modulo amplitudeRatio, halved
     * and truncated. With amplitudeRatio 100 values fall in 0..49. A ratio of 0 gives NaN, which
     * casts to 0.
     */
    private static ShortBuffer createNoiseBuffer(int sampleCount, int amplitudeRatio)
    {
        ShortBuffer shortBuffer = GeneralModeMasterListener.createShortBuffer(2 * sampleCount);

        short aValue;

        for (int i = 0; i < shortBuffer.capacity(); i += 2)
        {
            double random = Math.random() * 1000;
            aValue = (short) (random % amplitudeRatio / 2.0);
            shortBuffer.put(i, aValue);
            shortBuffer.put(i + 1, aValue);
        }

        return shortBuffer;
    }

    /**
     * Left channel gets the same values as createNoiseBuffer; the right channel is always 0.
     */
    private static ShortBuffer createHalfNoiseBuffer(int sampleCount, int amplitudeRatio)
    {
        ShortBuffer shortBuffer = GeneralModeMasterListener.createShortBuffer(2 * sampleCount);

        short aValue;
        short anotherValue;

        for (int i = 0; i < shortBuffer.capacity(); i += 2)
        {
            double random = Math.random() * 1000;
            aValue = (short) (random % amplitudeRatio / 2.0);
            anotherValue = 0;
            shortBuffer.put(i, aValue);	// left channel
            shortBuffer.put(i + 1, anotherValue);	// right channel
        }

        return shortBuffer;
    }

    /**
     * Always returns 0 after logging.
     */
    private static long notImplemented()
    {
        logger.info("Not yet implemented.");
        return 0;
    }

    public static Vector getDeviceList()
    {
        return NativeAudioPlayer.getCdDrives();
    }

    public final long getStartPosition()
    {
        return startPosition;
    }

    /**
     * Passes pos as the lower and endPosition as the upper bound to setLoopPoints; endPosition
     * starts at 0.
     */
    public final boolean setLoopStart(long pos)
    {
        return setLoopPoints(pos, endPosition);
    }

    public final long getEndPosition()
    {
        return endPosition;
    }

    /**
     * Passes startPosition as the lower and pos as the upper bound to setLoopPoints.
     */
    public final boolean setLoopOut(long pos)
    {
        return setLoopPoints(startPosition, pos);
    }

    public abstract void setGainLevel(int level);

    public abstract void setFlanger(boolean enabled, int value);

    public abstract long getPosStart(boolean flag);

    public abstract long getPosEnd(boolean flagEject);

    public abstract long start();

    public abstract boolean isResonanceEnabled();

    public abstract boolean isStreaming();

    public abstract VideoFrameInfo getVideoInfo();

    public abstract long setImageBuffer(int dataSize, ByteBuffer buffer);

    public abstract void enterVideoFrame();

    public abstract void leaveVideoFrame();

    public abstract boolean playerMixDownOpenFile(String fileUri, int bitrate, int max);

    public abstract boolean playerMixDownStart();

    public abstract boolean isPlayable();

    // ------------------------------------------------------------------------------------------
    // The engine's own player controls (effects, filter, EQ values, virtual vinyl, frame search,
    // recording channel, mix-down).
    // ------------------------------------------------------------------------------------------

    public abstract boolean playerMixDownClose();

    public abstract long getPlaybackOffset();

    public abstract void setRecordChannel(int channel);

    public abstract boolean isFilterEnabled();

    public abstract void searchForward(boolean fine);

    public abstract void frameSearch(int speed);

    public abstract boolean enableVirtualVinyl(boolean enable);

    public abstract double getVirtualVtMode();

    public abstract boolean setVirtualVtMode(double mode);

    public abstract double getPitchPercent();

    public abstract double getKeyLockTempo();

    public abstract String getMixerName();

    public abstract void setEqHighValue(int val);

    public abstract void setEqLowValue(int val);

    public abstract void setEqMidValue(int val);

    public abstract void togglePaused();

    public abstract boolean isPaused();

    public abstract void setGain(double g);

    public abstract void seekToStart();

    public abstract void stopAndClose();

    public abstract void setPlaybackOffsetFromFrame();

    public abstract void setPlaybackOffset(long offset);

    public abstract void setFilterEnabled(boolean am, int value);

    public abstract long enableHighPass(boolean enable);

    public abstract long enableLowPass(boolean enable);

    public abstract void setFilterCutoffValue(int cutoffValue);

    public abstract void setDelayValue(int value);

    public abstract void setFlangerValue(int value);

    public abstract void setGain(int percent);

    public abstract long setHighPassCutOff(int value);

    public abstract long setHighPassResonanceValue(int value);

    public abstract void setVolumeValue(int volume);

    public abstract void setResonanceEnabled(boolean am, int value);

    public abstract void setResonanceValue(int value);

    public abstract void setTimeStretch(double stretch);

    public abstract long unload();

    public abstract void setVolumeMonitor(int volumeMonitor);

    public abstract void setPosition(float pos);

    /** Bends the pitch down by the amount, in percent, while bending is allowed. */
    public abstract void pitchBendDown(double amount);

    /** Bends the pitch up by the amount, in percent, while bending is allowed. */
    public abstract void pitchBendUp(double amount);

    // ------------------------------------------------------------------------------------------
    // The same calls under the names the decks, buttons and controllers use.
    // ------------------------------------------------------------------------------------------

    /** Sets the loop in point, in ms (see setLoopStart). */
    public final boolean setLoopIn(long position) {
        return setLoopStart(position);
    }

    /** True when the engine knows the track's tempo, so loops can snap to beats. */
    public final boolean hasBeatGrid() {
        return getTempo() > 0.0;
    }

    /** The tempo in percent with the key kept: the pitch slider in time-stretch mode. */
    public final void setSliderPitch(double percent) {
        setTempoKeyLock(percent);
    }

    /** Tempo and pitch together, in percent (same as setTempo). */
    public final void setTempoPercent(double percent) {
        setTempo(percent);
    }

    /** The volume as a part of full volume (0 to 1). */
    public final void setLevel(double level) {
        setVolumeLevel((int) Math.round(Math.max(0.0, Math.min(1.0, level)) * 10000.0));
    }

    /** Sets the player's cue position, in ms; -1 clears it. */
    public final void setCueMarker(long position) {
        setCuePosition(position);
    }

    /** The tempo in percent (100 the track's own tempo). */
    public final double getCurrentTempo() {
        return getPitchPercent();
    }

    /** The volume in percent of full volume (the deck's volume slider; see setVolumeValue). */
    public final void setVolume(float percent) {
        setVolumeValue(Math.round(percent));
    }

    /** The path of the loaded track; null when none is loaded. */
    public final String getCurrentSong() {
        return getFilePath();
    }

    /** True while the player plays. */
    public final boolean isRunning() {
        return isPlaying();
    }

    /** The number of the player's channel. */
    public final int getId() {
        return getChannelId();
    }

    /** The number of the player's channel. */
    public final int getPlayerId() {
        return getChannelId();
    }

    /** The number of the player's channel. */
    public final int getPlayerNumber() {
        return getChannelId();
    }

    /** The number of the player's channel. */
    public final int getDeckNumber() {
        return getChannelId();
    }

    /**
     * The hold time in ms that raises the tempo by 100 percent when the pitch slider is held with
     * the right button and Ctrl: a second raises it by the deck's pitch range (range 100 gives 1000).
     */
    public final long getTempoScale() {
        return 100000L / com.solvato.preferences.SystemPreferences.getInstance().getPitchRange(getDeckIndex());
    }

    /** The number of the player's channel. */
    public final int getDeckIndex() {
        return getChannelId();
    }

    /** The number of the player's channel. */
    public final int getNumber() {
        return getChannelId();
    }

    /** The number of the player's channel. */
    public final int getIndex() {
        return getChannelId();
    }

    /** The start of the loop range, in ms. */
    public final long getStartPos() {
        return getStartPosition();
    }

    /** The end of the loop range, in ms. */
    public final long getEndPos() {
        return getEndPosition();
    }

    /** The start of the loop range (loop in), in ms. */
    public final long getLoopStart() {
        return getStartPosition();
    }

    /** The end of the loop range (loop out), in ms. */
    public final long getLoopEnd() {
        return getEndPosition();
    }

    /** The start of the loop range (loop in), in ms. */
    public final long getLoopIn() {
        return getStartPosition();
    }

    /** The end of the loop range (loop out), in ms. */
    public final long getLoopOut() {
        return getEndPosition();
    }


    /** True while the player is paused (a track held at its position). */
    public final boolean isSuspended() {
        return isPaused();
    }

    /** True while the player is paused (a track held at its position). */
    public final boolean isStopped() {
        return isPaused();
    }

    /** True while the player is paused (a track held at its position). */
    public final boolean isIdle() {
        return isPaused();
    }

    /** Starts playback when true. */
    public final void setFadingIn(boolean fadeIn) {
        if (fadeIn) {
            play();
        }
    }

    /** The position, in ms. */
    public final long getCurrentTime() {
        return getPosition();
    }

    /** The length of the track, in ms. */
    public final long getDuration() {
        return getLength();
    }

    /** Jumps to the position, in ms. */
    public final void setPosition(long position) {
        seek(position);
    }

    /** The pitch in percent (100 normal speed). */
    public final double getPitch() {
        return getPitchPercent();
    }

    /** The speed in percent (100 normal). */
    public final double getSpeed() {
        return getPitchPercent();
    }

    /** The speed in percent (100 normal). */
    public final void setSpeed(double percent) {
        setPitch(percent);
    }

    /** Tempo and pitch together, in percent. */
    public final void setTempo(double percent) {
        setPitch(percent);
    }

    /** Tempo in percent with the key kept. */
    public final void setTempoKeyLock(double percent) {
        setTimeStretch(percent);
    }

    /** The pitch limit. */
    public final void setTempoLimit(double limit) {
        setRate(limit);
    }

    // ------------------------------------------------------------------------------------------
    // The player's cue: where cue play starts; -1 when there is none.
    // ------------------------------------------------------------------------------------------

    private long cuePosition = -1L;

    public final long getCuePosition() {
        return cuePosition;
    }

    public final void setCuePosition(long position) {
        cuePosition = position;
    }

    /** Same as {@link #setCuePosition(long)}. */
    public final void setHotCuePosition(long position) {
        setCuePosition(position);
    }

    /** Same as {@link #setCuePosition(long)}. */
    public final void setMarkerPosition(long position) {
        setCuePosition(position);
    }

    /** Same as {@link #setCuePosition(long)}. */
    public final void setStartPosition(long position) {
        setCuePosition(position);
    }

    /** True while a file is loaded. */
    public final boolean isLoaded() {
        return hasFile();
    }
}
