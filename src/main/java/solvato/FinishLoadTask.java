package solvato;

import java.awt.Cursor;

/**
 * Task that is to be run upon files loading complete.
 */
final class FinishLoadTask implements Runnable
{
	// the owning view
	private FaCheckerFrame owner;

	/**
	 * Default constructor.
	 */
	FinishLoadTask(FaCheckerFrame owner) {

		// set the owning view
		this.owner = owner;
	}

	/**
	 * Code that is to be run upon files loading complete.
	 *
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {

		// send a bug report for the log file
		BugReporter.getInstance();
		// The log file is sent as a bug report before the test is marked running and the wait
		// cursor is cleared.
		BugReporter.sendBugReport(BugReporter.getLogFilePath());

		// mark the test as running
		owner.setTestRunning(true);

		// set the default cursor
		owner.frame.setCursor(Cursor.getDefaultCursor());
	}
}
