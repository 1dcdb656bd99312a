/*
 * Draws a beat grid, cue markers and a loop range over a scrolling waveform view, and edits and
 * queries the beat list behind that grid. The constructor registers the overlay with PlayerNative
 * for the player's channel, and onLevelChanged receives beats from there; scaleTempo rewrites that
 * list and sends it back through the same native calls. paintBeats lets a fixed pool of
 * WaveformSegment objects paint themselves, then draws the split line, beat lines, cues and loop
 * at x = splitX + time offset / (view zoom × overlay zoom), and moves one segment to extend the
 * painted range. The beat queries scan the beats list front to back and stop at the first match,
 * so they rely on ascending keyDown order. The beats, anchorIndex, window, zoom and scale fields
 * are shared between painting and the queries.
 */
package solvato;

import com.solvato.model.pn.BeatEvent;
import com.solvato.waveformcontrol.WaveformCache;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.PlayerNative;

/**
 * The listener callback is onLevelChanged; the listener is attached in the constructor and is
 * briefly detached and reattached by pushBeatsToPlayer.
 */
public final class BeatGridOverlay implements LevelListener
{
    private static int windowWidth;
    /**
     * Size of the WaveformSegment pool that the constructor creates; the static block sets it to
     * 12.
     */
    private static int markerCount;
    private static final float scaleFactor = 0.94f;
    /**
     * These constants hold the bounds that setZoom and applyZoom clamp to; both methods repeat the
     * literal values instead of naming them.
     */
    private static final double MIN_ZOOM = 0.3333333333333333;
    private static final double MAX_ZOOM = 2.0;
    private static final int beatSpacing = 3;
    private static final int unitStep = 1;
    /**
     * Translucent color drawn under the beat, cue and loop marks on an accelerated view; its alpha
     * also tints the loop band.
     */
    protected static final Color shadeColor;
    private static boolean debugMode;
    private WaveformPanel2 view;
    private AudioData player;
    private boolean mirrored;
    private String currentPath;
    private long waveformHandle;
    /**
     * The segments are reused: paintBeats moves at most one idle or far segment per paint rather
     * than allocating new ones.
     */
    private WaveformSegment[] markers;
    /**
     * Cached position: setPlayPosition writes it while playing, and getPlayPosition reloads it
     * from the player while stopped.
     */
    private long playPosition;
    /**
     * Rounded play position divided by view zoom from the last hasPositionChanged call; -1 forces
     * the next call to report a change.
     */
    private long lastFrame;
    /**
     * top and height set the vertical band, in view pixels, that every overlay mark fills;
     * setLayoutHeight sets both.
     */
    private int top;
    private int height;
    private ColorScheme theme;
    /**
     * A negative value means no scale has been fitted yet; getScale then reports 1.
     */
    private float scale;
    /**
     * Multiplied by the view's own zoom to give time per pixel; kept between 1/3 and 2.
     */
    private double zoom;
    private boolean windowActive;
    /**
     * Negative window bounds mean open-ended: getWindowStart then reports 0 and getWindowEnd the
     * player length.
     */
    private long windowStart;
    private long windowEnd;
    /**
     * Holds the very list passed to onLevelChanged, not a copy, so scaleTempo edits the caller's
     * list in place.
     */
    private ArrayList<BeatEvent> beats;
    /**
     * Index of the first beat flagged isFirstBeat, or -1; bar lines fall on every fourth beat
     * counted from it.
     */
    private int anchorIndex;
    private boolean showCues;
    /**
     * Kept sorted so that paintCuePoints can stop at the first cue past the right edge.
     */
    private ArrayList<Long> cuePoints;
    private boolean showLoop;
    private long loopStart;
    private long loopEnd;
    /**
     * lastNanoTime and lastPlayPosition record when and where getPlayPosition last saw the stopped
     * position change; -1 means nothing has been recorded.
     */
    private long lastNanoTime;
    private long lastPlayPosition;
    private Logger logger;
    
    public static boolean isDebugMode() {
        return BeatGridOverlay.debugMode;
    }
    
    private static void setDebugMode(final boolean debugMode) {
        BeatGridOverlay.debugMode = debugMode;
    }
    
    private boolean isViewShowing() {
        return this.view.isShowing();
    }
    
    public final AudioData getPlayer() {
        return this.player;
    }
    
    public final boolean isMirrored() {
        return this.mirrored;
    }
    
    protected final String getCurrentPath() {
        return this.currentPath;
    }
    
    protected final long getWaveformHandle() {
        return this.waveformHandle;
    }
    
    public final ColorScheme getTheme() {
        return this.theme;
    }
    
    /**
     * While playing, returns the cached value set through setPlayPosition without asking the
     * player. While stopped, it reloads the position; a disabled player clears the timestamp, and
     * with useFallback a new position or a missing timestamp is stored together with the current
     * nanoTime. Every path returns playPosition.
     */
    public final long getPlayPosition(final boolean useFallback) {
        if (!this.player.isPlaying()) {
            this.playPosition = this.player.getPosition();
            if (!this.player.isEnabled()) {
                this.lastNanoTime = -1L;
            }
            else if (useFallback) {
                if (this.playPosition != this.lastPlayPosition || this.lastNanoTime < 0L) {
                    this.lastPlayPosition = this.playPosition;
                    this.lastNanoTime = System.nanoTime();
                }
                else {
                    final long nanoTime;
                    if ((nanoTime = System.nanoTime() - this.lastNanoTime) > 0L) {
                        return this.playPosition;
                    }
                }
            }
        }
        return this.playPosition;
    }
    
