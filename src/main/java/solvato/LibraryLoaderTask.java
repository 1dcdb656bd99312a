package solvato;

/**
 * Loads the library and builds the scanner for it.
 */
final class LibraryLoaderTask implements Runnable {
	private ImportDialog owner;

	LibraryLoaderTask(ImportDialog importDialog) {
		this.owner = importDialog;
	}

	public final void run() {
		owner.importer.load();
		// Built only after load returns, from the filled libraryData.
		owner.libraryScanner = new LibraryScanner(owner.libraryData);
	}
}
