/*
 * Represents one numbered playlist and hands storage and ordering to a Playlist store that it
 * creates in its constructor. Order is kept as a float key in each Track's gain: append puts a
 * track last, and insertAt and moveTo take a key from the store's middlePosition. The add, clear
 * and remove operations call the inherited setChanged/notifyObservers only when the store reports
 * success, and a batch notifies once. insertAt, append, moveTo and moveTrackTo never notify. The
 * methods after the marker comment forward other names to the methods above.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PlaylistModel extends PlaylistStorage{
	private Playlist store;
	private Logger logger=Logger.getLogger(getClass().getCanonicalName());
	/**
	 * Taken from the store once, in the constructor. The field is read only by indexOfTrack.
	 */
	private ArrayList tracks;
	private int playlistId;
	private static int modeSequential=1;
	private static int modeRepeat=2;
	private static int modeRandom=3;
	private static int modeSingle=4;
	
	public PlaylistModel(int playlistID) {
		this.playlistId=playlistID;
		// The store is built with this model as its back reference before its file list is read
		// into tracks.
		store=new Playlist(this);
		tracks=store.getFiles();
	}
	
	
	private Playlist getStore() {
		return store;
	}
	
	public final void init() {
		store.init();
	}
	public final int getPlaylistId() {
		return this.playlistId;
	}
	private boolean addToStore(Track m) {
		return store.insert(m);
	}
	
	public final void addFile(File f) {
		
	try {
		if (false) {
			throw new IOException();
		}
		// Single-file adds go through the directory path with hidden files excluded.
		this.addFiles(f,true);
	} catch (IOException e) {
		logger.log(Level.WARNING, "", e);
	}
	
}

/**
 * Directories in the listing are skipped. The returned result is true if any file was added.
 * The logged count also includes directories.
 */
public final boolean addFiles(File directory,boolean excludeHidden) {
	boolean result=false;
	ArrayList files=FileListing.listFiles(directory,excludeHidden);
	ListIterator it=files.listIterator();
	while(it.hasNext())
	{
		File f=(File)it.next();
		if(!f.isDirectory())
		{
			Track m=new Track(f);
			// The non-short-circuit & runs both the archive add and the store insert for every
			// file. So A (true, true) followed by B (false, true) still leaves result true,
			// because |= keeps any earlier success.
			result|=FileArchive.getInstance().addToDatabase(m)&addToStore(m);
		}
		
	}
	// Observers get one notification per batch, not one per file.
	if(result==true)
	{
		logger.finest(" "+files.size()+" added to playerN-playlist "+playlistId);
		setChanged();
		notifyObservers();
	}
	return result;
}
public final boolean addTrack(Track track) {
	boolean result=addToStore(track);
	if(result==true)
	{
		logger.finest("File "+track+" added to db.");
		setChanged();
		notifyObservers();
	}
	return result;
}

public final void insertAt(Track track,float position) {
	Playlist store=this.store;
	Track m=track;
	// The key the store computes for the requested position becomes the track's sort key. Nothing
	// is notified here.
	m.setGain(store.middlePosition(position));
	store.insert(m);
}

public final boolean addTracks(ArrayList tracks) {
	return false;
}

public final boolean insertTrack(Track track, int position) {
	return false;
}

public final boolean insertTracks(ArrayList tracks, int position) {
	return false;
}

public final void moveTo(Track track,float position,int length) {
	Playlist store=this.store;
	Track m=track;
	int len=length;
	float seekSeconds=position;
	float length2=m.formatLengthSeconds();
	m.setGain(store.middlePosition(seekSeconds));
	store.updatePosition(m,length2,getPlayerId());
}

public final boolean append(Track file) {
	Playlist store=this.store;
	Track m=file;
	// The key is one past the current maximum, so the track sorts last. For example, a maximum of
	// 4.0 gives 5.0.
	m.setGain(store.maxPosition()+1);
	boolean result=store.insert(m);
	if(result==true)
	logger.finest("File "+file+" added to db.");
	return result;
}


public final void moveTrackTo(Track track, int position) {
	Playlist store=this.store;
	Track m=track;
	store.placeAt(m,position);
}

public final boolean reset() {
	return clear();
}
public final boolean clear() {
	boolean res=store.clear();
	if(res)
	{
		setChanged();
		notifyObservers();
	}
	return res;
}


public final boolean contains(Track t) {
	return store.contains(t);
}

public final boolean containsFile(Track3 m) {
	return (store.containsFile(m ));
}
public final int indexOfTrack(Track t) {
	// compare by sequence number while searching
	int mode=Track.identityMode;
	// Track.identityMode is static, so the switch changes equals/hashCode for every Track while
	// the search runs. The saved mode is put back right after. The result is -1 when no entry
	// matches.
	Track.identityMode=2;
	int result=tracks.indexOf(t);
	Track.identityMode=mode;
	return result;
}