    /** Moves the overlay's play position (same as {@link #setPlayPosition(long)}). */
    public final void setPosition(final long position) {
        setPlayPosition(position);
    }

    /**
     * Returns true only on a real change, so a caller can skip repainting when the position is
     * unchanged.
     */
    public final boolean setPlayPosition(final long playPosition) {
        if (this.playPosition != playPosition) {
            this.playPosition = playPosition;
            return true;
        }
        return false;
    }
    
    /**
     * Splitted style gives the overlay half the height; when mirrored, the overlay takes the lower
     * part. Example: view height 200 and argument 200 give half 100, then height 200 - 100 - 1 =
     * 99 and top 101, leaving a one-pixel gap. Inverted style keeps two thirds: 300 becomes 200,
     * with top 100 when mirrored on a 300-pixel view. Other styles keep the full height at top 0.
     */
    protected final void setLayoutHeight(int height) {
        this.top = 0;
        switch (this.theme.style) {
            case STYLE_SPLITTED: {
                height /= 2;
                if (this.mirrored) {
                    this.top = this.view.height - (height = this.view.height - height - 1);
                    break;
                }
                break;
            }
            case STYLE_INVERTED: {
                height = height * 2 / 3;
                if (this.mirrored) {
                    this.top = this.view.height - height;
                    break;
                }
                break;
            }
        }
        this.height = height;
        // Forces hasPositionChanged to report a change, so the next frame is redrawn with the new
        // layout.
        this.lastFrame = -1L;
    }
    
    protected final float getScale() {
        if (this.scale < 0.0f) {
            return 1.0f;
        }
        return this.scale;
    }
    
    /**
     * A scale is applied only when it is negative or when it changes the rounded pixel height.
     * With height 100 and current scale 2.0, the value 2.01 gives (int)(100.5 + 0.5) = 101 and is
     * applied, but 2.005 gives 100 and is dropped. Applying a scale invalidates and requeues every
     * segment.
     */
    private void setScale(final float scale) {
        if (scale < 0.0f || (int)(this.height * scale / ((this.scale > 0.0f) ? this.scale : 1.0f) + 0.5) != this.height) {
            this.scale = scale;
            for (final WaveformSegment waveformSegment : this.markers) {
                waveformSegment.invalidate();
                this.view.enqueueSegment(waveformSegment);
            }
        }
    }
    
    protected final void fitScaleTo(final int maxLevel) {
        // Maps a peak level onto 127 with 6% headroom, capped at 8: a maxLevel of 100 gives about
        // 1.194, and 10 gives 11.94, which is capped to 8. A maxLevel of zero or less yields -1.
        final float min = Math.min(8.0f, (maxLevel <= 0) ? -1.0f : (127.0f / maxLevel * 0.94f));
        // The scale can only drop: a louder peak shrinks it and a quieter one is ignored. The -1
        // from a non-positive level is below any fitted scale, so it resets the scale to unset.
        if (this.scale < 0.0f || min < this.scale) {
            this.setScale(min);
        }
    }
    
    protected final float getRawScale() {
        return this.scale;
    }
    
    public final double getZoom() {
        return this.zoom;
    }
    
    /**
     * The argument is a percentage: 50 becomes 0.5, 20 is raised to 1/3 and 300 is cut to 2.0. The
     * view repaints only when the clamped value differs.
     */
    public final void setZoom(double zoom) {
        zoom /= 100.0;
        if (zoom < 0.3333333333333333) {
            zoom = 0.3333333333333333;
        }
        else if (zoom > 2.0) {
            zoom = 2.0;
        }
        if (this.zoom != zoom) {
            this.zoom = zoom;
            this.view.repaint();
        }
    }
    
    /**
     * Same clamping and repaint as setZoom, but the factor is taken as is rather than as a
     * percentage.
     */
    private void applyZoom(double zoom) {
        if (zoom < 0.3333333333333333) {
            zoom = 0.3333333333333333;
        }
        else if (zoom > 2.0) {
            zoom = 2.0;
        }
        if (this.zoom != zoom) {
            this.zoom = zoom;
            this.view.repaint();
        }
    }
    
    /**
     * Both window getters report -1 while the window is inactive, whatever bounds are stored.
     */
    protected final long getWindowStart() {
        if (!this.windowActive) {
            return -1L;
        }
        if (this.windowStart >= 0L) {
            return this.windowStart;
        }
        return 0L;
    }
    
    protected final long getWindowEnd() {
        if (!this.windowActive) {
            return -1L;
        }
        if (this.windowEnd >= 0L) {
            return this.windowEnd;
        }
        return this.player.getLength();
    }
    
    private void setWindowActive(final boolean windowActive) {
        this.windowActive = windowActive;
    }
    
