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

	public abstract void moveTracks(final ArrayList outerRows, final int startingAt);

	public abstract boolean move(final int position1, final int position2);

	public abstract void close();

	public abstract void setModified(final boolean in);
}
