/*
 * A Runnable, queued on the event thread by the header button's mouse listener, that fetches the
 * debug console frame via getInstance and shows it.
 */
package solvato;

final class OpenDialogTask implements Runnable {
	private FileArchiveMouseListener2 listener;

	OpenDialogTask(final FileArchiveMouseListener2 _listener) {
		super();
	}

	/**
	 * Shows the console frame.
	 */
	@Override
	public final void run() {
		DebugConsoleFrame console = DebugConsoleFrame
				.getInstance();
		console.setVisible(true);
	}
}
