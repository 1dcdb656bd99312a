/*
 * Integer value of one master equalizer band, read and written by the master section.
 */
package solvato;

/**
 * A fader of the master equalizer (one band) as the master section stores and restores it.
 */
public interface EqFader {

    int getValue();

    void setValue(int value);
}
