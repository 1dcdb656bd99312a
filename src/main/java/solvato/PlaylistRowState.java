/*
 * Holds per-row state for a waitlist table row; the constructor ignores its table argument and
 * sets nothing.
 */
package solvato;

final class PlaylistRowState {
	
	private WaitListTable table;

	private boolean loaded;
	
	public boolean selected = false;
	
	private boolean dirty;
	
	private int rowIndex;
	
	private Track track;

	public PlaylistRowState(WaitListTable playlistTable2) {
	}

}