    /**
     * Stores the new bounds and asks the segments positioned before the larger of the old and new
     * starts to fill their edges; a max of zero or less touches no segment.
     */
    public final void setWindow(final long start, final long end) {
        if (this.windowStart != start || this.windowEnd != end) {
            final long max = Math.max(this.windowStart, start);
            this.windowStart = start;
            this.windowEnd = end;
            for (final WaveformSegment waveformSegment : this.markers) {
                if (max > 0L && waveformSegment.getPosition() < max) {
                    waveformSegment.fillEdges(start, end);
                }
            }
        }
    }
    
    /**
     * The received list is kept by reference, and the anchor is the first beat flagged
     * isFirstBeat. The double and boolean arguments are not read.
     */
    public final void onLevelChanged(final ArrayList beats, final double value, final boolean flag) {
        this.anchorIndex = -1;
        if (beats != null) {
            this.beats = beats;
            for (int i = 0; i < beats.size(); ++i) {
                if (((BeatEvent) beats.get(i)).isFirstBeat()) {
                    this.anchorIndex = i;
                    break;
                }
            }
        }
        else {
            // A null list empties the current beats in place, so the grid disappears and
            // anchorIndex stays -1.
            this.beats.clear();
        }
        this.view.repaint();
    }
    
    private void setShowCues(final boolean showCues) {
        if (this.showCues != showCues) {
            this.showCues = showCues;
            this.view.repaint();
        }
    }
    
    /**
     * Rebuilds the cue list from scratch. The player's duration is added as a cue when it is
     * positive and differs from windowStart. Only positive, non-null map values are added.
     */
    public final void setCuePoints(final HashMap cues) {
        this.cuePoints.clear();
        if (this.player != null && this.player.getDurationMs() > 0L && this.player.getDurationMs() != this.windowStart) {
            this.cuePoints.add(this.player.getDurationMs());
        }
        if (cues != null) {
            for (final Long value : (Collection<Long>) cues.values()) {
                if (value != null && value > 0L) {
                    this.cuePoints.add(value);
                }
            }
            // Sorting happens only when a map is given; without one the list holds at most the
            // duration entry.
            Collections.sort(this.cuePoints);
        }
        this.view.repaint();
    }
    
    private void setShowLoop(final boolean showLoop) {
        if (this.showLoop != showLoop) {
            this.showLoop = showLoop;
            this.view.repaint();
        }
    }
    
    /**
     * No check is made here; paintLoop skips the range unless start is non-negative and end lies
     * after start.
     */
    public final void setLoop(final long loopStart, final long loopEnd) {
        this.loopStart = loopStart;
        this.loopEnd = loopEnd;
        this.view.repaint();
    }
    
    /**
     * Clears painted segments, cues and the loop; the beats, window, zoom and waveform handle are
     * left as they are.
     */
    protected final void reset() {
        this.invalidateMarkers();
        this.cuePoints.clear();
        this.loopStart = -1L;
        this.loopEnd = -1L;
    }
    
    /**
     * Reopens the waveform when no handle is open or the player's path differs from the one
     * loaded, releasing the old handle first. A null or empty path leaves the handle at 0, so the
     * result is false.
     */
    protected final boolean ensureWaveformLoaded() {
        final String filePath = this.player.getFilePath();
        if (this.waveformHandle == 0L || filePath == null || !filePath.equals(this.currentPath)) {
            this.releaseWaveform();
            this.currentPath = filePath;
            if (this.currentPath != null && this.currentPath.length() > 0) {
                try {
                    this.waveformHandle = AudioEngine.openFile(this.currentPath);
                }
                catch (Exception ex) {
                    this.logger.log(Level.SEVERE, "Unexpected exception in waveform calculation!", ex);
                }
            }
        }
        return this.waveformHandle != 0L;
    }
    
    /**
     * If closeFile throws, the handle and scale keep their values and the error is logged.
     */
    public final void releaseWaveform() {
        if (this.waveformHandle != 0L) {
            try {
                AudioEngine.closeFile(this.waveformHandle);
                this.waveformHandle = 0L;
                // Clearing the scale lets the next fitScaleTo call set it afresh for the new file.
                this.scale = -1.0f;
            }
            catch (Exception ex) {
                this.logger.log(Level.SEVERE, "Unexpected exception in waveform calculation!", ex);
            }
        }
    }
    
    /**
     * Only clears each segment's painted state, while redrawMarkers below also invalidates each
     * segment and queues it for rendering.
     */
    public final void invalidateMarkers() {
        for (final WaveformSegment waveformSegment : this.markers) {
            waveformSegment.clearPainted();
        }
        this.lastFrame = -1L;
    }
    
    private void redrawMarkers() {
        for (final WaveformSegment waveformSegment : this.markers) {
            waveformSegment.invalidate();
            this.view.enqueueSegment(waveformSegment);
        }
    }
    
