package solvato;

/**
 * Focuses the group tree of the file archive.
 **/
final class ConsoleModeTask implements Runnable {

	private ConsoleModeHandler3 owner;
		
	/**
	 * Constructor.
	 **/
	ConsoleModeTask(final ConsoleModeHandler3 o) {
	}
	
	/**
	 * Called when the thread runs.
	 **/
	@Override
	public final void run() {
		final FileArchivePanel fa = FileArchivePanel.getInstance();
		final FileArchiveTree ft = fa.getGroupTree();
		// This runs on the event dispatch thread and reads only the singletons, not the handler
		// passed in.
		FocusCyclePolicy.getInstance().focusComponent(ft);
		
		return;
	}
}
