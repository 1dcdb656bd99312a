/*
 * Turns tap times into a tempo. Each tap after the first converts the gap since the previous tap
 * into beats per minute and adds it to a RunningStatistics history. The history's mean, rounded to
 * one decimal, becomes bpm. reset clears the history and timing but leaves bpm unchanged.
 */
package solvato;

public final class BpmTapper {

    private RunningStatistics history;
    private long lastTapMillis;
    boolean fresh = true;
    private int tapCount;
    public double bpm;

    public BpmTapper() {
        history = new RunningStatistics(200);
        history.trimCount = 2;
        history.tolerance = 5;
    }

    public final void tap() {
        long now = System.nanoTime() / 1000000;
        long delta = now - lastTapMillis;
        // A zero timestamp means no earlier tap, so the first tap only records its time. Example:
        // taps 500 ms apart give 60000 / 500 = 120.
        if (lastTapMillis != 0) {
            history.addSample(60000.0 / delta);
            if (fresh) {
                fresh = false;
            }
            bpm = ChunkHeader.roundDecimal(history.mean(), 1);
        }
        lastTapMillis = now;
        tapCount++;
    }

    public final void reset() {
        tapCount = 0;
        lastTapMillis = 0L;
        history.clear();
        fresh = true;
    }

    @SuppressWarnings("unused")
	private void setBpm(double bpm) {
    	this.bpm=bpm;
    }

    public final double getBpm() {
        return bpm;
    }

	public final boolean isFresh() {
		return fresh;
	}
}
