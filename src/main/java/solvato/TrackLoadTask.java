/*
 * A Runnable that asks the file archive panel to play from a row for its deck index.
 */
package solvato;

final class TrackLoadTask implements Runnable {
	private TrackLoadHandler handler;
	private int deckIndex;

	TrackLoadTask(TrackLoadHandler trackLoadHandler, int deckIndex) {
		this.deckIndex = deckIndex;
	}

	@Override
	public final void run() {
		FileArchivePanel.getInstance().playFromRow(this.deckIndex);
	}
}
