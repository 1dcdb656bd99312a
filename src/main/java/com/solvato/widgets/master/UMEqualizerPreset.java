/*
 * A plain int array of band values, sized at construction, with no range check on the values it
 * holds.
 */
package com.solvato.widgets.master;

/**
 * A preset of the master equalizer as its preset files hold it: the value of each band, in
 * band order.
 */
public class UMEqualizerPreset {

    private int[] bandValues;

    /** An empty preset (used when a preset file is read). */
    public UMEqualizerPreset() {
        // Zero bands, giving an empty array.
        this(0);
    }

    /** A preset of the given number of bands, all at 0. */
    public UMEqualizerPreset(int bands) {
        // A negative count throws NegativeArraySizeException.
        bandValues = new int[bands];
    }

    /** The band values; the array is the preset's own, so writing into it changes the preset. */
    public int[] getBandValues() {
        return bandValues;
    }

    @Override
    public String toString() {
        // Example: bands 0, 3 and -2 print UMEqualizerPreset[0, 3, -2].
        return "UMEqualizerPreset" + java.util.Arrays.toString(bandValues);
    }
}
