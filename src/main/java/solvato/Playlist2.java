/*
 * Keeps the in-memory track list behind one player's playlist, with a Playlist backend built from
 * this object. The constructor creates the backend first and then calls reload, so the list starts
 * as whatever backend.getFiles returns. Edits to order (insert, move, remove, shuffle) change only
 * the in-memory list and the tracks' sequence numbers; addFiles, savePositions and the private
 * transfer helpers write through the backend. Observers hear of a change from addFiles,
 * notifyChanged and the private transfer helpers, while setModified only sets or clears the
 * changed flag. The second block of methods forwards PlaylistStorage's other names and the
 * table-facing names to the core operations.
 */
package solvato;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Playlist2 extends PlaylistStorage {

    private Playlist backend;
    public int playerNumber;
    /**
     * One logger per instance, named after the runtime class, so records from a subclass carry
     * that subclass's name.
     */
    private Logger logger = Logger.getLogger(getClass().getCanonicalName());
    private static int ModeOne = 1;
    private static int ModeTwo = 2;
    private static int ModeThree = 3;
    private static int ModeFour = 4;


    // Shuffles the list while keeping currently loaded tracks at their positions.
    @Override
    public final void setSuppressed(boolean suppressed) {
       
        // Maps each loaded track to the index it held before the shuffle; a track that is loaded
        // but not in this list gets no entry and is shuffled like any other.
        HashMap<Track, Integer> activeLocators = new HashMap();

        ArrayList<Track> loadedTracks = DualSoundPlayer.getInstance().getLoadedTracks();

        if (loadedTracks != null) {
            for (Track loadedTrack : loadedTracks) {
            	  int idx=tracks.indexOf(loadedTrack);
                if ( idx >= 0) {
                    activeLocators.put(loadedTrack, idx);
                }
            }
        }
        // After the shuffle each loaded track is swapped back to its old index. Example: [A,B,C,D]
        // with C loaded at 2 shuffles to [D,C,A,B]; C is found at 1 and swapped with 2, giving
        // [D,A,C,B]. Because the saved indices are distinct, a later swap never moves a track
        // already put back.
        Collections.shuffle(tracks);
        Set<Track> aTracks = activeLocators.keySet();
        for (Track track : aTracks) {
            Collections.swap(tracks, tracks.indexOf(track), activeLocators.get(track));
        }
    }

    @Override
    public final void shuffle() {
      setSuppressed(true);
    }

   
    /**
     * Replaced by the backend's list in reload, so any reference obtained from getTracks before a
     * reload points at the old list.
     */
    protected ArrayList tracks;

    public Playlist2(int n) {
        playerNumber = n;
        // The backend receives this object, and the list is filled from it right after, so reload
        // depends on the backend already existing.
        backend = new Playlist(this);
        tracks = new ArrayList<Track>();
        reload();
    }

    final Playlist getBackend() {
        return backend;
    }

    @Override
    public final void refresh() {
        backend.initStatements();
    }

    @Override
    public final int getPlayerNumber() {
        return playerNumber;
    }

    private boolean isAddable(Track f) {
        // Reports whatever the backend's insert returns; the in-memory list is not touched.
        return backend.insert(f);
    }

    public final void addFile(File f) {
        addFiles(f, true);
    }

    @Override
    public boolean addFiles(File f, boolean dupMatch3)  {
        boolean bluntSuccess = false;
        // FileListing expands f using the flag; directories in the result are skipped below, and
        // the logged count includes every listed entry, not just those that were added.
        ArrayList<File> files = FileListing.listFiles(f, dupMatch3);
        for (ListIterator<File> it = files.listIterator(); it.hasNext();) {
            File file = it.next();
            if (!file.isDirectory()) {
                Track item = new Track(file);
                // The non-short-circuit `&` runs backend.insert even when the archive add fails.
                // The result accumulates per file, so any added file decides the return value
                // and the notification.
                bluntSuccess |= FileArchive.getInstance().addTrack(item) & backend.insert(item);
            }
        }
        if (bluntSuccess) {
            logger.finest(" " + files.size() + " added to playerN-playlist " + playerNumber);
            setChanged();
            notifyObservers();
        }
        return bluntSuccess;
    }

    @Override
    public final boolean addTrack(Track track) {

        // Appends to the in-memory list only; the backend and the archive are not written, and no
        // observer is notified.
        boolean modeOneSuccess = appendTrack(track);

        return modeOneSuccess;
    }

    @Override
    public final void setTrackGain(Track track, float gain) {

        System.out.println("clear it! old code");

    }

    @Override
    public final void setTrackGainAt(Track track, float gain, int pos) {
        System.out.println("clear it! old code");
    }

    @Override
    public final void setTrackPosition(Track track, int pos2) {
        backend.setPosition(track, pos2);
        System.out.println("clear it! old code..");
    }

    private boolean clearList() {
        if (tracks != null) {
            tracks.clear();
        }
        return true;
    }

    @Override
    public final boolean clear()  {
        if (tracks != null) {
            tracks.clear();
        }
        return true;
    }

    @Override
    public final boolean isReady() {
        // Delegates to the backend's clear and reports its result; the in-memory list keeps its
        // tracks.
        return backend.clear();
    }

    @Override
    public final boolean contains(Track track) {
        return (tracks.contains(track));
    }

    @Override
    public final boolean containsItem(Track3 track) {
        // Guards both a null list and a null argument, unlike contains above, which calls the list
        // directly.
        if (tracks == null || track == null) {
            return false;
        } else {
            return (tracks.contains(track));
        }
    }

    public final boolean insertTrack(Track track, int insertIndex) {
        // -1 means append: the track gets sequence size-1. Any other index inserts there and sets
        // only that track's sequence.
        if (insertIndex == -1) {
            appendTrack(track);
        } else {
            insertAt(insertIndex, track);
        }
        return true;
    }

   
    public final void insertTracks(ArrayList tracks2, int insertIndex)   {

        // Appending leaves sequence numbers as they were; inserting at an index renumbers the
        // whole list so sequences match positions again. Example: [a0,b1] with [x,y] inserted at 1
        // becomes a0,x1,y2,b3.
        if (insertIndex == (-1)) {
           tracks.addAll(tracks2);
        } else {
            tracks.addAll(insertIndex, tracks2);
            renumber();
        }
       
    }

    public final void renumber()  {
        // Track.identityMode is static and shared; it is saved, set to 0 for the numbering pass
        // and restored, so the change is not seen by code that runs after renumber returns.
        int tmp = Track.identityMode;
        Track.identityMode = 0;
        ArrayList<Track> list = getTracks();
        int i = 0;
        for (Track track : list) {
            track.setSequence(i++);
        }
        Track.identityMode = tmp;
    }

    public void reload() {
        // Swaps in the list the backend returns rather than copying into the existing one.
        ArrayList<Track> newList = backend.getFiles();
        tracks = newList;
    }

    @Override
    public ArrayList getTracks() {
        return tracks;
    }

    @Override
    public final int size() {
        return tracks.size();
    }

    private boolean transferTo(Track f, Playlist2 dst) {

        boolean bluntSuccess = false;

        // Only the destination's backend is updated; both lists notify their observers, and only
        // on success.
        bluntSuccess = dst.backend.update(f);

        if (bluntSuccess) {
            dst.setChanged();
            dst.notifyObservers();
        }

        if (bluntSuccess) {
            setChanged();
            notifyObservers();
        }
        return bluntSuccess;
    }

   

    @Override
    public final boolean removeTrack(Track t) {

        boolean modeFourSuccess = false;
        // ArrayList.remove(Object) removes the first equal element and returns false when none is
        // found.
        modeFourSuccess = tracks.remove(t);
       
        return modeFourSuccess;
    }

    @Override
    public final boolean removeItem(Track3 t) {
        boolean modeFourSucess = true;
        modeFourSucess = tracks.remove(t);

        return modeFourSucess;
    }

    @Override
    public final void discard(Track track)    {
        tracks.remove(track);
    }

    @Override
    public final void flush() {

    }

    private boolean removeAt(int removeIndex) {
        // ArrayList.remove(int) throws for an index outside the list; the result is false only if
        // the stored element was itself null.
        Object remove = tracks.remove(removeIndex);
        boolean bluntSuccess = remove != null;
       
        return bluntSuccess;
    }

    public final boolean removeAllTracks(ArrayList tracks2) {
        boolean modeFourSuccess = false;

        // removeAll drops every occurrence of each given track and returns true if at least one
        // was removed.
        modeFourSuccess = tracks.removeAll(tracks2);
        
        return modeFourSuccess;

    }

    @Override
    public final boolean removeTracks(Track[] toRemove) {
        boolean modeFourSucess = true;
        // Every track is tried even after a miss; the result is true only if all were found.
        // Example: removing [a, x] where x is absent removes a and returns false.
        for (Track track : toRemove) {
            modeFourSucess &= tracks.remove(track);
        }
        return modeFourSucess;
    }

    @Override
    public final void exportPlaylist(File file) throws IOException {

       
        PlaylistIO util = new PlaylistIO();
        // Writes the current in-memory order; the third argument is passed as 0.
        util.writePlaylist(getTracks(), file,0);


    }

  
    public final boolean exportCsv(File file) {
        FileWriter fileWriter = null;
        CSVWriter csvWriter = null;

        try {

            fileWriter = new FileWriter(file);
            csvWriter = new CSVWriter(fileWriter);

            ArrayList<Track> tracks = getTracks();

            // The header row is written first, so every following row lines up under these column
            // names.
            csvWriter.writeNext(new String[]{QueueTableModel.COLUMN_POSITION, QueueTableModel.COLUMN_ARTIST, QueueTableModel.COLUMN_FILE_NAME,
                        QueueTableModel.COLUMN_TITLE, QueueTableModel.COLUMN_ALBUM, QueueTableModel.COLUMN_COMMENT, QueueTableModel.COLUMN_TEMPO, QueueTableModel.COLUMN_SECONDS,
                        QueueTableModel.COLUMN_DURATION, QueueTableModel.COLUMN_ID, QueueTableModel.COLUMN_GENRE, QueueTableModel.COLUMN_BEATS, QueueTableModel.COLUMN_KEY, QueueTableModel.COLUMN_RATING, QueueTableModel.COLUMN_TIME_SIGNATURE, QueueTableModel.COLUMN_BARS, QueueTableModel.COLUMN_PATH});

            // Positions in the file start at 1, while sequence numbers in the list start at 0.
            int pos = 1;

            for (Track track2 : tracks) {

                String[] dateEntry = new String[] {
                String.valueOf(pos++),
                				track2.getArtist(),
                				track2.getFileName(),
                				track2.getAlbum(),
                				track2.getTitle(),
                				track2.getComment(),
                				String.valueOf(track2.getTempo()),
                				track2.getSeconds(),
                				track2.getDurationText(),
                				String.valueOf(track2.getId()),
                				track2.getVersion(),
                				String.valueOf(track2.getBeats()),
                				track2.getKey(),
                				String.valueOf(track2.getRating()),
                   				track2.getTimeSignature() == null ? "" : track2.getTimeSignature().toString(), // none: empty, as the table shows it
                   				formatBeats(track2),
                				track2.getPath()
                							};
                csvWriter.writeNext(dateEntry);

            }

        } catch (IOException ioe) {
            // A failure while opening or writing returns false; failures while closing below are
            // only logged and the method still returns true.
            logger.log(Level.WARNING, "", ioe);
            return false;

        } finally {

            // Both writers are closed in finally so the file handle is released on the error path
            // as well.
            if (csvWriter != null) {
                try {
                    csvWriter.close();
                } catch (IOException ioe) {
                    logger.log(Level.WARNING, "", ioe);
                }
            }
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException ioe) {
                    logger.log(Level.WARNING, "", ioe);
                }
            }
        }
        return true;
    }

    private static String formatBeats(Track track) {
        String beatStr = "";
        // The cast applies before the division, so the beats are truncated and the result is whole
        // bars. Example: 130.7 beats in 4/4 gives 130 / 4 = 32. No time signature or beats of zero
        // or less give an empty string.
        if (   track.getTimeSignature()!=null && !(track.getBeats() <= 0.0)) {
        	int beats= (int) track.getBeats() / track.getTimeSignature().numerator;
            if ( beats <0 ) {
                beatStr = "";
            }
            else {
            beatStr = String.valueOf(beats);
         }
        }
        return beatStr;
    }

    private boolean removeFromModel(Track track) {
        boolean bluntSuccess = false;
        // The backend update decides success; observers are told only when it succeeds, and the
        // in-memory list is unchanged.
        bluntSuccess = backend.update(track);
        if (bluntSuccess) {

            setChanged();
            notifyObservers();
        }
        return bluntSuccess;


    }

    private static void notUsed(){
        System.out.println("mot used !!!!");
    }

    @Override
    public final int indexOf(Track track) {
            // The shared static mode is set to 2 just for this lookup and restored before
            // returning, so the lookup does not change the mode other code sees.
            int tmp = Track.identityMode;
            Track.identityMode = 2;
			int indexOf = tracks.indexOf(track);
			Track.identityMode = tmp;
			return indexOf;
    }

    private int swapTracks(Track track0, Track track1) {
        // Both indices are read before either set, so the two tracks trade places and each gets
        // its new sequence; the returned value is the new position of track0.
        int idx0 = tracks.indexOf(track0);
        int idx1 = tracks.indexOf(track1);
        setAt(idx1, track0);
        setAt(idx0, track1);
        return idx1;
    }

    private boolean appendTrack(Track track1) {
        if (track1 == null) {
            return false;
        } else {
            boolean bluntSuccess = false;
           
               // The sequence is set after the add so it equals the track's new index, size-1.
               bluntSuccess = tracks.add(track1);
               if (bluntSuccess) {
                track1.setSequence(tracks.size() - 1);
                }
            return bluntSuccess;
        }
    }

    private void insertAt(int pos, Track track1) {
        // Only the inserted track's sequence is set; tracks after it keep their old numbers until
        // renumber runs.
        track1.setSequence(pos);
        tracks.add(pos, track1);
    }

    private void setAt(int pos, Track track1) {
        tracks.set(pos, track1);
        track1.setSequence(pos);
    }

    public final boolean moveTrackTo(Track track1, int pos) {
        boolean bluntSuccess = true;
        // If the track is not in the list, nothing is inserted and false is returned; otherwise it
        // goes to pos, with -1 meaning the end.
        bluntSuccess &= tracks.remove(track1);
        if (bluntSuccess) {
            if (pos == -1) {
                appendTrack(track1);
            } else {
                insertAt(pos, track1);
            }
        }
        return bluntSuccess;
    }

    @Override
    public final boolean moveTracks(ArrayList tracks2, int toPos)  {
       boolean modeThreeSuccess = true;

                    // Every dragged track is removed first, so toPos is applied to the shortened
                    // list. Appending with -1 skips renumber; inserting renumbers all tracks.
                    for (Iterator it = tracks2.iterator(); it.hasNext();) {
                        Track track1 = (Track) it.next();
                        tracks.remove(track1);
                    }
                    if (toPos == -1) {
                        tracks.addAll(tracks2);
                    } else {
                        tracks.addAll(toPos, tracks2);
                        renumber();
                  }
             
       
        return modeThreeSuccess;
    }

    @Override
    public final boolean moveIndex(int fromPos, int toPos) {

        boolean bluntSuccess = true;
        // ArrayList.remove(int) throws for an index outside the list before the checks below are
        // reached.
        Track track1 = (Track) tracks.remove(fromPos);

        // Checked against the size after removal. For example, size 5 with toPos 7 becomes 5 and
        // appends. toPos equal to the size is kept and appends.
        if (toPos > tracks.size()) {

            toPos = tracks.size();
        }

        if (track1 == null) {
            return false;
        } else {

            if (toPos == -1) {
                appendTrack(track1);
            } else {
                insertAt(toPos, track1);
            }
        }
        return bluntSuccess;
    }

   

    @Override
    public final void savePositions()  {
     
        // The backend is emptied and refilled in list order; each track's list index is passed to
        // setGain before it is inserted.
        backend.clear();
        int i = 0;
        for (Track track : (ArrayList<Track>) tracks) {
            track.setGain(i++);
            backend.insert(track);
        }
        
    }


    // ----- the members of PlaylistStorage this list has under another name -----

    public final boolean insert(Track track, int to) {
        // Always reports true; insertTrack itself cannot report failure.
        insertTrack(track, to);
        return true;
    }

    public final boolean insertAll(ArrayList tracks, int startingAt) {
        insertTracks(tracks, startingAt);
        return true;
    }

    public final boolean addAll(ArrayList tracks) {
        insertTracks(tracks, -1);
        return true;
    }

    public final boolean saveTo(File file, boolean selected) {
        try {
            // An IOException from the export is logged and turned into false; the selected flag is
            // not used.
            exportPlaylist(file);
            return true;
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
            return false;
        }
    }

    public final void setRelativeVolume(Track track, float value) {
        setTrackGain(track, value);
    }

    public final void setKeyAndRating(Track track, float value, int count) {
        setTrackGainAt(track, value, count);
    }

    public final boolean add(Track track) {
        return addTrack(track);
    }

    public final void setPosition(Track track, int position) {
        setTrackPosition(track, position);
    }

    public final boolean reset() {
        return isReady();
    }

    public final boolean refreshTrack(Track track) {
        return addTrack(track);
    }

    public final boolean addOuterTrack(Track3 track) {
        // Only checks membership through containsItem; the track is not added.
        return containsItem(track);
    }

    public final int getTrackCount() {
        return size();
    }

    public final int getCurrentIndex() {
        // Returns the player number given to the constructor.
        return getPlayerNumber();
    }

    public final void persist() {
        savePositions();
    }

    public final void load() {
        // Loading here means shuffling, which keeps loaded tracks in place.
        shuffle();
    }

    public final boolean remove(Track track) {
        return removeTrack(track);
    }

    public final void trackChanged(Track track) {
        discard(track);
    }

    public final boolean removeOuterTrack(Track3 track) {
        return removeItem(track);
    }

    public final boolean addRawTracks(Track[] tracks) {
        // Removes the given tracks and reports whether all of them were found.
        return removeTracks(tracks);
    }

    public final void moveTrack(Track track, int position) {
        moveTrackTo(track, position);
    }

    public final boolean move(int from, int to) {
        return moveIndex(from, to);
    }

    public final void close() {
        flush();
    }

    /**
     * Flags the list as changed (Observable's changed flag) without telling the observers;
     * setSuppressed here is the shuffle, which a table refresh must not run.
     */
    public final void setModified(boolean modified) {
        if (modified) {
            setChanged();
        } else {
            clearChanged();
        }
    }

    // ----- the names the waitlist and wishlist tables call the members above by -----

    /** Same as {@link #moveIndex(int, int)}. */
    public final boolean moveEntry(int fromPos, int toPos) {
        return moveIndex(fromPos, toPos);
    }

    /** Same as {@link #moveIndex(int, int)}. */
    public final boolean updateRow(int fromPos, int toPos) {
        return moveIndex(fromPos, toPos);
    }

    /** Same as {@link #moveTrackTo(Track, int)}: puts the track at the position. */
    public final boolean canPlayAt(Track track, int pos) {
        return moveTrackTo(track, pos);
    }

    /** Same as {@link #removeAllTracks(ArrayList)}. */
    public final boolean removeAll(ArrayList tracks2) {
        return removeAllTracks(tracks2);
    }

    /** Same as {@link #addTrack(Track)}. */
    public final boolean addEntry(Track track) {
        return addTrack(track);
    }

    /** Tells the observers (the table models) that the list changed. */
    public final void notifyChanged() {
        setChanged();
        notifyObservers();
    }

    /** @return the sequence number for an entry added now: one more than the highest in the list */
    public final int getNextSequence() {
        // Example: sequences 0, 3 and 1 give 4; an empty list gives 0.
        int next = 0;
        for (Track track : (ArrayList<Track>) tracks) {
            if (track.getSequence() >= next) {
                next = track.getSequence() + 1;
            }
        }
        return next;
    }
}
