/*
 * Holds one constant and cannot be instantiated. DEFAULT_DELAY casts the default setting's
 * normalizerFadeTime to an int, dropping any fractional milliseconds.
 */
package solvato;

import com.solvato.widgets.master.agc.AGCSetting;

/**
 * The normalizer fade time ("delay") of the AGC, in milliseconds, as the advanced AGC panel's
 * fade time slider starts it: the fade time of the default AGC setting.
 */
final class DelaySlider {

    /** Default normalizer fade time in ms (that of AGCSetting.DEFAULT, the "Party" preset). */
    static final int DEFAULT_DELAY = (int) AGCSetting.DEFAULT.normalizerFadeTime;

    private DelaySlider() {
    }
}
