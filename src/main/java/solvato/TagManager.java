package solvato;

import com.solvato.preferences.SystemPreferences;
import com.zeddware.jfreedb.FreedbConnector;
import com.zeddware.jfreedb.FreedbException;
import com.zeddware.jfreedb.bo.FreedbQueryMatch;
import com.zeddware.jfreedb.bo.FreedbRecord;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.AbstractSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;

/**
 * Verwaltet Tag-Informationen von Audiotracks. Ergaenzung des Tags um Tags aus anderen Quellen.
 */
public final class TagManager {

	/**
	 * Lazily created; getInstance is synchronized so concurrent first calls still create only one
	 * instance.
	 */
	private static TagManager instance;
	public Logger logger = Logger.getLogger(this.getClass().getName());

	public SystemPreferences preferences = SystemPreferences.getInstance();
	/**
	 * Filled from PlayerManager on the first readTags call; an empty set is used when that returns
	 * null.
	 */
	private AbstractSet knownNames;


	/**
	 * Gets the single instance TagManager.
	 *
	 * @return single instance of TagManager
	 */
	public synchronized static TagManager getInstance() {
		if (instance == null)
			instance = new TagManager();
		return instance;
	}


	private TagManager() {
	}


	/**
	 * Liest die Tag-Daten eines Tracks und uebertraegt sie auf den Track.
	 * Artist, Titel und Version werden nur uebernommen, wenn sie nicht leer sind.
	 *
	 * @param track	the tag object to read into
	 *
	 * @return immer false
	 */
	public final boolean readTags(Track3 track) {

		// Vorgabe
		if (!track.getFile().isFile() || track.isCdTrack())
			return false;

		// When the tags are unreadable, a WaveFile built from the file supplies the values
		// instead.
		AudioTrack audioFile = readId3Tag(track.getPath());

		// ID3 Tag?
		if (audioFile == null) {
			logger.info("Couldn't read id3 tags of file " + track + " => parse filepath for artist and title...");
			audioFile = new WaveFile(track.getFile());
		}
		WaveFile audioFile2 = null;

		// Artist in Tag?
		String aString = audioFile.getArtist();
		// Artist and album are taken only when non-empty. Otherwise they come from a WaveFile
		// built from the path, created at most once and shared by both.
		if (aString != null && aString.length() > 0)
			track.setArtist(aString);
		else {
			// Artist aus Path holen
			audioFile2 = new WaveFile(track.getPath());
			track.setArtist(audioFile2.getArtist());
		}

		// Titel in Tag?
		aString = audioFile.getTitle();
		if (aString != null && aString.length() > 0)
			track.setTitle(aString);
		else {
			// Ggf. Titel aus Path holen
			if (audioFile2 == null) {
				audioFile2 = new WaveFile(track.getPath());
			}
			track.setTitle(audioFile2.getTitle());
		}

		// An empty version leaves the track's version unchanged. The fields below accept empty strings
		// and skip only null.
		aString = audioFile.getVersion();
		if (aString != null && aString.length() > 0)
			track.setVersion(aString);

		aString = audioFile.getAlbum();
		if (aString != null)
			track.setAlbum(aString);

		aString = audioFile.getComment();
		if (aString != null)
			track.setComment(aString);

		aString = audioFile.getComposer();
		if (aString != null)
			track.setComposer(aString);

		aString = audioFile.getYear();
		if (aString != null)
			track.setYear(aString);

		aString = audioFile.getGenre();
		if (aString != null)
			track.setGenre(aString);

		// Gespielt
		track.setPlayCount(audioFile.getPlayCount());

		// Track-Nr
		track.setTrackPosition(audioFile.getTrackPosition());

		// Anzahl Tracks
		track.setTrackTotal(audioFile.getTrackTotal());

		// Replaygain
		track.setReplayGain(audioFile.getReplayGain());

		// Laenge
		long aLong = 0;
		// aLong is always 0 here, so the length always comes from PlayerManager.
		if (aLong <= 0) {
			aLong = PlayerManager.getInstance().getFileLength(track.getPath());
		}
		track.setLength(aLong);

		// set Tracknumber
		track.setTrackNumber(audioFile.getTrackNumber());

		// Wert Rating wenn noch nicht gesetzt ist
		if (!track.hasRating()) {
			// An existing rating wins; getRating must not return null here.
			track.setRating(audioFile.getRating().intValue());
		}

		if (knownNames == null) {
			knownNames = PlayerManager.getInstance().getFormats();
			if (knownNames == null) {
				knownNames = new HashSet();
			}
		}
		String fileExt = FileUtils4.getExtension(track.getPath());
		// The extension must equal an entry of the format set exactly, including case.
		if (fileExt != null && knownNames.contains(fileExt)) {
			track.setMediaType(1);
		}

		// Meter
		track.setMeter(audioFile.getMeter());

		// Dance Style
		track.setDanceStyle(audioFile.getDanceStyle());

		// last played
		track.setLastPlayed(audioFile.getLastPlayed());

		// Always false, even when fields were filled.
		return false;

	}


