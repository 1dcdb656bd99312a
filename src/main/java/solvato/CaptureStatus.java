/*
 * Delegates every call to one Stopwatch, so the many names act on one timer: the start family
 * prints an optional line and resets the start point, the print family writes text with the
 * elapsed time, and finish or release only call the stopwatch's stop. Elapsed output means
 * something only after a start; mark and show simply restart the timer.
 */
package solvato;

/**
 * Timing probe of the start, the skin, the library and the shutdown: a {@link Stopwatch}
 * (milliseconds, or nanoseconds when nanos is set) under the names its users call, with its
 * output going to standard output as the stopwatch's does.
 */
public final class CaptureStatus {

    /**
     * The only state, shared by all methods, so mark or show resets what every later print
     * measures.
     */
    private final Stopwatch watch;

    public CaptureStatus() {
        // Milliseconds unless nanos is asked for.
        this(false);
    }

    public CaptureStatus(boolean nanos) {
        watch = new Stopwatch(nanos);
    }

    /** Starts (or restarts) timing. */
    public final void start() {
        watch.start();
    }

    /** Prints the text, then starts timing. */
    public final void start(String text) {
        // Printed before the timer starts, so the printing itself is not counted.
        System.out.println(text);
        watch.start();
    }

    public final void begin() {
        start();
    }

    public final void begin(String text) {
        start(text);
    }

    /** Same as begin(text). */
    public final void showMessage(String text) {
        start(text);
    }

    /** Restarts timing for the next step (see elapsedText). */
    public final void mark() {
        watch.start();
    }

    /** Time since start or mark, as "[n ms]". */
    public final String elapsedText() {
        return watch.formatElapsed();
    }

    public final String getSummary() {
        return watch.formatElapsed();
    }

    /** Prints the text with the time since the start. */
    public final void stop(String text) {
        watch.printDuration(text);
    }

    public final void finish(String text) {
        watch.printDuration(text);
    }

    public final void end(String text) {
        watch.printDuration(text);
    }

    public final void report(String text) {
        watch.printDuration(text);
    }

    /** Prints the text with the time since the start (end of a job). */
    public final void printPrompt(String text) {
        watch.printDuration(text);
    }

    /** Takes the end time without printing. */
    public final void finish() {
        watch.stop();
    }

    public final void release() {
        watch.stop();
    }

    /** Prints the text with the time since the start, and goes on timing. */
    public final void print(String text) {
        // Unlike stop or report, builds the line itself from formatElapsed instead of calling the
        // stopwatch's print.
        System.out.println(text + " " + watch.formatElapsed());
    }

    /** Prints a step of a longer job with the time so far. */
    public final void setStatus(String text) {
        System.out.println(text + " " + watch.formatElapsed());
    }

    /** Same as start() (GroupLoadWorker times the sorted load of a group). */
    public final void show() {
        watch.start();
    }

    /** Prints the text with the time since the start. */
    public final void setMessage(String text) {
        watch.printDuration(text);
    }

    /** Prints the detail line of the current step, if any. */
    public final void setDetail(String text) {
        // Blank text counts as none; printed lines are indented by two spaces to sit under the
        // step line.
        if (text != null && text.trim().length() > 0) {
            System.out.println("  " + text);
        }
    }
}