    /**
     * A factor of 0.5 removes alternate beats and needs a known anchor; a factor of 2.0 inserts
     * midpoints. Any other factor, or fewer than two beats, returns false without change. On
     * success, the result of the native update is returned.
     */
    public final boolean scaleTempo(final double factor) {
        if (this.beats == null || this.beats.size() <= 1) {
            return false;
        }
        if (factor == 0.5 && this.anchorIndex >= 0) {
            // drop every second beat, keeping the ones in phase with the anchor
            int i = this.beats.size() - 1;
            if (this.anchorIndex >= 0) {
                // The end index is shifted so that removal skips the anchor's parity. With 8 beats
                // and anchor 1, i becomes 6 and indices 6, 4, 2 and 0 go, keeping 1, 3, 5 and 7.
                // With anchor 0, indices 7, 5, 3 and 1 go.
                if (i % 2 == this.anchorIndex % 2) {
                    --i;
                }
                // The anchor keeps its place among the surviving beats: old index 1 becomes index
                // 0, and old index 4 becomes index 2.
                this.anchorIndex /= 2;
            }
            else if (i % 2 == 0) {
                --i;
            }
            while (i >= 0) {
                this.beats.remove(i);
                i -= 2;
            }
            return this.pushBeatsToPlayer();
        }
        if (factor == 2.0) {
            int lastIndex = this.beats.size() - 1;
            long laterKeyDown = this.beats.get(lastIndex).getKeyDown();
            // refuse doubling once the tempo would reach 250 BPM
            if (lastIndex * 60000.0 / (laterKeyDown - this.beats.get(0).getKeyDown()) >= 250.0) {
                return false;
            }
            // Walks backwards and appends the midpoint of each pair; appending leaves the original
            // indices valid during the walk. For beats 0, 500 and 1000 it appends 750 and then
            // 250.
            for (int j = this.beats.size() - 2; j >= 0; --j) {
                final long keyDown;
                this.beats.add(new BeatEvent(((keyDown = this.beats.get(j).getKeyDown()) + laterKeyDown) / 2L));
                laterKeyDown = keyDown;
            }
            // The appended midpoints sit at the end of the list, so sorting is needed to restore
            // the ascending order that every query relies on.
            WaveformCache.sortBeats(this.beats);
            if (this.anchorIndex > 0) {
                // Doubling keeps the anchor on the same beat; an anchor of 0 needs no change.
                this.anchorIndex <<= 1;
            }
            return this.pushBeatsToPlayer();
        }
        return false;
    }
    
    private boolean pushBeatsToPlayer() {
        final int id2;
        // The overlay is detached from the channel while the list is sent and is reattached
        // afterwards; success is a return code of exactly 1.
        PlayerNative.removeBeatTrackQueueListener(id2 = this.player.getChannelId(), this);
        final int updateBeatList = PlayerNative.updateBeatList(id2, true, this.beats, 0.0);
        PlayerNative.addBeatTrackQueueListener(id2, this);
        return updateBeatList == 1;
    }
    
    /**
     * With one or more beats, the range starts at the beat at or before the position; a fractional
     * count snaps to the nearest beat instead. Returns null without a player.
     */
    public final long[] getNextBeatRange(final double beatCount) {
        if (this.player != null) {
            if (beatCount >= 1.0) {
                return this.getBeatRangeFrom(this.player.getPosition(), beatCount);
            }
            return this.getBeatRangeAt(this.player.getPosition(), beatCount);
        }
        return null;
    }
    
    /**
     * Finds the first beat at or after the position, then steps back when the previous beat is
     * closer. Example: with beats 1000, 1500 and 2000, position 1600 and count 2, the start
     * becomes 1500. The second index, 3, is out of range, so the end is extrapolated to 1500 + 500
     * * 2 = 2500. Returns null when no beat after the first reaches the position.
     */
    public final long[] getBeatRangeAt(final long position, final double beatCount) {
        final long[] array = new long[2];
        long previousKeyDown = -1L;
        for (int i = 0; i < this.beats.size(); ++i) {
            array[0] = this.beats.get(i).getKeyDown();
            if (previousKeyDown >= 0L && array[0] >= position) {
                if (Math.abs(position - previousKeyDown) < Math.abs(array[0] - position)) {
                    --i;
                    array[0] = previousKeyDown;
                }
                // A whole count picks the beat that many steps ahead; otherwise the end is scaled
                // from the next interval. If neither is possible, the end stays 0.
                if ((int)beatCount > 0 && i + (int)beatCount < this.beats.size()) {
                    array[1] = this.beats.get(i + (int)beatCount).getKeyDown();
                }
                else if (beatCount > 0.0 && i + 1 < this.beats.size()) {
                    array[1] = array[0] + (long)((this.beats.get(i + 1).getKeyDown() - array[0]) * beatCount);
                }
                return array;
            }
            previousKeyDown = array[0];
        }
        return null;
    }
    
    /**
     * Same end rule as getBeatRangeAt, but the start is the beat at or before the position, or the
     * first beat when the position precedes every beat.
     */
    private long[] getBeatRangeFrom(final long position, final double beatCount) {
        final long[] array = new long[2];
        for (int i = 0; i < this.beats.size(); ++i) {
            if (this.beats.get(i).getKeyDown() >= position) {
                if (i > 0 && this.beats.get(i).getKeyDown() > position) {
                    --i;
                }
                array[0] = this.beats.get(i).getKeyDown();
                if ((int)beatCount > 0 && i + (int)beatCount < this.beats.size()) {
                    array[1] = this.beats.get(i + (int)beatCount).getKeyDown();
                }
                else if (beatCount > 0.0 && i + 1 < this.beats.size()) {
                    array[1] = array[0] + (long)((this.beats.get(i + 1).getKeyDown() - array[0]) * beatCount);
                }
                return array;
            }
        }
        return null;
    }
    
