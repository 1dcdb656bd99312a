/*
 * A single-method contract, so any source of rates, such as an enum, can feed the engine.
 */
package solvato;

/**
 * An output sample rate as the engine takes it (PlayerNative.initAudioEngine): getValue is the
 * rate in Hz. SampleRate is one.
 */
public interface AudioFrequency {

    int getValue();
}