	/**
	 * Read Cd Info from Internet (it takes some time)
	 *
	 * @param disc CDInfoobject
	 */
	public final void readCdTags(CddbDisc disc) {

		// read from freedb only when enabled
		if (!preferences.isReadFromCDDB()) {
			return; 
		}

    	// Everything below blocks on network I/O.
    	logger.info("readCDTags");
		
		FreedbConnector conn = new FreedbConnector("djuser", "www.djapp.example", "DjApp", "3");
		try {

			// verbinden
			if (conn.connect()) {

				List results = conn.query(disc.cdId, disc.tracks.size(), disc.offsets, (int) disc.leadOut);
				logger.info("freedb query = " + results);

				// null means no match. An empty list simply skips the loop.
				if (results == null) {

					// Es wurde kein Ergebnis in FreeDB gefunden
					logger.info("No FreeDB item found for cddb query = " + disc.cddbQuery);

				} else {

					// Every match is read and written in turn, so the disc ends up with the last
					// match's values.
					for (Iterator it = results.iterator(); it.hasNext();) {

						// get the item
						final FreedbQueryMatch item = (FreedbQueryMatch) it.next();
						String category = item.getCategory();
						String discId = item.getDiscId();

						// Read the record
						FreedbRecord record = conn.read(category, discId);
						String discTitle = record.getDiscTitle(); // contains albumname and disc title
						// Without a '/', the whole disc title is used as both album and title.
						String[] title = discTitle.split("/");

						disc.album = title[0];
						disc.title = title.length > 1 ? title[1] : title[0];
						disc.artist = record.getGenre();
						disc.discId = record.getSubmittedVia();
						disc.comment = String.valueOf(record.getRevision());
						disc.leadOut = record.getDiscLength();
						String year = record.getYear();
						disc.genre = year;

						String[] trackTitles = record.getTrackTitles();
						// The record may not list more titles than disc.tracks holds, or get(j)
						// throws.
						for (int j = 0; j < trackTitles.length; j++) {
							Track3 aTrack = (Track3) disc.tracks.get(j);
							aTrack.setTitle(trackTitles[j]);
							aTrack.setArtist(disc.album);
							aTrack.setYear(year);
							aTrack.setGenre(category);
							aTrack.setAlbum(discTitle);
						}

					}

				}
			}
		} catch (FreedbException e) {
			logger.info("Couldn't read from cddb. Maybe no internet connection");

		} finally {

			// Disconnect runs after success or failure. Its own exception is only logged so it
			// cannot replace an earlier one.
			try {
				conn.disconnect();
			} catch (FreedbException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
	}


	/*
	 * Decodiert einen String nach UTF-8
	 */
	private static String decodeUrl(String encoded) {

		// "-" is returned only if the decoder throws. UTF-8 is a charset every Java platform must
		// support.
		String decoded = "-";
		String encode = "UTF-8";
		try {
			decoded = URLDecoder.decode(encoded, encode);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return decoded;
	}


	/**
	 * Liest die Tags einer Datei.
	 *
	 * @param filename the filename
	 * @return die Tags oder null, wenn sie nicht gelesen werden konnten
	 */
	public final AudioTrack readId3Tag(String filename) {

		// Any exception, including runtime ones, turns into a null result logged at INFO.
		AudioTrack tag = null;
		try {
			tag = new AudioTags(filename);
		} catch (Exception e) {
			logger.log(Level.INFO, "Couldn't read id3 tag of file = " + filename + " / MSG=" + e.getMessage());
		}
		return tag;
	}


	/**
	 * Schreibt die Tags ins File
	 *
	 * @param track	the track to be changed
	 *
	 * @return true, if successful
	 */
	public final boolean saveTags(Track3 track) {
		// true makes a failed write go to the saving queue.
		return writeTags(track, true);
	}


	/**
	 * Write the tag again to the file
	 *
	 * @param forceForeignNames wenn true, wird der Track bei Fehlschlag in die Speicher-Warteschlange gelegt
	 * @return true, if successful
	 */
	public final boolean writeTags(Track3 track, boolean forceForeignNames) {

		boolean returnStatus = false;

		// The tags are re-read from disk first. If that fails, nothing is written and false is
		// returned.
		AudioTrack audiotag = readId3Tag(track.getPath());
		if (audiotag != null) {

			audiotag.setArtist(track.getArtist());
			audiotag.setTitle(track.getTitle());
			audiotag.setAlbum(track.getAlbum());
			audiotag.setVersion(track.getVersion());
			audiotag.setComment(track.getComment());
			audiotag.setYear(track.getYear());
			audiotag.setBpm(track.getBpm());
			audiotag.setReplayGain(track.getReplayGain());
			audiotag.parseTrackFormat(track.formatTrack());
			audiotag.setTrackTotal(track.getTrackTotal());
			audiotag.setTrackPosition(track.getTrackPosition());
			audiotag.setGenre(track.getGenre());
			audiotag.setRating(track.getRating().intValue());
			audiotag.setMeter(track.getMeter());
			audiotag.setDanceStyle(track.getDanceStyle());
			audiotag.setLastPlayed(track.getLastPlayed());

			audiotag.setComposer(track.getComposer());

			try {
				// Success depends only on renameFile's result; an exception leaves it false.
				returnStatus = audiotag.renameFile();

			} catch (Exception ex) {
				logger.info(String.format("ID3-Tags could not be saved. File: %s", track.getFile()));
			}

			// ID3 Tag konnte nicht gespeichert werden
			if (!returnStatus) {
				logger.info("Couldn't save id3 tag, maybe file is in use.");
				if (forceForeignNames) {
					logger.info("add file " + track.getPath() + " to saving queue.");
					MainWindow2.getInstance().addToSavingQueue(track);
				}
			}

			// Runs after every write attempt, successful or not.
			deleteTempFiles(track);
		}
		
		return returnStatus;
	}


	/**
	 * Searches old remainded temp-files <filename><digits>.new in the same directory as the file and tries to delete it
	 * @param track
	 */
	private void deleteTempFiles(Track3 track) {
		
		try {
			
			File directory = track.getPathFile().getParentFile();
			
			if (directory != null) {
				// Pattern.quote makes the base name literal. For "song.mp3" this matches e.g.
				// "song123.new".
				String regEx = Pattern.quote(FilenameUtils.getBaseName(track.getPathFile().getAbsolutePath())) + "\\d+\\.new";

				com.esotericsoftware.wildcard.Paths paths = new com.esotericsoftware.wildcard.Paths();
				paths.regex(directory.getAbsolutePath(), regEx);

				File[] newFiles = paths.getFiles();
				if (newFiles != null) {
					for (File file : newFiles) {
						
						// A file that cannot be deleted now is scheduled for deletion at JVM exit.
						// The log line is written either way.
						if (!file.delete()) {
							file.deleteOnExit();
						}
						
						logger.info(String.format("NEW file deleted. File: %s", file.getAbsolutePath()));
					}
				}
				
			}
		
		} catch (Exception e) {
			// Cleanup failures are only logged and never affect writeTags' result.
			logger.log(Level.WARNING, "", e);
		}
	}

	
}