    /**
     * Returns -1 without a player.
     */
    public final long getNextBeat(final long from) {
        if (this.player != null) {
            return this.getNextBeatTime(this.player.getPosition(), from);
        }
        return -1L;
    }
    
    /**
     * startIndex is the first beat at or after from, and the result is the first later beat that
     * is at or after position. Example: beats 1000, 1500, 2000 and 2500 with from 1200 give
     * startIndex 1; position 1000 returns 2000, and position 2200 returns 2500. Returns -1 when no
     * such beat exists.
     */
    public final long getNextBeatTime(final long position, final long from) {
        int startIndex = -1;
        int i = 0;
        while (i < this.beats.size()) {
            final long keyDown = this.beats.get(i).getKeyDown();
            if (startIndex < 0) {
                if (keyDown >= from) {
                    startIndex = i;
                }
            }
            else {
                final int offset;
                if (keyDown >= position && (offset = i - startIndex) > 0) {
                    return keyDown;
                }
            }
            ++i;
        }
        return -1L;
    }
    
    public final long[] getNextBeatGroup() {
        if (this.player != null) {
            return this.getBeatGroupAfter(this.player.getPosition());
        }
        return null;
    }
    
    /**
     * Steps through bar starts from the anchor and returns the four beats before the first bar
     * start that lies after the position. With anchor 1, beats every 500 from 1000 and position
     * 3700, index 9 (5500) is the first bar start past it, so beats 5 to 8 (3500 to 5000) are
     * returned. Returns null without an anchor or when no later bar start exists.
     */
    private long[] getBeatGroupAfter(final long position) {
        if (this.anchorIndex < 0) {
            return null;
        }
        for (int i = this.anchorIndex + 4; i < this.beats.size(); i += 4) {
            if (this.beats.get(i).getKeyDown() > position) {
                return new long[] { this.beats.get(i - 4).getKeyDown(), this.beats.get(i - 3).getKeyDown(), this.beats.get(i - 2).getKeyDown(), this.beats.get(i - 1).getKeyDown() };
            }
        }
        return null;
    }
    
    /**
     * The value from BpmDetector.histogramBpm serves as the beat period: beat times are taken
     * modulo it. A non-positive value gives null.
     */
    public final BeatGridResult detectBeatGrid(final long from, final long span) {
        final double histogramBpm = BpmDetector.histogramBpm(this.beats, from, span);
        if (histogramBpm <= 0.0) {
            return null;
        }
        long gridStart = -1L;
        // group beats by their phase within one beat, rounded to 21 ms buckets
        final HashMap<Long, ArrayList<BeatEvent>> buckets = new HashMap<Long, ArrayList<BeatEvent>>();
        for (final BeatEvent beatEvent : this.beats) {
            // The scan covers from to from + span, or 5000 when span is not positive. The break
            // needs at least one bucket, so if the window holds no beat, the first beat after it
            // still forms a bucket.
            if (beatEvent.getKeyDown() > from + ((span > 0L) ? span : 5000L) && buckets.size() > 0) {
                break;
            }
            if (beatEvent.getKeyDown() < from) {
                continue;
            }
            // With a period of 500.0, a beat at 1234 has phase 234, plus 10 gives 244, and 244 /
            // 21 * 21 = 231; a beat at 1240 lands in the same bucket.
            final long phase = ((long)(beatEvent.getKeyDown() % histogramBpm) + 10L) / 21L * 21L;
            if (!buckets.containsKey(phase)) {
                buckets.put(phase, new ArrayList<BeatEvent>());
            }
            buckets.get(phase).add(beatEvent);
        }
        ArrayList<BeatEvent> largest = new ArrayList<BeatEvent>();
        // Ties keep whichever bucket the HashMap yields first.
        for (final ArrayList<BeatEvent> bucket : buckets.values()) {
            if (bucket.size() > largest.size()) {
                largest = bucket;
            }
        }
        // A lone best bucket gives no consensus, so every scanned beat is pooled instead, in a new
        // list.
        if (largest.size() < 2) {
            largest = new ArrayList<BeatEvent>();
            final Iterator<ArrayList<BeatEvent>> bucketIterator = buckets.values().iterator();
            while (bucketIterator.hasNext()) {
                largest.addAll(bucketIterator.next());
            }
        }
        if (largest.size() > 0) {
            // In debug mode, only the beats that shape the result are flagged, and paintMarkers
            // highlights them.
            if (BeatGridOverlay.debugMode) {
                final Iterator<BeatEvent> beatIterator = this.beats.iterator();
                while (beatIterator.hasNext()) {
                    beatIterator.next().debug = false;
                }
            }
            final long keyDown = largest.get(0).getKeyDown();
            long deviationSum = 0L;
            for (final BeatEvent member : largest) {
                // This maps each offset from the first member into [-P/2, P/2), negative offsets
                // too. With P = 500 an offset of 490 gives (740 % 500) - 250 = -10. Each term
                // is truncated to long when added.
                deviationSum += ((member.getKeyDown() - keyDown + histogramBpm / 2.0) % histogramBpm + histogramBpm) % histogramBpm - histogramBpm / 2.0;
                if (BeatGridOverlay.debugMode) {
                    member.debug = true;
                }
            }
            // The start is the first member moved by the mean wrapped deviation. Members 1000,
            // 1520 and 2010 with period 500 give deviations 0, 20 and 10, a mean of 10, and a
            // start of 1010.
            gridStart = keyDown + Math.round((double) deviationSum / largest.size());
        }
        // A negative start, which a large negative mean deviation can give, is reported as no
        // result.
        if (gridStart >= 0L) {
            return new BeatGridResult(gridStart, histogramBpm);
        }
        return null;
    }
    
