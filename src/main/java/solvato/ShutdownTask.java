package solvato;

import java.awt.Cursor;

/**
 * Shutdown procedure.
 */
final class ShutdownTask implements Runnable
{
	// the owning view
	private FaCheckerFrame owner;

	/**
	 * Default constructor.
	 */
	ShutdownTask(FaCheckerFrame owner) {

		// set the owning view
		this.owner = owner;
	}

	/**
	 * Run the shutdown procedure.
	 */
	@Override
	public final void run() {

		// set the wait cursor
		owner.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// show the debug dialog
		BugReporter.getInstance().showDebugDialog();

		// set the cursor to default
		owner.frame.setCursor(Cursor.getDefaultCursor());

		// exit code
		System.exit(0);
	}
}
