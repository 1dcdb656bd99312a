/*
 * When run, calls moveSelectionUp(false) on the FileArchiveTree given to the constructor.
 */
package solvato;

final class SetSyncOnRunnable implements Runnable {

	//--- instance variables ---
	private FileArchiveTree tree;
	private FaderRouteHandler route;

	//--- constructor ---
	SetSyncOnRunnable(FaderRouteHandler handler, FileArchiveTree fileTree) {
		tree = fileTree;
	}

	//--- node selection ---
	@Override
	public final void run() {
		tree.moveSelectionUp(false);
	}
}