public final ArrayList getFiles() {
	return this.store.getFiles();
}
private Track3 findByName(String filename) {
	return store.getFile(filename);
}
private Track3 trackAtTime(float time) {
	return this.store.nextFile(time);
}
private Track3 trackAfterTime(float time) {
	return this.store.previousFile(time);
}
private Track3 trackBeforeTime(float time) {
	return this.store.getFileAt(time);
}




public final int size() {
	return store.size();
}
private float getRating() {
	return store.maxPosition();
}

public final boolean setSize(int size,int i) {
	return false;
}
private boolean transferTrack(Track t,PlaylistModel destination) {
	
	
	// A successful update first notifies the destination's observers and then this model's own.
	boolean result=destination.store.update(t);
	if(result==true)
	{
		destination.setChanged();
		destination.notifyObservers();
	}
	boolean result2=result;
	if(result==true)
	{
		setChanged();
		notifyObservers();
	}
	return result2;
}

public final boolean remove(Track track) {

	boolean result=store.remove(track);
	if(result==true)
	{
		setChanged();
		notifyObservers();
	}
	return result;
}
private boolean removeFromStore(Track t) {
	// Observers are notified only when store.update reports success.
	boolean result=store.update(t);
	if(result==true)
	{
		setChanged();
		notifyObservers();
	}
	return result;
}
private boolean unsupported() {
	logger.warning("Not implemented");
	return false;
}
public final boolean removeFile(Track3 m) {
	boolean result=store.removeFile(m);
	if(result==true)
	{
		setChanged();
		notifyObservers();
	}
	return result;
}
/**
 * total is true if any remove succeeded.
 */
public final boolean removeTracks(Track[] files) {
	boolean total=false;
	for(int i=0;i<files.length;i++)
		total|=store.remove(files[i]);
	if(total==true)
	{
		setChanged();
		notifyObservers();
	}
	return total;
}

public final void saveAs(File f) {
	PlaylistIO io=new PlaylistIO();
	
	// The store's current list is written to f through a new PlaylistIO.
	io.writePlaylist(store.getFiles(),f,0);
}

public final void setFlag(boolean selected) {
}
public final void updateTrack(Track track, int index) {
}
public final void updateTracks(ArrayList tracks, int i) {
}


	public final void commit() {
	}
	private static void clearState() {
	}


	public final void refresh() {
	}


	public final void releaseTrack(Track file) {
	}


	public final void release() {
	}

    // ----- the members of PlaylistStorage this list has under another name -----

    public final boolean insert(Track track, int to) {
        // Each member below forwards unchanged to one method above and adds no logic of its own.
        return insertTrack(track, to);
    }

    public final boolean insertAll(ArrayList tracks, int startingAt) {
        return insertTracks(tracks, startingAt);
    }

    public final boolean addAll(ArrayList tracks) {
        return addTracks(tracks);
    }

    public final boolean saveTo(File file, boolean selected) {
        // The selected flag is ignored, and the result is true whatever the write does.
        saveAs(file);
        return true;
    }

    public final void setRelativeVolume(Track track, float value) {
        insertAt(track, value);
    }

    public final void setKeyAndRating(Track track, float value, int count) {
        moveTo(track, value, count);
    }

    public final boolean add(Track track) {
        return addTrack(track);
    }

    public final void setPosition(Track track, int position) {
        moveTrackTo(track, position);
    }

    public final boolean refreshTrack(Track track) {
        return append(track);
    }

    public final boolean addOuterTrack(Track3 track) {
        return containsFile(track);
    }

    public final ArrayList getTracks() {
        return getFiles();
    }

    public final int getTrackCount() {
        return size();
    }

    public final int getCurrentIndex() {
        return getPlaylistId();
    }

    public final void persist() {
        commit();
    }

    public final void load() {
        init();
    }

    public final void trackChanged(Track track) {
        releaseTrack(track);
    }

    public final boolean removeOuterTrack(Track3 track) {
        return removeFile(track);
    }

    public final boolean addRawTracks(Track[] tracks) {
        return removeTracks(tracks);
    }

    public final int indexOf(Track track) {
        return indexOfTrack(track);
    }

    public final void moveTrack(Track track, int position) {
        updateTrack(track, position);
    }

    public final boolean moveTracks(ArrayList tracks, int startingAt) {
        updateTracks(tracks, startingAt);
        return true;
    }

    public final boolean move(int from, int to) {
        return setSize(from, to);
    }

    public final void close() {
        release();
    }

    public final void setModified(boolean modified) {
        setFlag(modified);
    }
}
