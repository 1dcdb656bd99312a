package solvato;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Table over Track3 rows, with selection, sorting, column sizing and scrolling.
 */
public interface TableView {

	public abstract void setModelRow(Track3 track);

	public abstract Track3[] getRows();

	public abstract Track3 getRow(int index);

	public abstract int rowAtPoint(Point point);

	public abstract int getRowHeight();

	public abstract List getColumns(boolean includeHidden);

	public abstract int columnAtPoint(Point point);

	public abstract Point getLocation();

	public abstract void requestFocus();

	/**
	 * View rows may be sorted, so indexes must be converted before they are used against the
	 * model.
	 */
	public abstract int convertRowIndexToModel(int viewRowIndex);

	public abstract int convertRowIndexToView(int modelRowIndex);

	public abstract Point getLocationOnScreen();

	public abstract int indexOfTrack(Track3 track);

	public abstract Rectangle getBounds();

	public abstract int getWidth();

	public abstract void repaint();

	public abstract void clearSelection();

	public abstract void selectRow(int row);

	public abstract int getSelectedRow();

	public abstract void setSelectionEnabled(boolean enabled);

	public abstract void setEditable(boolean editable);

	public abstract void refreshRows();

	public abstract void addM3uPlaylistsFromDialog();

	public abstract void sortRows();

	public abstract void expandAll();

	public abstract void scrollToTop();

	public abstract void scrollToBottom();

	public abstract void fitColumns();

	public abstract void packColumns();

	public abstract boolean hasFocus();

	public abstract ArrayList getModelTracks();

	public abstract void setSortingEnabled(boolean enabled);

	public abstract int getRowCount();

	/** The table's model. */
	public abstract javax.swing.table.AbstractTableModel getTrackModel();

	// The add and remove actions, under the names the library table (TrackTable) implements them.

	public abstract void removeAllFiles(boolean playNext);

	public abstract void onQueueEvent(boolean playNext);

	public abstract void deleteFilesFromDisk();

	/** Add audio files (file chooser). */
	public abstract void triggerMainAction();

	/** Add tracks from the iTunes library. */
	public abstract void importFromItunes();

	/** Add the tracks of an audio CD. */
	public abstract void showDialog();

	/** Add iTunes playlists: the library table offers nothing here (its own body is empty). */
	public default void doNothing() {
	}

	/** Add the audio files of folders. */
	public abstract void reloadView();

	/** Show the file information (tags) of the selected tracks. */
	public abstract void showId3Dialog();

	// The same actions under the names AddButtonMenu and RemoveButtonMenu call.

	public default void removeAllTracks(boolean playNext) {
		removeAllFiles(playNext);
	}

	public default void removeSelected(boolean playNext) {
		onQueueEvent(playNext);
	}

	/** The remove buttons of the library search bar (FilterToggleListener) and of the wish list (WishListRemoveListener). */
	public default void removeSelectedTracks(boolean playNext) {
		removeSelected(playNext);
	}

	public default void setRowsLocked(boolean playNext) {
		removeSelected(playNext);
	}

	public default void deleteSelected() {
		deleteFilesFromDisk();
	}

	public default void addAudioFilesFromDialog() {
		triggerMainAction();
	}

	public default void addM3uPlaylists() {
		addM3uPlaylistsFromDialog();
	}

	public default void addCdTracks() {
		showDialog();
	}

	public default void addFilesFromChooser() {
		reloadView();
	}

	public default void addItunesPlaylists() {
		doNothing();
	}
}