    /**
     * Reports a change only when the position moves to a new view-zoom step. With view zoom 4,
     * positions 10000 and 10001 both give frame 2500, so the second call returns false.
     */
    protected final boolean hasPositionChanged() {
        long frame;
        if ((frame = (long)(this.getPlayPosition(true) / this.view.getZoom() + 0.5)) == this.lastFrame) {
            return false;
        }
        this.lastFrame = frame;
        return true;
    }
    
    /**
     * Segments whose paint returns false count as idle, and the closest idle one is remembered;
     * among painted segments, the farthest one is remembered. After the overlays are drawn, one
     * segment is moved to the edge of the painted coverage and queued for rendering.
     */
    protected final void paintBeats(final Graphics2D graphics2D) {
        final long playPosition = this.getPlayPosition(true);
        WaveformSegment nearestIdle = null;
        WaveformSegment farthestPainted = null;
        long nearestDistance = Long.MAX_VALUE;
        long farthestDistance = 0L;
        final WaveformSegment[] markers;
        final int length = (markers = this.markers).length;
        for (int i = 0; i < length; ++i) {
            final WaveformSegment segment;
            final long distance = (segment = markers[i]).distanceFrom(playPosition);
            if (!segment.paint(graphics2D, playPosition, this.top, this.height)) {
                if (distance >= nearestDistance) {
                    continue;
                }
                nearestIdle = segment;
                nearestDistance = distance;
            }
            else {
                if (distance <= farthestDistance) {
                    continue;
                }
                farthestPainted = segment;
                farthestDistance = distance;
            }
        }
        graphics2D.setColor(this.theme.highlight);
        // Two-pixel highlight line just left of splitX, marking the play position.
        graphics2D.fillRect(this.view.splitX - 2, this.top, 2, this.height);
        if (this.player.hasFile()) {
            this.paintMarkers(graphics2D, playPosition);
            this.paintCuePoints(graphics2D, playPosition);
            this.paintLoop(graphics2D, playPosition);
        }
        // extend the covered range ahead of and behind the play position across painted segments
        long aheadEnd = playPosition;
        // The backward search starts 512 view-zoom steps behind the play position.
        long behindStart = playPosition - (long)(512.0 * this.view.getZoom() + 0.5);
        int aheadSettled = 0;
        int behindSettled = 0;
        // Repeats until a full pass moves neither edge, so chains of adjoining painted segments
        // extend the coverage as far as they reach.
        while (aheadSettled == 0 || behindSettled == 0) {
            behindSettled = 1;
            aheadSettled = 1;
            for (final WaveformSegment segment : this.markers) {
                if (segment != null && segment.isPainted()) {
                    if (segment.isInWindowAhead(aheadEnd)) {
                        aheadEnd = segment.getEnd();
                        aheadSettled = 0;
                    }
                    if (segment.isInWindowBehind(behindStart)) {
                        behindStart = segment.getStart();
                        behindSettled = 0;
                    }
                }
            }
        }
        // If nothing painted reaches past the play position, every segment positioned after it is
        // marked unpainted, so that stale content ahead is not reused.
        if (aheadEnd == playPosition) {
            final WaveformSegment[] segments;
            final int segmentCount = (segments = this.markers).length;
            for (int index = 0; index < segmentCount; ++index) {
                final WaveformSegment segment;
                if ((segment = segments[index]).getPosition() > playPosition) {
                    segment.clearPainted();
                }
            }
        }
        WaveformSegment candidate = nearestIdle;
        // Without an idle segment, the farthest painted one is reused, but only if it is not
        // visible at the play position.
        if (nearestIdle == null && farthestPainted != null && !farthestPainted.isVisibleAt(playPosition)) {
            candidate = farthestPainted;
        }
        // The segment goes to the ahead edge when that edge is on screen, or else to the behind
        // edge. If neither edge is visible, the closest idle segment is still placed at the ahead
        // edge.
        if (this.isVisibleAt(aheadEnd, playPosition)) {
            nearestIdle = candidate;
        }
        else if (this.isVisibleAt(behindStart, playPosition)) {
            nearestIdle = candidate;
            aheadEnd = behindStart;
        }
        if (nearestIdle != null) {
            nearestIdle.setPosition(aheadEnd);
            this.view.enqueueSegment(nearestIdle);
        }
    }
    
