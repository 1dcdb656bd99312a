package solvato;

import java.io.File;
import java.util.ArrayList;

/**
 * Playlist backend shared by the table models. As an observable, it lets PlaylistTableModel reload
 * its rows on each notification.
 */
public abstract class PlaylistStorage extends SuppressibleObservable
{

	/**
	 * A true result is what makes PlaylistTableModel fire its moved event. Nothing is fired on
	 * false.
	 */
	public abstract boolean insert(final Track track, final int to);

	/**
	 * A true result makes PlaylistTableModel fire its moved event, with target indexes counted
	 * from startingAt.
	 */
	public abstract boolean insertAll(final ArrayList lastAdded, final int startingAt);

	public abstract boolean addAll(final ArrayList outerRows);

	public abstract void refresh();

	public abstract boolean saveTo(final File file, final boolean selected);

	public abstract boolean contains(final Track track);

	public abstract void setRelativeVolume(final Track track, final float relativeVolume);

	public abstract void setKeyAndRating(final Track track, final float key, final int rating);

	public abstract boolean add(final Track track);

	public abstract void setPosition(final Track track, final int newPosition);

	public abstract boolean clear();

	public abstract boolean reset();

	public abstract boolean refreshTrack(final Track track);

	public abstract boolean addOuterTrack(final Track3 outerTrack);

	/**
	 * PlaylistTableModel uses this list directly as its rows, so an index in it is a model row
	 * index.
	 */
	public abstract ArrayList getTracks();

	public abstract int getTrackCount();

	public abstract int getCurrentIndex();

	public abstract void persist();

	public abstract void load();

	public abstract boolean remove(final Track track);

	public abstract void trackChanged(final Track track);

	public abstract boolean removeOuterTrack(final Track3 outerTrack);

	public abstract boolean addRawTracks(final Track[] rawTracks);

	public abstract int indexOf(final Track track);

	public abstract void addFile(final File nextRawFile);

	public abstract void moveTrack(final Track track, final int newPosition);

	public abstract boolean moveTracks(final ArrayList outerRows, final int startingAt);

	public abstract boolean move(final int position1, final int position2);

	public abstract void close();

	public abstract void setModified(final boolean in);

	/**
	 * Adds the files of the directory (and its subdirectories) to the list.
	 *
	 * @return whether files were added
	 */
	public abstract boolean addFiles(File directory, boolean excludeHidden);

	// ----- the names the two playlists give the members above -----

	/** Same as {@link #addAll}. */
	public boolean addTracks(ArrayList tracks) {
		return addAll(tracks);
	}

	/** Same as {@link #saveTo(File, boolean)} for the whole list. */
	public void exportPlaylist(File file) throws java.io.IOException {
		saveTo(file, false);
	}

	/** Same as {@link #setRelativeVolume}. */
	public void setTrackGain(Track track, float value) {
		setRelativeVolume(track, value);
	}

	/** Same as {@link #setKeyAndRating}. */
	public void setTrackGainAt(Track track, float value, int count) {
		setKeyAndRating(track, value, count);
	}

	/** Same as {@link #add}. */
	public boolean addTrack(Track track) {
		return add(track);
	}

	/** Same as {@link #setPosition}. */
	public void setTrackPosition(Track track, int position) {
		setPosition(track, position);
	}

	/** Same as {@link #reset}. */
	public boolean isReady() {
		return reset();
	}

	/** Same as {@link #addOuterTrack}. */
	public boolean containsItem(Track3 track) {
		return addOuterTrack(track);
	}

	/** Same as {@link #addOuterTrack}. */
	public boolean containsFile(Track3 track) {
		return addOuterTrack(track);
	}

	/** Same as {@link #getTrackCount}. */
	public int size() {
		return getTrackCount();
	}

