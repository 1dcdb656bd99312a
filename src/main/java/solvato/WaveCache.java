/*
 * Holds one batch of waveform columns together with the file, zoom and start they were computed
 * for, so a segment can tell whether it needs new data; byteAt gives bounded reads and reset
 * empties the batch.
 */
package solvato;

import java.nio.ByteBuffer;

/**
 * The waveform columns a {@link WaveformSegment} got from the engine (calcWaveForm), with what
 * they were computed for: the file (path and engine handle), the zoom (ms per column) and the
 * first position. Four signed bytes per column: peak left, peak right, RMS left, RMS right.
 */
final class WaveCache {

    /** The columns; a direct buffer the engine writes into. */
    ByteBuffer buffer;
    /** The number of bytes of the buffer that hold columns. */
    int capacity;
    /** The file the columns are of, "" for none. */
    String path = "";
    /** The engine's handle of the file. */
    long offset;
    /** ms per column. */
    double scale;
    /** The position of the first column, in ms. */
    long minFrame;

    /** The byte at the index, 0 past the columns held. */
    final byte byteAt(int index) {
        // Both bounds are checked, so a capacity set larger than the buffer still reads 0 instead
        // of throwing.
        if (buffer == null || index < 0 || index >= capacity || index >= buffer.capacity()) {
            return 0;
        }
        return buffer.get(index);
    }

    /** Forgets the columns, so nothing stale is drawn and the next request computes them again. */
    final void reset() {
        capacity = 0;
        path = "";
        offset = 0L;
        scale = 0.0;
        // A minFrame of -1 never equals the clamped start that a cache check compares with; the
        // buffer itself is kept, and a capacity of 0 makes every byteAt read 0.
        minFrame = -1L;
    }
}
