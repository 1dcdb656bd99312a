/*
 * Run on the event thread by TrackLoadTask2 when a load fails: shows the load-error message over
 * the main window, with the failed track's path replacing "$1" in the resource text.
 */
package solvato;

final class LoadErrorDialogRunnable implements Runnable {
	private TrackLoadTask2 parent;
	
	LoadErrorDialogRunnable(TrackLoadTask2 loadTask) {
		parent = loadTask;
	}

	public final void run() {
        String title = ComponentFactory.getResources().getText("errors/jdialog[@id='load_file']/title");
        String msg = ComponentFactory.getResources().getText("errors/jdialog[@id='load_file']/message").replace("$1", parent.track.getPath());
        FrameAccess.showMessage(MainWindow2.getInstance(), 400,
                msg,
                title, 0);
    }
}
