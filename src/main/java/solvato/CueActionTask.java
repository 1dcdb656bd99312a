/*
 * A Runnable that asks the file archive panel to remove files for its deck index when run.
 */
package solvato;

final class CueActionTask implements Runnable {
	private CueActionHandler handler;
	private int deckIndex;

	CueActionTask(CueActionHandler cueActionHandler, int deckIndex) {
		this.deckIndex = deckIndex;
	}

	@Override
	public final void run() {
		FileArchivePanel.getInstance().removeFilesFromWidget(this.deckIndex);
	}
}