    /**
     * Bar lines are two pixels wide in the full alert color; other beats are one pixel wide with
     * alpha 191. On an accelerated view each line gets a one-pixel shade at x.
     */
    private void paintMarkers(final Graphics2D graphics2D, final long position) {
        final Color alert = this.theme.alert;
        final Color alertWithAlpha = this.theme.alertWithAlpha(191);
        graphics2D.setColor(this.theme.alert);
        int beatNumber = 0;
        if (this.anchorIndex >= 0) {
            // The anchor gets beat index 0, so indices counted from it are multiples of 4 on bar
            // starts.
            beatNumber = -this.anchorIndex;
        }
        else if (this.windowStart > 0L && this.beats.size() > 1) {
            // estimate the bar anchor from the average beat interval
            final long keyDown;
            final int lastIndex;
            // With no anchor, one is estimated from the mean interval. First beat 1000, last 9000
            // and 16 intervals give 500; windowStart 3200 gives (2200 + 500) / 500 = 5, so the
            // beat at 3500 becomes bar start 0.
            final long interval = (this.beats.get(lastIndex = this.beats.size() - 1).getKeyDown() - (keyDown = this.beats.get(0).getKeyDown())) / lastIndex;
            beatNumber = -(int)((this.windowStart - keyDown + interval) / interval);
            // This stores the estimate in anchorIndex, which turns it into the anchor for later
            // paints and for getBeatGroupAfter; a negative value is raised in steps of 4.
            for (this.anchorIndex = -beatNumber; this.anchorIndex < 0; this.anchorIndex += 4) {}
        }
        // Time units per pixel; leftEdge is the time that maps to x = 0.
        final double msPerPixel = this.view.getZoom() * this.zoom;
        final int height = this.height;
        final int top = this.top;
        final long leftEdge = position - (long)(this.view.splitX * msPerPixel);
        // binary search for the first beat left of the visible area
        int i = 0;
        // Descending steps move i only onto beats left of leftEdge, so drawing starts near the
        // left edge instead of at beat 0. The steps add up to at most size - 1, which keeps every
        // index in range; an empty list skips the search and the loop.
        int step = this.beats.size() >> 1;
        while (step > 0) {
            if (this.beats.get(i + step).getKeyDown() < leftEdge) {
                i += step;
            }
            step >>= 1;
        }
        int beatIndex = beatNumber + i;
        while (i < this.beats.size()) {
            final long keyDown;
            final long offset = (keyDown = this.beats.get(i).getKeyDown()) - position;
            // Stops at the first beat that maps to the right edge or beyond, or that lies after a
            // positive windowEnd.
            if (this.view.splitX + (int)(offset / msPerPixel + ((offset < 0L) ? -0.5 : 0.5)) >= this.view.width || (this.windowEnd > 0L && keyDown > this.windowEnd)) {
                break;
            }
            final int x;
            // Beats before the anchor, with a negative index, are drawn only inside the window.
            if ((x = this.view.splitX + (int)(offset / msPerPixel + ((offset < 0L) ? -0.5 : 0.5))) >= -1 && (beatIndex >= 0 || keyDown >= this.windowStart)) {
                if (beatIndex >= 0 && beatIndex % 4 == 0) {
                    if (this.view.isAccelerated()) {
                        graphics2D.setColor(BeatGridOverlay.shadeColor);
                        graphics2D.fillRect(x, top, 1, height);
                        graphics2D.setColor(alert);
                    }
                    graphics2D.fillRect(x - 2, top, 2, height);
                }
                else {
                    if (this.view.isAccelerated()) {
                        graphics2D.setColor(BeatGridOverlay.shadeColor);
                        graphics2D.fillRect(x, top, 1, height);
                        graphics2D.setColor(alertWithAlpha);
                    }
                    graphics2D.fillRect(x - 1, top, 1, height);
                }
            }
            // Debug marks flagged by detectBeatGrid with an 11-pixel band centered on the beat.
            if (BeatGridOverlay.debugMode && this.beats.get(i).debug) {
                graphics2D.setColor(new Color(2147418367, true));
                graphics2D.fillRect(x - 1 - 5, top, 11, height);
            }
            ++i;
            ++beatIndex;
        }
    }
    
