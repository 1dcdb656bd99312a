/*
 * addSample writes into a fixed array at next and wraps around, while count grows up to the
 * capacity. Every statistic reads only the first count slots, which hold exactly the stored
 * samples, in slot order rather than arrival order.
 */
package solvato;

import java.util.Arrays;

/**
 * The last {@code capacity} samples of a running value (a ring buffer) and their mean, root mean
 * square and trimmed mean. Only samples actually added count: two samples 2 and 4 in a buffer
 * of 200 have the mean 3. Used to smooth tap tempos, jog speeds and copy-time estimates.
 */
public final class RunningStatistics {

    /** How many of the smallest and of the largest samples trimmedMean() leaves out. */
    public int trimCount = 1;

    /**
     * While lastSample is 0 or more, a sample farther than this from lastSample is taken as
     * lastSample. lastSample starts negative (no clamping).
     */
    public int tolerance = 5;
    /**
     * This is set from outside, and any value of 0 or above turns on the clamp in addSample.
     */
    public double lastSample = -1;

    private final double[] samples;
    private int next;
    private int count;

    public RunningStatistics(int capacity) {
        // A zero capacity would make the modulo in addSample divide by zero.
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity must be positive: " + capacity);
        }
        samples = new double[capacity];
    }

    public void addSample(double value) {
        // Example: with lastSample 120 and tolerance 5, 127 is stored as 120 and 124 is stored as
        // is; lastSample itself is not updated here.
        if (lastSample >= 0 && Math.abs(value - lastSample) > tolerance) {
            value = lastSample;
        }
        samples[next] = value;
        // Example with capacity 3: after four samples next is 1, and the fourth sample overwrote
        // slot 0, the oldest.
        next = (next + 1) % samples.length;
        if (count < samples.length) {
            count++;
        }
    }

    /** Forgets every sample. */
    public void clear() {
        Arrays.fill(samples, 0d);
        next = 0;
        count = 0;
    }

    private double[] current() {
        // Copying only count slots keeps unused slots out of the averages before the buffer fills,
        // and lets trimmedMean sort without disturbing the ring.
        return Arrays.copyOf(samples, count);
    }

    /** The mean of the samples; 0 when there is none. */
    public double mean() {
        if (count == 0) return 0;
        double sum = 0;
        for (double v : current()) sum += v;
        return sum / count;
    }

    /** The root mean square of the samples; 0 when there is none. */
    public double rms() {
        if (count == 0) return 0;
        double sum = 0;
        for (double v : current()) sum += v * v;
        return Math.sqrt(sum / count);
    }

    /**
     * The mean without the trimCount smallest and trimCount largest samples; while there are too
     * few samples for that, the plain mean.
     */
    public double trimmedMean() {
        // With trimCount 1 this needs at least three samples: for 1, 9, 4, 100 the sorted middle
        // is 4 and 9, giving 6.5.
        if (count <= 2 * trimCount) return mean();
        double[] sorted = current();
        Arrays.sort(sorted);
        double sum = 0;
        for (int i = trimCount; i < count - trimCount; i++) sum += sorted[i];
        return sum / (count - 2 * trimCount);
    }
}
