package solvato;

import java.util.logging.Level;

/**
 * Class UncaughtExceptionLogger. Catches unhandled exceptions if they occur and writes them into the log file.
 */
final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler
{

    private BugReporter bugReporter;

    /**
     * Constructor.
     *
     * @param aBugReporter The owning BugReporter.
     */
    UncaughtExceptionLogger (BugReporter aBugReporter)
    {
    } // end constructor()

    /**
     * Method uncaughtException.
     *
     * @param t - The thread on which the exception occurred.
     * @param e - The unhandled exception.
     * @see java.lang.Thread.UncaughtExceptionHandler#uncaughtException(java.lang.Thread, java.lang.Throwable)
     */
    @Override
    public final void uncaughtException (Thread t, Throwable e)
    {
        // Uses the static logger assigned in initLogging. This handler is installed only after
        // that assignment, so the logger is set when this runs.
        BugReporter.logger.log(Level.WARNING, "Unhandeled Exception", e);
    } // end uncaughtException()

} // end class UncaughtExceptionLogger
