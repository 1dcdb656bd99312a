/*
 * List model for the upload list that keeps a HashMap from File to TrackEntry beside the ordered
 * elements, so findTrack can look tracks up by file. addTrack and removeTrack update both
 * structures together. Changing tracks only through those methods keeps the map and the list in
 * step.
 */
package solvato;

import java.io.File;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public final class TrackListModel extends DefaultListModel
{
  private JList list;
  private HashMap byFile = new HashMap();
  
  public TrackListModel(JList pList)
  {
    list = pList;
  }
  
  public final void addTrack(TrackEntry pTrack)
  {
    byFile.put(pTrack.file, pTrack);
    addElement(pTrack);
  }
  
  public final boolean removeTrack(TrackEntry pTrack)
  {
    boolean success = true;
    // The non-short-circuit & makes both removals run every time. The result is true only if the
    // track was in the map and in the list.
    success = success & byFile.remove(pTrack.file) != null;
    success = success & removeElement(pTrack);
    return success;
  }
  
  public final int indexOfTrack(TrackEntry pTrack)
  {
    return indexOf(pTrack);
  }
  
  public final TrackEntry findTrack(File pFile)
  {
    TrackEntry track = (TrackEntry)byFile.get(pFile);
    
    
    //  The file may carry a number suffix like " (1)"; look it up under the name without it
    //  and move a track that has not started yet to the new file.
    if(track == null)
    {
      // The first match of whitespace, a parenthesized number and the dot is replaced with a plain
      // dot. Example: "Song (1).mp3" becomes "Song.mp3" in the same folder.
      File newfile = new File(pFile.getParent(), pFile.getName().replaceFirst("\\s+\\(\\d+\\)\\.", "."));
      track = (TrackEntry)byFile.get(newfile);
      // Only a track with no bytes done is moved: both its file field and its map key switch to
      // the suffixed name. A track already under way is not matched, and null is returned.
      if(track != null && track.bytesDone <= 0 && track.getPercent() <= 0)
      {
        track.file = pFile;
        byFile.remove(newfile);
        byFile.put(pFile, track);
      }
      else
      {
        track = null;
      }
    }
    return track;
  }
  
  public final void removeUnavailable()
  {
	  // Walks from the end so that removing an element does not shift indices still to be visited.
	  // Every track whose isComplete is true is removed.
	  for(int i = size()-1; i >= 0; i--)
	  {
		  TrackEntry track = (TrackEntry)get(i);
		  if(track.isComplete())
			  removeTrack(track);
	  }
  }
}
