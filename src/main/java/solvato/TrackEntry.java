/*
 * Holds one file's transfer state and tags for the upload list. The byte counts drive getPercent
 * and isComplete, while duration, artist, title and artwork feed the row text drawn by
 * TrackRenderer. hashCode and equals are keyed on the file, which TrackListModel's indexOf and
 * removeElement rely on.
 */
package solvato;

import java.awt.Image;
import java.io.File;

public final class TrackEntry
{
	File file;
	long totalBytes;
	long bytesDone;
	/**
	 * Duration is in milliseconds, since TrackRenderer divides it by 1000 to get seconds.
	 */
	long duration;
	String artist;
	String title;
	Image artwork;
	
	public TrackEntry(File f)
	{
		file = f;
	}

	public final File getFile()
	{
		return file;
	}

	public final void setFile(File file)
	{
		this.file = file;
	}

	public final long getTotalBytes()
	{
		return totalBytes;
	}

	public final void setTotalBytes(long totalBytes)
	{
		this.totalBytes = totalBytes;
	}

	public final long getBytesDone()
	{
		return bytesDone;
	}

	public final void setBytesDone(long bytesDone)
	{
		this.bytesDone = bytesDone;
	}

	public final long getDuration()
	{
		return duration;
	}

	public final void setDuration(long duration)
	{
		this.duration = duration;
	}

	public final String getArtist()
	{
		return artist;
	}

	public final void setArtist(String artist)
	{
		this.artist = artist;
	}

	public final String getTitle()
	{
		return title;
	}

	public final void setTitle(String title)
	{
		this.title = title;
	}

	public final Image getArtwork()
	{
		return artwork;
	}

	public final void setArtwork(Image pArtwork)
	{
		artwork = pArtwork;
	}
	
	public final String getFileName()
	{
		if(file == null)
			return "";
		
		return file.getName();
	}

	public final int getPercent()
	{
		// A total of zero or less yields 0 percent instead of dividing by zero.
		if(totalBytes <= 0)
			return 0;
		
		// The product is formed in long before the float division, so large files do not overflow
		// int. Example: 3,145,728 of 10,485,760 bytes gives 314,572,800 / 10,485,760 = 30.0, so
		// 30.
		return Math.round((float)(bytesDone * 100l) / (float)totalBytes);
	}
	
	public final boolean isComplete()
	{
		// A fresh entry with both counts at 0 already counts as complete.
		if(bytesDone >= totalBytes)
			return true;
		else
			return false;
	}
	
	@Override
	public final int hashCode()
	{
		// Without a file, the identity hash of the object is used.
		if(file != null)
			return file.hashCode();
		else
			return super.hashCode();
	}
	
	@Override
	public final boolean equals(Object o)
	{
		if(o instanceof TrackEntry)
			return ((TrackEntry)o).file.equals(file);
		else
			return super.equals(o);
	}
}
