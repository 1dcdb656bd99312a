/*
 * Holds one constant, computed once when the class loads from the AGC default setting; the private
 * constructor means the class is never instantiated.
 */
package solvato;

import com.solvato.widgets.master.agc.AGCSetting;

/**
 * The compressor threshold of the AGC as the advanced AGC panel's threshold slider starts it:
 * the positive magnitude, in thousandths of a dB, of the default setting's threshold.
 */
final class ThresholdSlider {

    /** 12000 for the default setting's -12 dB. */
    static final int DEFAULT_THRESHOLD = Math.round(-AGCSetting.DEFAULT.compressorThreshold * 1000.0f);

    private ThresholdSlider() {
    }
}
