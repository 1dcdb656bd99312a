/*
 * Holds one beat's time and bar-start mark. The time is fixed once the beat is constructed, the
 * first-beat mark can still be changed through its setter, and debug is a public field written
 * directly.
 */
package com.solvato.model.pn;

import java.io.Serializable;

/**
 * One beat found in a track by the engine's analysis: the time it falls on (keyDown, in ms from
 * the start of the track) and whether it is the first beat of a bar. debug marks the beats a
 * detection pass picked, for the beat grid's debug view.
 */
public class BeatEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Time of the beat, in ms from the start of the track. */
    private long keyDown;
    private boolean firstBeat;
    /** Set by the detection passes on the beats they picked; drawn in debug mode. */
    public boolean debug;

    /**
     * Leaves keyDown at 0 and the beat not marked as first.
     */
    public BeatEvent() {
    }

    public BeatEvent(long keyDown) {
        this.keyDown = keyDown;
    }

    public BeatEvent(long keyDown, boolean firstBeat) {
        this.keyDown = keyDown;
        this.firstBeat = firstBeat;
    }

    public final long getKeyDown() {
        return keyDown;
    }

    public final boolean isFirstBeat() {
        return firstBeat;
    }

    public final void setFirstBeat(boolean firstBeat) {
        this.firstBeat = firstBeat;
    }

    @Override
    public String toString() {
        // Example: a first beat at 1500 ms prints BeatEvent[1500, first]; other beats leave the
        // mark out.
        return "BeatEvent[" + keyDown + (firstBeat ? ", first" : "") + "]";
    }
}