	/**
	 * DJ play order starts again from the deck's loaded track: it moves to the top of this list
	 * (as the deck list does after a load in DJ mode, and the wait list's reorderPlayerTracks).
	 */
	public void resetPlayOrder() {
		Track loaded = AppRegistry.getInstance().getPlayer(getPlayerNumber()).getTrack();
		if (loaded != null && contains(loaded) && indexOf(loaded) != 0) {
			moveTrack(loaded, 0);
		}
	}

	/** Same as {@link #getCurrentIndex}. */
	public int getPlayerNumber() {
		return getCurrentIndex();
	}

	/** Same as {@link #persist}. */
	public void savePositions() {
		persist();
	}

	/** Same as {@link #load}. */
	public void shuffle() {
		load();
	}

	/** Same as {@link #remove}. */
	public boolean removeTrack(Track track) {
		return remove(track);
	}

	/** Same as {@link #trackChanged}. */
	public void discard(Track track) {
		trackChanged(track);
	}

	/** Same as {@link #removeOuterTrack}. */
	public boolean removeItem(Track3 track) {
		return removeOuterTrack(track);
	}

	/**
	 * Takes the entry out of the list (as {@link #removeTrack(Track)}); with notify the observers
	 * (the list's table) are told when it was there (RemovePlayedRunnable: a played track leaves
	 * the deck's list).
	 */
	public boolean removeItem(Track track, boolean notify) {
		boolean removed = removeTrack(track);
		if (removed && notify) {
			fireDataChanged();
		}
		return removed;
	}

	/** Appends a library file as a new entry, without telling the observers (see {@link #fireDataChanged()}). */
	public boolean addFile(Track3 file) {
		return add(Track.wrap(file));
	}

	/** Appends library files (Track3) as new entries and tells the observers once. */
	public boolean addFiles(ArrayList files) {
		boolean added = addAll(Track.wrapAll(files));
		fireDataChanged();
		return added;
	}

	/** Same as {@link #addFile(Track3)}. */
	public boolean appendFile(Track3 file) {
		return addFile(file);
	}

	/** The list's name in the log: its number (the player number or playlist id, {@link #getCurrentIndex()}). */
	public String getName() {
		return String.valueOf(getCurrentIndex());
	}

	/** Tells the observers (the list's table) that entries changed. */
	public void fireDataChanged() {
		setChanged();
		notifyObservers();
	}

	/** For a library file (Track3): whether the list holds it, as {@link #addOuterTrack}. */
	public boolean contains(Track3 track) {
		return addOuterTrack(track);
	}

	/** For a library file (Track3): takes it out of the list, as {@link #removeOuterTrack}. */
	public boolean remove(Track3 track) {
		return removeOuterTrack(track);
	}

	/** Same as {@link #addRawTracks}. */
	public boolean removeTracks(Track[] tracks) {
		return addRawTracks(tracks);
	}

	/** Same as {@link #move}. */
	public boolean moveIndex(int from, int to) {
		return move(from, to);
	}

	/** Same as {@link #close}. */
	public void flush() {
		close();
	}

	/** Same as {@link #setModified}. */
	public void setSuppressed(boolean modified) {
		setModified(modified);
	}

	/** Same as {@link #getCurrentIndex()}. */
	public int getPlayerIndex() {
		return getCurrentIndex();
	}

	/** Same as {@link #indexOf(Track)}: the position of the track in the list, or -1. */
	public int countBefore(Track track) {
		return indexOf(track);
	}

	// ----- names other classes call -----

	/** Same as {@link #insert}: puts the track at the position (-1 appends). */
	public boolean insertTrack(Track track, int to) {
		return insert(track, to);
	}

	/** Same as {@link #insert}. */
	public boolean addTrack(Track track, int to) {
		return insert(track, to);
	}

	/** Same as {@link #getCurrentIndex()}. */
	public int getPlayerId() {
		return getCurrentIndex();
	}

	/** Same as {@link #getTracks()}. */
	public ArrayList getItems() {
		return getTracks();
	}

	/** Same as {@link #getCurrentIndex()}: the list's number (PlayListTable.getSelectedCount). */
	public int getCount() {
		return getCurrentIndex();
	}
}
