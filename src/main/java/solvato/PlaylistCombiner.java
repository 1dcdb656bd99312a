/*
 * A Playlist2 fed by the two players' playlist models, or by two new PlaylistModel objects
 * numbered 1 and 2 when no AppRegistry is given. Its track list comes from a Playlist built on
 * this object, both at construction and on each reload. addFiles adds tracks and notifies
 * observers.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ListIterator;
import java.util.logging.Logger;

/**
 * Playlist that combines the tracks of both players' playlists.
 */
public final class PlaylistCombiner extends Playlist2
{
  private PlaylistStorage playlist1, playlist2;
  private Logger logger3 = Logger.getLogger(getClass().getName());
  private AppRegistry sourceSet;
  private Playlist listener;

  private PlaylistCombiner(int playerNumber, AppRegistry sourceSet)
  {
    super(playerNumber);

    if (sourceSet == null) {
      playlist1 = new PlaylistModel(1);
      playlist2 = new PlaylistModel(2);
    } else {
      playlist1 = sourceSet.getPlayer1().getPlaylistView().getModel();
      playlist2 = sourceSet.getPlayer2().getPlaylistView().getModel();
    }

    listener = new Playlist(this);
    // reload must run after listener is assigned; if it ran earlier, tracks would be set to null.
    reload();
  }

  @Override
  public final void reload()
  {
    tracks = listener == null ? null : listener.getFiles();
  }

  /**
   * Takes tracks alternately, starting with playlist1, and drains the other source once one runs
   * out. Example: sizes 3 and 1 give p1[0], p2[0], p1[1], p1[2].
   */
  private ArrayList interleaveTracks()
  {
    int size1 = playlist1.size();
    int size2 = playlist2.size();
    int totalSize = size1 + size2;
    ArrayList list = new ArrayList(totalSize);
    ArrayList playlist1Tracks = playlist1.getTracks();
    ArrayList playlist2Tracks = playlist2.getTracks();
    boolean isPlaylist1 = true;
    int playlist1Index = 0;
    int playlist2Index = 0;
    for (int n = 0; n < totalSize; n++) {
      Track track = null;
      if (isPlaylist1 && playlist1Index < size1) {
        track = (Track) playlist1Tracks.get(playlist1Index);
        playlist1Index++;
        // switch to the second playlist while it still has tracks
        if (playlist2Index < size2)
          isPlaylist1 = false;
      } else if (playlist2Index < size2) {
        track = (Track) playlist2Tracks.get(playlist2Index);
        playlist2Index++;
        // switch back to the first playlist while it still has tracks
        if (playlist1Index < size1)
          isPlaylist1 = true;
      }
      if (track == null) logger3.warning("Error while catching tracks from playlists...");
      else
        list.add(track);
    }
    return list;
  }

  private void addToTracks(Track track)
  {
    tracks.add(track);
  }

  @Override
  public final boolean addFiles(File f, boolean checkForItunes)
  {
    boolean added = false;
    ArrayList files = FileListing.listFiles(f, checkForItunes);
    ListIterator fileIterator = files.listIterator();
    File file;

    while (fileIterator.hasNext()){
      if(!(file = (File)fileIterator.next()).isDirectory()){
        Track track = new Track(file);
        // The single & runs addTrack even when addFileToUnsorted fails; added accumulates across passes,
        // so it is true if any non-directory file was added.
        added |= FileArchive.getInstance().addFileToUnsorted(track) & super.addTrack(track);
      }
    }
    // Observers are notified once per call, and only if at least one track was added.
    if (added) {
      logger3.finest(" " + files.size() + " added to playerN-playlist " + playerNumber);
      setChanged();
      notifyObservers();
    }

    return added;
  }

  /**
   * Takes the track out and adds it again through the superclass, so its position becomes whatever
   * Playlist2.addTrack gives a new track.
   */
  private void formatBeats(Track track)
  {
    super.removeTrack(track);
    super.addTrack(track);
  }

  @Override
  public final ArrayList getTracks()
  { return tracks; }

  private void clearList()
  {
    // Shuffles the tracks list in place; getTracks returns this same list, so callers see the new
    // order.
    Collections.shuffle(tracks);
  }
}