    /**
     * Returns early when the loop lies wholly off screen. A non-accelerated view gets a two-pixel
     * strip along the band's bottom, or at y 0 when the band starts at the top. An accelerated
     * view tints the band with the shade's alpha and shades both edges. Both cases then draw edge
     * lines with three-pixel caps.
     */
    private void paintLoop(final Graphics2D graphics2D, final long position) {
        if (!this.showLoop || this.loopStart < 0L || this.loopEnd <= this.loopStart) {
            return;
        }
        final long endOffset = this.loopEnd - position;
        final int endX;
        if ((endX = this.view.splitX + (int)(endOffset / this.view.getZoom() / this.zoom + ((endOffset < 0L) ? -0.5 : 0.5))) < -1) {
            return;
        }
        final long startOffset = this.loopStart - position;
        final int startX;
        if ((startX = this.view.splitX + (int)(startOffset / this.view.getZoom() / this.zoom + ((startOffset < 0L) ? -0.5 : 0.5))) >= this.view.width) {
            return;
        }
        // The right side is clipped to the view width; the left may run negative, which Graphics2D
        // clips.
        final int loopWidth = Math.min(endX, this.view.width) - startX;
        if (!this.view.isAccelerated()) {
            graphics2D.setColor(this.theme.positive);
            graphics2D.fillRect(startX, (this.top > 0) ? (this.top + this.height - 2) : 0, loopWidth, 2);
        }
        else {
            graphics2D.setColor(this.theme.positiveWithAlpha(BeatGridOverlay.shadeColor.getAlpha()));
            graphics2D.fillRect(startX, this.top, loopWidth, this.height);
            graphics2D.setColor(BeatGridOverlay.shadeColor);
            graphics2D.fillRect(startX - 3, this.top, 4, this.height);
            graphics2D.fillRect(endX - 3, this.top, 4, this.height);
        }
        graphics2D.setColor(this.theme.positive);
        graphics2D.fillRect(startX, this.top, 3, 1);
        graphics2D.fillRect(startX, this.top + this.height - 1, 3, 1);
        graphics2D.fillRect(endX - 2 - 3, this.top, 3, 1);
        graphics2D.fillRect(endX - 2 - 3, this.top + this.height - 1, 3, 1);
        graphics2D.fillRect(startX - 2, this.top, 2, this.height);
        graphics2D.fillRect(endX - 2, this.top, 2, this.height);
    }
    
    /**
     * Each cue is a two-pixel line, offset two pixels left of its time, with eight-pixel caps at
     * the top and bottom. Off-screen cues on the left are skipped, and the loop ends at the first
     * cue past the right edge.
     */
    private void paintCuePoints(final Graphics2D graphics2D, final long position) {
        if (!this.showCues) {
            return;
        }
        graphics2D.setColor(this.theme.cursor);
        for (final Long cue : this.cuePoints) {
            final long offset = cue - position;
            final int x;
            if ((x = this.view.splitX + (int)(offset / this.view.getZoom() / this.zoom + ((offset < 0L) ? -0.5 : 0.5)) - 2) >= this.view.width) {
                break;
            }
            if (x < -1) {
                continue;
            }
            if (this.view.isAccelerated()) {
                graphics2D.setColor(BeatGridOverlay.shadeColor);
                graphics2D.fillRect(x - 1, this.top, 4, this.height);
                graphics2D.setColor(this.theme.cursor);
            }
            graphics2D.fillRect(x - 3, this.top, 8, 1);
            graphics2D.fillRect(x - 3, this.top + this.height - 1, 8, 1);
            graphics2D.fillRect(x, this.top, 2, this.height);
        }
    }
    
    /**
     * Counts a time as visible from -(512 / zoom) pixels up to the view width: at zoom 2 the left
     * margin is -256, and at 0.5 it is -1024.
     */
    private boolean isVisibleAt(final long time, final long position) {
        final long offset = time - position;
        final int x;
        if ((x = this.view.splitX + (int)(offset / this.view.getZoom() / this.zoom + ((offset < 0L) ? -0.5 : 0.5))) > -(int)(512.0 / this.zoom) && x < this.view.width) {
            return true;
        }
        return false;
    }
    
    static {
        BeatGridOverlay.windowWidth = 512;
        BeatGridOverlay.markerCount = 12;
        shadeColor = new Color(1073741824, true);
        BeatGridOverlay.debugMode = false;
    }
    
    /**
     * Requires a non-null player, which is used right away for its channel id. The constructor
     * fills the segment pool and registers for beat updates as its last step.
     */
    public BeatGridOverlay(final WaveformPanel2 view, final AudioData player, final boolean mirrored, final ColorScheme theme) {
        this.waveformHandle = 0L;
        this.scale = -1.0f;
        this.zoom = 1.0;
        this.windowActive = true;
        this.windowStart = -1L;
        this.windowEnd = -1L;
        this.beats = new ArrayList<BeatEvent>();
        this.anchorIndex = -1;
        this.showCues = true;
        this.cuePoints = new ArrayList<Long>();
        this.showLoop = true;
        this.loopStart = -1L;
        this.loopEnd = -1L;
        this.lastNanoTime = -1L;
        this.lastPlayPosition = -1L;
        this.logger = Logger.getLogger(this.getClass().getName());
        this.lastFrame = -1L;
        this.view = view;
        this.player = player;
        this.mirrored = mirrored;
        this.theme = theme;
        this.markers = new WaveformSegment[BeatGridOverlay.markerCount];
        int i = 0;
        while (true) {
            final int index = i;
            final WaveformSegment[] markers = this.markers;
            if (index >= markers.length) {
                break;
            }
            markers[i] = new WaveformSegment(this, view);
            ++i;
        }
        PlayerNative.addBeatTrackQueueListener(this.player.getChannelId(), this);
    }

    /** The waveform follows a seek to the position, in ms (same as {@link #setPosition(long)}). */
    public final void seek(final long position) {
        setPosition(position);
    }
}
