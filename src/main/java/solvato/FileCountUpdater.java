/*
 * Sets the owning panel's cache info label to the file count alone, so 3 gives "(3 Files)";
 * cacheInfoLabel must already be assigned when it runs.
 */
package solvato;

final class FileCountUpdater implements Runnable {
	
	// enclosing instance
	private ExtrasPanel owner;
	
	// current file count
	private int count;

	// -------------------------------------------------
	FileCountUpdater(ExtrasPanel owner, int count) {
		this.owner = owner;
		this.count = count;
	}
		
	// -------------------------------------------------
	@Override
	public final void run() {
		owner.cacheInfoLabel.setText(String.format("(%d Files)", count));
	}
}
