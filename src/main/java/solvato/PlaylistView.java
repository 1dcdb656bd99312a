/*
 * Read access to a playlist view: its tracks, count, storage model, current and selected track,
 * renderer and track table, plus refresh and reload actions.
 */
package solvato;

import javax.swing.table.TableCellRenderer;

public interface PlaylistView {

	public Track[] getTracks();

	public abstract int getTrackCount();
	
	public abstract PlaylistStorage getModel();

	public abstract Track getCurrentTrack();
	
	public abstract int getSelectedIndex();
	
	public abstract TableCellRenderer getCellRenderer();
	
	public abstract void refresh();

	public abstract void reload();

	/** The table that shows the tracks. */
	public abstract AbstractTrackTable getTrackList();

	/** Same as {@link #getTrackList()}. */
	public abstract AbstractTrackTable getTrackTable();

}
