/*
 * Holds a detected beat grid: the first beat time and the beat period in ms, plus sync and display
 * tempos derived from that period, with a readable summary.
 */
package solvato;

public final class BeatGridResult {

    public long firstBeat;
    public double periodMs;    // beat period in ms
    public double syncBpm;
    public double displayBpm;

    private BeatGridResult(final BeatGridResult r) {
        this(r.firstBeat, r.periodMs, r.syncBpm, r.displayBpm);
    }

    public BeatGridResult() { }

    public BeatGridResult(final long firstBeat) {
        // A value of -1 marks the period and both tempos as unknown.
        this(firstBeat, -1, -1, -1);
    }

    public BeatGridResult(final long firstBeat, final double periodMs) {
        // Both tempos are 60000 divided by the period, so a 500 ms period gives 120 BPM.
        this(firstBeat, periodMs, 60. * 1000 / periodMs, 60. * 1000 / periodMs);
    }

    private BeatGridResult(final long firstBeat, final double periodMs, final double syncBpm, final double displayBpm) {
        this.firstBeat = firstBeat;
        this.periodMs = periodMs;
        this.syncBpm = syncBpm;
        this.displayBpm = displayBpm;
    }

    @Override
    public final String toString() {
        // Rounds the tempo to two decimals: a period of 469 ms gives round(12793.18) / 100, which
        // is 127.93 BPM.
        return firstBeat + " ms, " + Math.round(
                60. * 1000 * 100 / periodMs) / 100.0 + " BPM (sync " + syncBpm + " BPM, display " + displayBpm + " BPM)";
    }
}
