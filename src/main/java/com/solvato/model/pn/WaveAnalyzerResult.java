/*
 * Holds the output of one analysis. The caller sets only the target buffer; the BPM and the beat
 * list have getters but no setters, so they change only when the analysis writes them.
 */
package com.solvato.model.pn;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * What PlayerNative.AnalyzeData hands back: the caller's direct target buffer, filled with four
 * bytes per pixel, and, with beat tracking, the BPM and the beat events (BeatEvent, by time in
 * ms). The native code writes the fields.
 */
@SuppressWarnings("rawtypes")
public class WaveAnalyzerResult {

    private ByteBuffer targetBuffer;
    private double bpm;
    /**
     * A raw list, hence the warning suppression. Readers cast the elements to BeatEvent, and the
     * field stays null until beat tracking has filled it.
     */
    private ArrayList beatEvents;

    public ByteBuffer getTargetBuffer() {
        return targetBuffer;
    }

    /**
     * The buffer must be a direct one: the engine writes into it.
     */
    public void setTargetBuffer(ByteBuffer targetBuffer) {
        this.targetBuffer = targetBuffer;
    }

    /**
     * 0 until beat tracking has run.
     */
    public double getBPM() {
        return bpm;
    }

    public ArrayList getBeatEvents() {
        return beatEvents;
    }
}
