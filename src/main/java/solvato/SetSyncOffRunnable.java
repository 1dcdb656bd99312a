/*
 * When run, calls setAllExpanded(false) on the FileArchiveTree given to the constructor.
 */
package solvato;

final class SetSyncOffRunnable implements Runnable {

	//--- instance variables ---
	private FileArchiveTree tree;
	private FaderRouteHandler route;

	//--- constructor ---
	SetSyncOffRunnable(FaderRouteHandler handler, FileArchiveTree fileTree) {
		tree = fileTree;
	}

	@Override
	public final void run() {
		tree.setAllExpanded(false);
	}
}
