/*
 * An AudioTrack built from a file path that holds the absolute path and forwards most tag getters
 * and setters to another AudioTrack. TagManager reads that track from the file's ID3 tag when this
 * one is constructed. getPathFile is answered from the stored path rather than the delegate.
 * compareTo looks only at the other track's artist.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.awt.Image;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.logging.Logger;

public final class DelegatingTrack implements Comparable, AudioTrack
{

	/**
	 * The no-argument constructor leaves this null, so every forwarding method needs an instance
	 * built from a path or a File.
	 */
	private AudioTrack delegate;
	private String path;
	private float cuePoint1;
	private float cuePoint2;
	private float cuePoint3;
	private float cuePoint4;
	private float cuePoint5;
	private float cuePoint6;
	private Logger logger = Logger.getLogger(this.getClass().getName());

	@Override
	public final void setLastPlayed(long lastPlayed)
	{
		delegate.setLastPlayed(lastPlayed);
	}

	@Override
	public final long getLastPlayed()
	{
		return delegate.getLastPlayed();
	}

	@Override
	public final void setMeter(MeterEnum meter)
	{
		delegate.setMeter(meter);
	}

	@Override
	public final MeterEnum getMeter()
	{
		return delegate.getMeter();
	}

	@Override
	public final void setDanceStyle(String danceStyle)
	{
		delegate.setDanceStyle(danceStyle);
	}

	@Override
	public final String getDanceStyle()
	{
		return delegate.getDanceStyle();
	}

	@Override
	public final void setRating(int rating)
	{
		delegate.setRating(rating);
	}

	@Override
	public final Integer getRating()
	{
		return delegate.getRating();
	}

	public DelegatingTrack()
	{
	}

	public DelegatingTrack(String pathString) throws FileNotFoundException
	{
		this(new File(pathString));
	}

	public DelegatingTrack(File file) throws FileNotFoundException
	{
		// The path is made absolute before the existence check, and the tag is read only for a
		// file that exists.
		path = file.getAbsolutePath();
		if (!file.exists()) {
			throw new FileNotFoundException();
		}
		delegate = TagManager.getInstance().readId3Tag(path);
	}

	@Override
	public final String getAlbum()
	{
		return delegate.getAlbum();
	}

	@Override
	public final void setAlbum(String album)
	{
		delegate.setAlbum(album);
	}

	@Override
	public final String getArtist()
	{
		return delegate.getArtist();
	}

	@Override
	public final void setArtist(String artist)
	{
		delegate.setArtist(artist);
	}

	@Override
	public final double getBpm()
	{
		return delegate.getBpm();
	}

	@Override
	public final int getPlayCount()
	{
		return delegate.getPlayCount();
	}

	@Override
	public final void setBpm(double bpm)
	{

	}

	@Override
	public final String getBpmText()
	{
		return delegate.getBpmText();
	}

	@Override
	public final String getComment()
	{
		return delegate.getComment();
	}

	@Override
	public final void setComment(String comment)
	{
		delegate.setComment(comment);
	}

	@Override
	public final File getPathFile()
	{
		// Builds a new File from the stored absolute path on each call.
		return new File(path);
	}

	private static String emptyString()
	{
		return "";
	}

	private static void reset()
	{

	}

	@Override
	public final String getGenre()
	{
		return delegate.getGenre();
	}

	@Override
	public final void setGenre(String genre)
	{
		delegate.setGenre(genre);
	}

	private String getPath()
	{
		return path;
	}

	private String getAbsolutePath()
	{
		return path;
	}

	@Override
	public final long getLength()
	{
		return delegate.getLength();
	}

	@Override
	public final void setLength(long length)
	{
		delegate.setLength(length);
	}

	private String getPositionText()
	{
		// The length comes back as plain decimal text with no time formatting, so 245 gives "245".
		long length = delegate.getLength();
		return String.valueOf(length);
	}

	@Override
	public final String getTitle()
	{
		return delegate.getTitle();
	}

	@Override
	public final void setTitle(String title)
	{
		delegate.setTitle(title);
	}

	@Override
	public final String getYear()
	{
		return delegate.getYear();
	}

	@Override
	public final void setYear(String year)
	{
		delegate.setYear(year);
	}

	// 0 when the other track's artist consists of digits only, otherwise -1
	@Override
	public final int compareTo(Object obj)
	{
		// This cast is outside the try, so an argument that is not a DelegatingTrack throws
		// ClassCastException.
		DelegatingTrack other = (DelegatingTrack)obj;
		try
		{
			// This track's own fields play no part. A null artist on the other track throws inside
			// the try and yields -1.
			return other.getArtist().matches("(\\d)*") ? 0 : -1;
		}
		catch (Exception e)
		{
			return -1;
		}
	}

	@Override
	public final boolean renameFile()
	{
		return delegate.renameFile();
	}

	/**
	 * Logs the requested id and returns -1 for any id.
	 */
	private float getCuePoint(int x)
	{
		logger.info("Cue-Point for cue-id: " + x);
		return -1;
	}

	private void setCuePoint(int i, float l)
	{
	}

	@Override
	public final String getVersion()
	{
		return delegate.getVersion();
	}

	@Override
	public final void setVersion(String version)
	{
		delegate.setVersion(version);
	}

	private Image loadCoverArt()
	{
		logger.info("Not yet implemented");
		return null;
	}

	@Override
	public final double getReplayGain()
	{
		return delegate.getReplayGain();
	}

	@Override
	public final void setReplayGain(double replayGain)
	{
		delegate.setReplayGain(replayGain);
	}

	@Override
	public final void setTrackNumber(int trackNr)
	{
		delegate.setTrackNumber(trackNr);
	}

	@Override
	public final int getTrackNumber()
	{
		return delegate.getTrackNumber();
	}

	@Override
	public final void setTrackTotal(int i)
	{

	}

	@Override
	public final int getTrackPosition()
	{
		return delegate.getTrackPosition();
	}

	@Override
	public final void setTrackPosition(int position)
	{

	}

	@Override
	public final int getTrackTotal()
	{

		return delegate.getTrackTotal();
	}

	@Override
	public final String formatTrack()
	{
		return delegate.formatTrack();
	}

	@Override
	public final void setComposer(String composer)
	{
		delegate.setComposer(composer);
	}

	@Override
	public final String getComposer()
	{
		return delegate.getComposer();
	}

	@Override
	public final void parseTrackFormat(String trackFormat)
	{
		delegate.parseTrackFormat(trackFormat);
	}

}
