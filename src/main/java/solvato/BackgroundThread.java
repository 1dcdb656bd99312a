/*
 * Runs an update check, passing false, on its own thread.
 */
package solvato;

/**
 * Kept as a Thread subclass so start runs the update check without blocking the caller.
 */
final class BackgroundThread extends Thread{
	private MainWindow2 owner;
	
	BackgroundThread(MainWindow2 w){
		
	}

	@Override
	public final void run() {
		UpdateChecker u = new UpdateChecker();
		// background update check
		u.checkForUpdates(false);
	}

}
