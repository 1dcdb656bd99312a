/*
 * Measures intervals with either the wall clock in milliseconds or System.nanoTime, chosen once by
 * the nanos flag. start() records startTime, and every read through elapsed() moves endTime to the
 * current clock, so repeated reads keep growing until start() runs again. The formatting methods
 * all go through elapsed() and convert nanoseconds to milliseconds before building text. The
 * printing methods write to standard output.
 */
package solvato;

import java.math.BigDecimal;

/**
 * Stopwatch counting milliseconds, or nanoseconds when nanos is set; output goes to standard
 * output.
 */
public final class Stopwatch
{

    private long startTime;
    private long endTime;
    /**
     * Fixed at construction; the two clocks are never mixed, because startTime and endTime are
     * always read from the same one.
     */
    private boolean nanos = false;

    public Stopwatch()
    {
    }

    public Stopwatch(boolean nanos)
    {
        this.nanos = nanos;
    }

    /**
     * Until this runs, startTime is 0 and elapsed() returns the raw clock value.
     */
    public final void start()
    {
        if (nanos)
        {
            // nanoTime has an arbitrary origin, so its readings mean something only as differences
            // taken in the same run.
            startTime = System.nanoTime();
        } else
        {
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * Prints, then restarts timing, so successive calls measure back-to-back intervals.
     */
    public final void printAndReset(String text)
    {
        // The text is printed on its own, without any duration.
        print(text);
        start();
    }

    public final void printDuration(String text)
    {
        elapsed();
        // For the text "Load" and 250 ms elapsed, this prints "Load - Duration: [250 ms]";
        // formatElapsed reads the clock once more.
        print(text + " - Duration: " + formatElapsed());
    }

    public final long getElapsedTime()
    {
        // Unlike formatElapsed, this returns the raw difference: nanoseconds when nanos is set
        // (for example 250000000 for a quarter second) and milliseconds otherwise.
        return elapsed();
    }

    /**
     * Takes the end time; getElapsedTime and getElapsed measure again from the start.
     */
    public final void stop()
    {
        // Nothing is frozen here; the value computed is discarded, and the next read moves endTime
        // again.
        elapsed();
    }

    /**
     * Takes the end time and prints the text with the duration.
     */
    public final void stop(String text)
    {
        printDuration(text);
    }

    public final String getElapsed()
    {
        return formatElapsed();
    }

    public final String formatElapsed()
    {
        String text = "";
        if (nanos)
        {
            // Nanoseconds divided by 1,000,000 so both modes show milliseconds.
            text = new StringBuilder("[").append(String.valueOf(elapsed() / 1000000L)).append(" ms]").toString();
        } else
        {
            // Milliseconds need no conversion, so 1500 shows as "[1500 ms]"; in nanos mode the
            // division truncates, so 1999999 ns shows as "[1 ms]".
            text = new StringBuilder("[").append(String.valueOf(elapsed())).append(" ms]").toString();
        }
        return text;
    }

    private String formatClock()
    {
        long l = elapsed();
        if (nanos)
        {
            l = l / 10000000L;
        }
        return String.format(" %02d:%02d:%02d", new Object[]
                {
                        Long.valueOf(l / 1000L / 60L), Long.valueOf(l / 1000L % 60L), Long.valueOf(l / 10L % 100L)
                });
    }

    /**
     * Each call moves endTime to now; the unit follows the nanos flag.
     */
    public final long elapsed()
    {
        if (nanos)
        {
            endTime = System.nanoTime();
        } else
        {
            endTime = System.currentTimeMillis();
        }
        // Each call rewrites endTime, so two reads in a row give different results while the watch
        // runs; the difference is in the unit of the mode.
        return endTime - startTime;
    }

    private String formatRemaining(double percent)
    {
        long longElapsed = elapsed();
        if (nanos)
        {
            longElapsed /= 1000000L;
        }
        // A zero percentage gives an empty string instead of an estimate.
        if (percent != 0.0D)
        {
            // remaining time extrapolated from the elapsed time and the percentage done
            long remaining = (long) (longElapsed / percent * 100D) - longElapsed;
            // e.g. 30000 ms elapsed at 25 percent: 30000 / 25 * 100 - 30000 = 90000 ms remaining,
            // shown as 00:01:30.
            BigDecimal minutes = new BigDecimal(remaining / 60000D % 60D);
            // Rounding mode 4 is ROUND_HALF_UP, so seconds round to the nearest whole.
            BigDecimal seconds = new BigDecimal(remaining / 1000D % 60D).setScale(0, 4);
            String result = String.format("%02d:%02d:%02d", new Object[]
                    {
                            Long.valueOf(remaining / 3600000L),
                            Integer.valueOf(minutes.intValue()),
                            Integer.valueOf(seconds.intValue())
                    });
            result = new StringBuilder(" (hh:mm:ss) ").append(result).toString();
            return result;
        }
        return "";
    }

    private static void print(String s)
    {
        System.out.println(s);
    }

    private static void runProfile()
    {
        Stopwatch prof = new Stopwatch(false);
        prof.printAndReset("Prof Start");
        for (int i = 0; i < 2; i++)
        {
            if (i > 0)
                System.out.println(i + "  getExpectedRemainingTime  " + prof.formatRemaining(i / 2D));

            if (i > 10)
            {
                break;
            }
            try
            {
                Thread.sleep(100);
            } catch (InterruptedException ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
