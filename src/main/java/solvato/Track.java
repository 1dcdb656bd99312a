package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.ListIterator;

/* playlist-specific entry wrapping a Track3 */
public class Track extends Track3{
	/**
	 * identityMode selects what equals and hashCode compare: 3 (the default) uses creation time, 2
	 * uses sequence, and 0 uses reference identity. Any other value falls back to Track3.
	 */
	private static int modeNone=0;
	private static int modeUnused=1;
	private static int modeIndex=2;
	private static int modeTimestamp=3;
	public static int identityMode=3;
	
	private int number=-1;
	private int sequence=-1;
	
	private float gain=0f;
	private long creationTime=0;
	private long lastPlayed2;
	private int position=-1;
	private String label;
	private long duration,startTime;
	
	private int flags=-1;
	private transient SoundPlayerPanel cachedInfo;
	
	
	public final void clearCache(SoundPlayerPanel panel) {
		cachedInfo=null;
		
	}
	
	
	public final long getTrackFormat() {
		return this.lastPlayed2;
	}
	
	
	public final int getTotalTracks() {
		return position;
	}
	
	
	
	public final void setPosition(int y) {
		this.position=y;
	}
	
	
	
	private String clearCachedImage() {
		return label;
	}
	private long regenerateKey() {
		return this.startTime;
	}
	public final long duplicate() {
		return this.duration;
	}
	
	public final void addCuePointAtEnd(long x) {
		this.lastPlayed2=x;
	}
	public final void setStartTime(long l) {
		startTime=l;
		
	}
	public final void setLabel(String z) {
		this.label=z;
	}
	public final void setDuration(long l) {
		duration=l;
	}

	
	/**
	 * A null input gives null. The copy gets a fresh creationTime, so in mode 3 it is not equal to
	 * its source.
	 */
	public static Track wrap(Track3 file)
	{
		if(file==null)
			return null;
		Track m=new Track();
		m.copyFrom(file);
		
		return m;
	}
	public static ArrayList wrapAll(ArrayList files)
	{
		ArrayList wrapped=new ArrayList();
		ListIterator it=files.listIterator();
		while(it.hasNext())
		{
			Track3 p=(Track3)it.next();
			Track m=Track.wrap(p);
			wrapped.add(m);
		}
		return wrapped;
	}
	/**
	 * Every element must be a Track, or the cast throws ClassCastException.
	 */
	public static ArrayList copyAll(ArrayList wrappers) {
		ArrayList wrapped=new ArrayList();
		ListIterator it=wrappers.listIterator();
		while(it.hasNext())
		{
			Track track=(Track)it.next();
			Track copy=Track.wrap(track);
			wrapped.add(copy);
		}
		return wrapped;
	}
	
	/**
	 * creationTime from nanoTime tells apart two entries for the same file under the default mode.
	 */
	public Track() {
		super();
		this.creationTime=System.nanoTime();
	}
	
	/** Declares FileNotFoundException for its callers, which skip an entry that fails (playlist entries, tag reads). */
	public Track(String fname) throws java.io.FileNotFoundException {
		super(fname);
		this.creationTime=System.nanoTime();
	}
	public Track(File path_name) {
		super(path_name);
		this.creationTime=System.nanoTime();
	}
	
	public Track(int mnumber) {
		super();
		this.number=mnumber;
		this.creationTime=System.nanoTime();
	
	}
	private Track(int mnumber,byte constructorMode) {
		super();
		this.number=mnumber;
		this.creationTime=System.nanoTime();
	}
	/**
	 * Unlike the byte overload, this one stores its second argument as the sequence.
	 */
	private Track(int mnumber,int constructorMode) {
		super();
		this.number=mnumber;
		this.sequence=constructorMode;
		this.creationTime=System.nanoTime();
	}
	
	public final int effectiveStartOffset() {
		return number;
	}
	public final void setNumber(int mnumber) {
		this.number=mnumber;
	}
	
	private int getFlags() {
		return flags;
	}
	private void setFlags(int flags2) {
		flags=flags2;
		
	}
	public final float formatLengthSeconds() {
		return gain;
	}
	
	
	public final void setGain(float f) {
		gain=f;
	}
	
	
	public final void setSequence(int value) {
		this.sequence=value;
	}
	
