package solvato;

/**
 * Settings of the small digital clocks (browser bar). They follow the clock widget's first
 * digital style: the detailed form (seconds shown, antialiased) goes with the 12-hour clock.
 */
public final class ClockSettings {

    private ClockSettings() {
    }

    /** True when the clock shows seconds and is antialiased: where the system uses a 12-hour clock. */
    public static boolean isDetailed() {
        return ClockFormat.uses12HourClock();
    }
}
