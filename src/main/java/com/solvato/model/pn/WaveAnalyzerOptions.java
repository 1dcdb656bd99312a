/*
 * Collects the settings of one analysis call. The option bits come in through the constructor and
 * everything else through setters; any value not set stays 0. There are no getters, because the
 * values are read by the code that runs the analysis.
 */
package com.solvato.model.pn;

/**
 * What PlayerNative.AnalyzeData computes and over which span: the option bits, the BPM search
 * range and precision, the analysed span in ms and the ms each target pixel covers. The native
 * code reads the fields.
 */
public class WaveAnalyzerOptions {

    /** Fill the target buffer with waveform data, four bytes per pixel. */
    public static final int UM_WAVEANALYZER_OPTION_WAVEDATA = 1;
    /** Track the beats: fills the result's beat events and BPM. */
    public static final int UM_WAVEANALYZER_OPTION_BEATTRACK = 2;

    /**
     * The option constants are separate bits, so 1 | 2 = 3 asks for the waveform and the beats in
     * one call.
     */
    private int options;
    private int bpmPrecision;
    private int minBPM;
    private int maxBPM;
    private int startCalcPositionMs;
    private int endCalcPositionMs;
    /**
     * Example: a span of 60000 ms at 100 ms per pixel covers 600 pixels, so at four bytes each the
     * target buffer needs 2400 bytes.
     */
    private double msPerPixel;

    public WaveAnalyzerOptions(int options) {
        this.options = options;
    }

    public void setBPMPrecision(int bpmPrecision) {
        this.bpmPrecision = bpmPrecision;
    }

    public void setMinBPM(int minBPM) {
        this.minBPM = minBPM;
    }

    public void setMaxBPM(int maxBPM) {
        this.maxBPM = maxBPM;
    }

    public void setStartCalcPositionMs(int startCalcPositionMs) {
        this.startCalcPositionMs = startCalcPositionMs;
    }

    public void setEndCalcPositionMs(int endCalcPositionMs) {
        this.endCalcPositionMs = endCalcPositionMs;
    }

    public void setMsPerPixel(double msPerPixel) {
        this.msPerPixel = msPerPixel;
    }
}