	private long getCreationTime() {
		return creationTime;
	}
	
	void setCreationTime(long mcreationTime) {
		creationTime=mcreationTime;
		
	}
	
	/**
	 * Modes 2 and 3 mix in the same field that equals compares, which keeps hashes consistent with
	 * equals. Changing identityMode while tracks sit in hashed collections changes their hashes.
	 */
	@Override
	public int hashCode() {
		int value=super.hashCode();
		switch(identityMode)
		{
		case 2:value^=this.sequence;break;
		case 3:value^=new Long(this.creationTime).hashCode();break;
		}
		return value;
	}
	
	
	@Override
	public boolean equals(Object with) {
		if(with instanceof Track)
		{
			Track other=(Track)with;
			switch(identityMode)
			{
			case 3:
				boolean result=(super.equals(with)&&this.creationTime==other.creationTime);
				return result;
			case 2:return (super.equals(with)&&this.sequence==other.sequence);
			case 0:return (this==with);
			}
		}
		// Non-Track arguments and unhandled modes fall back to Track3 equality.
		return super.equals(with);
				
	}


	

	public final String getName() {
		return getItemName();
	}

	/** The key of the archive file this entry plays. */
	public final String getFileId() {
		return getKey();
	}


	// The entry's values under the names the decks, lists and table models use.

	/** The player this entry is loaded into or assigned to, or null. */
	public final SoundPlayerPanel getAssignedPlayer() {
		return cachedInfo;
	}

	/** The player this entry is loaded into, or null. */
	public final SoundPlayerPanel getLoadedPlayer() {
		return cachedInfo;
	}

	public final int getSequence() {
		return sequence;
	}

	public final int getPosition() {
		return position;
	}

	/** Where playing starts, in milliseconds. */
	public final long getStartTime() {
		return startTime;
	}

	/** Copies the values of the archive file this entry plays. */
	public final void setTrackFile(Track3 file) {
		copyFrom(file);
	}

	/** Takes over the changed values of the archive file (same as setTrackFile). */
	public final void updateFrom(Track3 file) {
		copyFrom(file);
	}

	/** The entry's stored flags, as a deck takes them over for the loaded entry. */
	public final int getSettings() {
		return getFlags();
	}

	public final void setSettings(int value) {
		setFlags(value);
	}

	/** Where playing starts (same as getStartTime), as a deck takes it over for the loaded entry. */
	public final long getOptions() {
		return getStartTime();
	}

	public final void setOptions(long value) {
		setStartTime(value);
	}

	/** The text the remove confirmation names the entry by: its genre. */
	public final String getDescription() {
		return getGenre();
	}

	/** A new entry for the archive file; see wrap. */
	public static Track create(Track3 file) {
		return wrap(file);
	}

	public static Track from(Track3 file) {
		return wrap(file);
	}

	public static Track fromFile(Track3 file) {
		return wrap(file);
	}

	public static Track fromTrack(Track3 file) {
		return wrap(file);
	}

	public static ArrayList toTracks(ArrayList files) {
		return wrapAll(files);
	}

	/** The number of the list (player) the entry belongs to, -1 for none (see {@link #setNumber(int)}). */
	public final int getPlayerIndex() {
		return number;
	}

	/** Same as {@link #getPlayerIndex()}. */
	public final int getListIndex() {
		return number;
	}

	/** Same as {@link #setNumber(int)}. */
	public final void setListIndex(int listIndex) {
		setNumber(listIndex);
	}

	/** Same as {@link #setNumber(int)}: the list the entry belongs to (PlayListTable, from its getSelectedCount). */
	public final void setSelectedCount(int listIndex) {
		setNumber(listIndex);
	}

	/** A list entry holding a copy of the library file (see {@link Track3#copyOf(Track3)}). */
	public static Track copyOf(Track3 file) {
		return wrap(Track3.copyOf(file));
	}

	/** The entry's place in its list, kept where Playlist2.savePositions keeps it (setGain). */
	public final void setRowId(int row) {
		setGain(row);
	}
}
