package solvato;

final class FileCountSizeUpdater implements Runnable {
	
	// enclosing instance
	private ExtrasPanel owner;

	// current file count
	private int count;
	
	// disk space in bytes taken up by the cached files
	private long totalSize;

	// -------------------------------------------------
	FileCountSizeUpdater(ExtrasPanel owner, int count, long totalSpace) {
		this.owner = owner;
		this.count = count;
		this.totalSize = totalSpace;
	}
		
	// -------------------------------------------------
	@Override
	public final void run() {
		// Replaces the count-only text. For example, count 3 with totalSize 3500 shows both the
		// count and the formatted size.
		owner.cacheInfoLabel.setText(String.format("(%d Files, %s)", count, FileUtils2.formatSize(totalSize, 1)));
	}
}
