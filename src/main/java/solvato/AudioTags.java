/*
 * Wraps one audio file read through jaudiotagger and exposes its tag as the fields of AudioTrack:
 * text fields, BPM, genre, track number, rating, replay gain, cover art and the custom meter,
 * last-played and dance-style values. The constructor reads the file, keeps its tag and sets at
 * most one format flag, and most accessors branch on those flags to reach that format's own field
 * type: TXXX and POPM frames for ID3v2, reverse-DNS fields for MP4, named text fields for ASF and
 * comment fields for Vorbis or FLAC. Apart from the cover-image setters, setters only change the
 * tag held in memory, and renameFile writes it to disk. The marker 999 means an unknown replay
 * gain, and static tables translate 0 to 5 star ratings to and from POPM bytes.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.CannotWriteException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.FieldDataInvalidException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.TagField;
import org.jaudiotagger.tag.asf.AsfFieldKey;
import org.jaudiotagger.tag.asf.AsfTag;
import org.jaudiotagger.tag.asf.AsfTagField;
import org.jaudiotagger.tag.asf.AsfTagTextField;
import org.jaudiotagger.tag.flac.FlacTag;
import org.jaudiotagger.tag.id3.AbstractID3v2Frame;
import org.jaudiotagger.tag.id3.AbstractID3v2Tag;
import org.jaudiotagger.tag.id3.AbstractTagFrame;
import org.jaudiotagger.tag.id3.AbstractTagFrameBody;
import org.jaudiotagger.tag.id3.ID3v1Tag;
import org.jaudiotagger.tag.id3.ID3v22Tag;
import org.jaudiotagger.tag.id3.ID3v23Frame;
import org.jaudiotagger.tag.id3.ID3v23Tag;
import org.jaudiotagger.tag.id3.ID3v24Frame;
import org.jaudiotagger.tag.id3.framebody.FrameBodyAPIC;
import org.jaudiotagger.tag.id3.framebody.FrameBodyCOMM;
import org.jaudiotagger.tag.id3.framebody.FrameBodyPCNT;
import org.jaudiotagger.tag.id3.framebody.FrameBodyPOPM;
import org.jaudiotagger.tag.id3.framebody.FrameBodyTBPM;
import org.jaudiotagger.tag.id3.framebody.FrameBodyTIT3;
import org.jaudiotagger.tag.id3.framebody.FrameBodyTXXX;
import org.jaudiotagger.tag.images.Artwork;
import org.jaudiotagger.tag.images.ArtworkFactory;
import org.jaudiotagger.tag.mp4.Mp4FieldKey;
import org.jaudiotagger.tag.mp4.Mp4Tag;
import org.jaudiotagger.tag.mp4.Mp4TagField;
import org.jaudiotagger.tag.mp4.field.Mp4TagByteField;
import org.jaudiotagger.tag.mp4.field.Mp4TagCoverField;
import org.jaudiotagger.tag.mp4.field.Mp4TagReverseDnsField;
import org.jaudiotagger.tag.mp4.field.Mp4TagTextField;
import org.jaudiotagger.tag.mp4.field.Mp4TrackField;
import org.jaudiotagger.tag.reference.GenreTypes;
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentTag;
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentTagField;

/**
 * A file read without any tag gets a new ID3v2.3 tag and leaves every format flag false, so
 * readers take their ID3 branches for it and the format-specific setters only log or do nothing.
 */
public class AudioTags implements AudioTrack {
	/**
	 * Set only in the constructor, from an else-if chain, so at most one of these flags is ever
	 * true for an instance.
	 */
	private boolean isMp3 = false;
	private boolean isAsf = false;
    private boolean isVorbis = false;
    private boolean isMp4 = false;
    private boolean isFlac = false;
	/**
	 * The v1 tag is kept only for MP3 files; id3v2Tag is non-null for MP3 files and for files that
	 * had no tag, and null for all other formats, which is why setVersion checks it.
	 */
	private ID3v1Tag id3v1Tag;
	private AbstractID3v2Tag id3v2Tag;
	/**
	 * Two fixed decimals with a point separator, for example 120 is written as "120.00" and 98.5
	 * as "98.50".
	 */
	private static DecimalFormat bpmFormat = null;
	/**
	 * ratingToPopm maps stars 0 to 5 to POPM bytes, and popmToRating is its exact inverse, so 3
	 * becomes 128 and 128 reads back as 3; any byte not listed here has no star value.
	 */
	private static HashMap ratingToPopm = new HashMap(6);
	private static HashMap popmToRating = new HashMap(6);
	/**
	 * Absolute path taken in the constructor; getPathFile and log messages build on it.
	 */
	private String filePath;

	private AudioFile getAudioFile() {
		return audioFile;
	}

	private AudioFile audioFile;

	/**
	 * Matches the content of an ASF custom field such as "replaygain_track_gain|-6.5 dB", whose
	 * group 1 "-6.5 dB" parseGain then cuts down to -6.5.
	 */
	private static Pattern replayGainPattern = Pattern.compile(
		"replaygain_track_gain\\|(.*)");

	private Tag getTag() {
		return tag;
	}

	private Tag tag;

	static {
		bpmFormat = new DecimalFormat(".00");

		// The separator is forced to a point so the written BPM does not depend on the default
		// locale; a locale with a decimal comma would otherwise produce "98,50".
		DecimalFormatSymbols simb = DecimalFormatSymbols.getInstance();
		simb.setDecimalSeparator('.');
		bpmFormat.setDecimalFormatSymbols(simb);
		ratingToPopm.put(0, 0);
		ratingToPopm.put(1, 1);
		ratingToPopm.put(2, 64);
		ratingToPopm.put(3, 128);
		ratingToPopm.put(4, 196);
		ratingToPopm.put(5, 255);
		popmToRating.put(0, 0);
		popmToRating.put(1, 1);
		popmToRating.put(64, 2);
		popmToRating.put(128, 3);
		popmToRating.put(196, 4);
		popmToRating.put(255, 5);
	}

    /**
     * Public and replaceable through its setter, and used by parseTrackFormat: group 1 is the
     * first signed number, group 2 an optional second one. "Track 3 of 12" gives "3" and "12",
     * "3/12" gives "3" and "12", and "7" gives "7" and an empty group 2. Text with no digit at all
     * does not match.
     */
    public static Pattern trackNumberPattern = Pattern.compile(
			"\\D*?(-?\\d+)\\D*?(-?\\d*)\\D*");

    private static Pattern getTrackNumberPattern() {
        return trackNumberPattern;
    }

    private static void setTrackNumberPattern(Pattern trackNumberPattern2) {
        trackNumberPattern = trackNumberPattern2;
    }

    /**
     * A track number as tags write it: the position, optionally followed by "/" and the total,
     * such as "3" or "3/12". Group 1 is the position, group 2 the total (null when absent).
     */
    public static final Pattern TRACK_NUMBER_PATTERN = Pattern.compile("\\s*(\\d*)\\s*(?:/\\s*(\\d*)\\s*)?");

    /** The rating of a file whose tag holds none, or one outside 0 to 5. */
    public static final Integer INVALID_RATING = Integer.valueOf(-1);
    /**
     * Matches a whole value that is a genre id in parentheses, such as "(17)", with the digits in
     * group 1.
     */
    private static final Pattern genreIdPattern = Pattern.compile("\\((\\d+)\\)");
	private static Logger log = Logger.getLogger(AudioTags.class.getName());

    /**
     * Unsupported fields and rejected values are logged as warnings and swallowed, so a public
     * setter built on this leaves the tag unchanged without signalling the caller.
     */
    private static void setTagField(Tag tag, FieldKey fieldKey,
			String value) {
		try {
			tag.setField(fieldKey, value);
		} catch (UnsupportedOperationException e) {
			log.log(Level.WARNING, "", e);
		} catch (FieldDataInvalidException e) {
			log.log(Level.WARNING, "", e);
		}
	}

	private static void deleteTagField(Tag tag, FieldKey tit1) {
		tag.deleteField(tit1);
	}

	public AudioTags(String filePath) throws CannotReadException, IOException, TagException,
			ReadOnlyFileException, InvalidAudioFrameException {
		this(new File(filePath));
	}

	public AudioTags(File file) throws CannotReadException, IOException, TagException,
			ReadOnlyFileException, InvalidAudioFrameException {
		filePath = file.getAbsolutePath();
		// AudioFileIO picks the reader for the file type and throws the declared exceptions when
		// the file cannot be read or parsed, so no instance exists for such a file.
		audioFile = AudioFileIO.read(file);
		tag = audioFile.getTag();

		// With no tag at all, artist and title come from WaveFile and are put into a new ID3v2.3
		// tag attached to the audio file; id3v2Tag points at it so ID3-only setters still work.
		if (tag == null) {
			WaveFile wave = new WaveFile(filePath);
			tag = new ID3v23Tag();
			tag.setField(FieldKey.ARTIST, wave.getArtist());
			tag.setField(FieldKey.TITLE, wave.getTitle());
			id3v2Tag = (ID3v23Tag) tag;
			audioFile.setTag(tag);
		} else if (audioFile instanceof MP3File) {
			isMp3 = true;
			id3v1Tag = ((MP3File) audioFile).getID3v1Tag();
			id3v2Tag = ((MP3File)audioFile).getID3v2Tag();
			// An MP3 without a v2 tag gets one, copied from the v1 tag when present, so every MP3
			// instance has a non-null id3v2Tag.
			if (id3v2Tag == null) {
				if (id3v1Tag != null) {
					id3v2Tag = new ID3v23Tag(id3v1Tag);
				} else {
					id3v2Tag = new ID3v23Tag();
				}
			}

			// The v2 tag is attached and then read back, so that tag and id3v2Tag both stand for
			// what the audio file will commit.
			audioFile.setTag(id3v2Tag);

			tag = audioFile.getTag();
		} else if (tag instanceof VorbisCommentTag) {
            isVorbis = true;
        } else if (tag instanceof Mp4Tag) {
            isMp4 = true;
        } else if (tag instanceof AsfTag) {
            isAsf = true;
        } else if (tag instanceof FlacTag) {
            isFlac = true;
        }
	}

	public final String getAlbum() {
		String t = getTagString(tag, FieldKey.ALBUM);

		return t;
	}

	public final String getArtist() {
		String t = getTagString(tag,FieldKey.ARTIST);

		return t;
	}

	/**
	 * Returns 0 for a missing, empty or unparseable value, so 0 also means "no BPM".
	 */
	public final double getBpm() {
		double d = 0;
		try {
			String s = getTagString(tag,FieldKey.BPM);
			if (s != null && s.length() > 0) {
			    // A comma is read as the decimal separator only when no point is present;
			    // "1,234.5" keeps its comma, fails to parse and yields 0.
			    if (s.indexOf(',') > 0 && s.indexOf('.') < 0) {
			        s = s.replace(',', '.');
			    }
				// Worked cases: "98,5" becomes 98.5; "1205" parses to 1205 and is divided once to
				// 120.5; "12050" is divided twice to 120.5; "450.0" stays 450 because it contains
				// a point.
				d = Double.parseDouble(s);
				// values without a decimal point are scaled down until they are at most 400
				while (d > 400 && s.indexOf('.') < 0) {
					d /= 10;
				}
			}
		} catch (NumberFormatException ex) {
			// silently accepted, so d = 0
		}

		return d;
	}

	/**
	 * A BPM of 0 is shown as an empty string, any other as Double text, for example "120.0".
	 */
	public final String getBpmText() {
		String s = "";
		double d = getBpm();
		if (d != 0) {
			s = String.valueOf(d);
		}

		return s;
	}

	/**
	 * Walks the COMMENT fields in tag order. An ID3 COMM frame whose description is empty returns
	 * its text at once; a described COMM frame flagged by the library as written by another player
	 * is skipped; every other field can only serve as a fallback. Returns "" when there is no
	 * comment field.
	 */
	public final String getComment() {
		String s = "";
		TagField field;
		List fields = tag.getFields(FieldKey.COMMENT);
		if (fields != null) {
			Iterator it = fields.iterator();
			while (it.hasNext()) {
				field = (TagField) it.next();

				if (field instanceof AbstractTagFrame) {
					AbstractTagFrame frame = (AbstractTagFrame) field;
					AbstractTagFrameBody body = frame.getBody();
					if (body instanceof FrameBodyCOMM) {
						FrameBodyCOMM commentBody = (FrameBodyCOMM)body;
						if (commentBody.getDescription() != null &&
							commentBody.getDescription().length() > 0) {
							if (commentBody.isItunesFrame() || commentBody.isMediaMonkeyFrame()) {
								continue;
							}
						} else { // a comment without description is just what we are looking for
							return commentBody.getText();
						}
					}
				}
				// Only the first field that is not skipped is kept as the fallback, in its
				// toString form, and a later description-less COMM frame still wins over it.
				if ((s == null) || (s.length() == 0)) {
					s = field.toString();
				}
			}
		}

		return s;
	}

	/**
	 * Numeric genres are resolved through the library's genre list: "17" and "(17)" are both
	 * looked up by id 17. Text such as "17abc" starts with a digit but fails Integer.valueOf, so
	 * it is kept as stored. Returns null for a missing or empty genre.
	 */
	public final String getGenre() {
		String s = getTagString(tag,FieldKey.GENRE);
		if (s != null && s.length() > 0) {
			if (Character.isDigit(s.codePointAt(0))) {
				try {
					s = GenreTypes.getInstanceOf().getValueForId(
						Integer.valueOf(s));
				} catch (NumberFormatException ex) {
					// keep the stored value
				}
			} else {
				Matcher it = genreIdPattern.matcher(s);
				if (it.matches()) {
					try {
						s = GenreTypes.getInstanceOf().getValueForId(Integer.valueOf(it.group(1)));
					} catch (NumberFormatException ex) {
						// keep the stored value
					}
				}
			}

			return s;
		}

		return null;
	}

	public final String getTitle() {
		String t = getTagString(tag,FieldKey.TITLE);

		return t;
	}

	public final String getYear() {
		String t = getTagString(tag,FieldKey.YEAR);

		return t;
	}

	public final String getVersion() {
		String t = null;
		try {
			// Looks the field up by the ID3 frame id; tag types that do not support that lookup
			// throw, which is caught so the result is null.
			t = tag.getFirst("TIT3");
		} catch (Exception ex) {
			// not supported by this tag type
		}

		return t;
	}

	public final void setAlbum(String t) {
		setTagField(tag,FieldKey.ALBUM, t);
	}

	public final void setArtist(String s) {
		setTagField(tag,FieldKey.ARTIST, s);
	}

	/**
	 * Values equal to the current BPM are not written again. For MP4 the value is rounded to a
	 * whole number before the comparison, so 120.6 against a stored 121 writes nothing. Rejected
	 * or unsupported fields are logged or ignored.
	 */
	public final void setBpm(double d) {
		try {
			if (!isMp4) {
				if (d != getBpm()) {
					tag.setField(FieldKey.BPM, bpmFormat.format(d));
				}
			} else {
				d = Math.round(d);
				if (d == getBpm()) {
					return;
				}

				tag.setField(FieldKey.BPM, bpmFormat.format(d));
			}
		} catch (FieldDataInvalidException ex) {
			log.log(java.util.logging.Level.INFO, "", ex);
		} catch (UnsupportedOperationException ex) {
            // silently ignored
		}
	}

	public final void setComment(String s) {
		setTagField(tag,FieldKey.COMMENT, s);
	}

	public final void setGenre(String genre) {
		setTagField(tag,FieldKey.GENRE, genre);
	}

	public final void setLength(long ll) {
		log.info("setLength-Not yet implemented");
	}

	public final void setTitle(String value) {
		setTagField(tag,FieldKey.TITLE, value);
	}

	public final void setYear(String value) {
		setTagField(tag,FieldKey.YEAR, value);
	}

	public final void setComposer(String value) {
		setTagField(tag,FieldKey.COMPOSER, value);
	}

	/**
	 * Reads the field setComposer writes.
	 */
	public final String getComposer() {
		return getTagString(tag,FieldKey.COMPOSER);
	}

	/**
	 * Acts only when an ID3v2 tag exists, that is for MP3 files and files read without a tag;
	 * other formats are left unchanged. A null or empty value removes the TIT3 frame.
	 */
	public final void setVersion(String value) {

		if (id3v2Tag != null) {
			if (value == null || value.length() <= 0) {
				id3v2Tag.removeFrame("TIT3");
				return;
			} else {
				AbstractID3v2Frame f = 
					id3v2Tag.createFrame("TIT3");
				// Text encoding byte 0, which ID3v2 defines as ISO-8859-1.
				f.setBody(new FrameBodyTIT3((byte) 0, value));
				id3v2Tag.setFrame(f);
			}
		}
	}

	/**
	 * Returns the track gain in dB, or 999 when no gain is stored or it cannot be parsed; each
	 * format reads its own field and passes the text through parseGain.
	 */
	public final double getReplayGain() {
		if (isMp4) {
			Mp4TagReverseDnsField field = getReplayGainMp4Field();
			if (field == null) {
				return 999;
			} else {
				return parseGain(field.getContent());
			}
		} else if (isAsf) {
            AsfTag asfTag = (AsfTag) tag;
            Iterator iterator = asfTag.getAsfFields();
            while (iterator.hasNext()) {
                AsfTagField asfTagField = (AsfTagField)iterator.next();
                if (asfTagField.getId().equals("replaygain_track_gain")) {
                    return parseGain(asfTagField.toString());
                }
            }
            return 999;
		} else if (isVorbis || isFlac) {
			return getReplayGainVorbis();
		} else {
			AbstractID3v2Frame rgFrame = getReplayGainFrame();
			if (rgFrame != null) {
				// findTxxxFrame only returns frames whose body is FrameBodyTXXX, so this cast
				// holds.
				FrameBodyTXXX rgBody = (FrameBodyTXXX) rgFrame.getBody();
				// however let's be sure it's what we are looking for
				if (rgBody.getDescription().toLowerCase().equals(
					"replaygain_track_gain")) {
					String track_gain = rgBody.getText();
					if (track_gain != null) {
						return parseGain(track_gain);
					}
				}
			}
		}
		return 999;
	}

	/**
	 * 999 stands for "unknown", so it is never written and leaves any stored gain in place. MP3
	 * writes "<gain> dB" into a TXXX frame, for example -6.5 becomes "-6.5 dB"; MP4 stores the
	 * bare number, which parseGain reads as well.
	 */
	public final void setReplayGain(double replayGainDb) {
		if (replayGainDb == 999) {
			return;
		}
		if (isMp3) {
			setTxxxFrame("replaygain_track_gain", (String.valueOf(replayGainDb) + " dB"));
		} else if (isMp4) {
            Mp4TagReverseDnsField field = getReplayGainMp4Field();
            String replayGainMp4Str = String.valueOf(replayGainDb);
            if (field == null) {
                field = new Mp4TagReverseDnsField(Mp4FieldKey.CUSTOM_1, replayGainMp4Str);
                // A new MP4 field is written under the issuer com.solvato; an existing field found
                // by getReplayGainMp4Field keeps its issuer and only gets new content.
                field.setIssuer("com.solvato");
                field.setDescriptor("replaygain_track_gain");
            }
            field.setContent(replayGainMp4Str);
            try {
				tag.setField(field);
			} catch (FieldDataInvalidException ex) {
				log.log(Level.WARNING, "", ex);
			}
        } else if (isAsf) {
			if (tag instanceof AsfTag) {
				String gain = null;
				AsfTag asfTag = (AsfTag) tag;
				if (replayGainDb != 999) {
					gain = String.valueOf(replayGainDb) + " dB";
					AsfTagField asfTagField = new AsfTagTextField("replaygain_track_gain", gain);
					asfTag.setField(asfTagField);
				} else {
					asfTag.getFirstField("replaygain_track_gain");
				}
			} else {
				log.warning("Tag is not AsfTag! tag=" + tag);
			}
		} else if (isVorbis || isFlac) {
			// Files whose format is none of those above, including files read without a tag, only
			// get a log entry.
			setReplayGainVorbis(replayGainDb);
		} else {
			log.info("not yet implemented for media type " + FileUtils4.getExtension(getPathFile()));
		}
	}

	/**
	 * findField tries the lower-case key and then the upper-case one, so an existing field of
	 * either spelling is updated in place; only when none exists is a new one added under the
	 * upper-case key.
	 */
	private void setReplayGainVorbis(double replayGainDb) {
		VorbisCommentTagField field = (VorbisCommentTagField) findField("replaygain_track_gain");

		if (field == null) {
			try {
				// addField SHOULD use upper case key
				if (isFlac) {
					((FlacTag) tag).addField("replaygain_track_gain".toUpperCase(),
						replayGainDb + " dB");
				} else {
					((VorbisCommentTag) tag).addField("replaygain_track_gain".toUpperCase(),
						replayGainDb + " dB");
				}
			} catch (FieldDataInvalidException e) {
				log.log(Level.WARNING, "", e);
			}
		} else {
			field.setContent(replayGainDb + " dB");
		}
	}

	public final void setTrackNumber(int trackNr) {
	}

	public final int getTrackNumber() {
		return (int) audioFile.getAudioHeader().getBitRateAsNumber();
	}

	/**
	 * Parses text such as "3/12" with trackNumberPattern and stores position 3 and total 12. Null,
	 * empty or non-matching text, and numbers too large for an int, leave the affected part at -1,
	 * which the track setters turn into deleting that field; "abc" therefore removes both the
	 * position and the total.
	 */
	public final void parseTrackFormat(String trackFormat) {
		int position = -1;
		int len = -1;
		if (trackFormat != null && trackFormat.length() > 0) {
			Matcher matcher = trackNumberPattern.matcher(trackFormat);
			if (!matcher.matches()) {
				Logger.getLogger(getClass().getName()).info("trackFormat wrong: " + trackFormat);
			} else {
				String tmpTn = matcher.group(1);
				String tmpLen = matcher.group(2);
				try {
					if (tmpTn != null && tmpTn.length() > 0) {
						position = Integer.parseInt(tmpTn);
					}
				} catch (NumberFormatException ex) {
					//ignore. -1 will be stored as trackNr
				}
				try {
					if (tmpLen != null && tmpLen.length() > 0) {
						len = Integer.parseInt(tmpLen);
					}
				} catch (NumberFormatException ex) {
					//ignore. -1 will be stored as length
				}
			}
		}
        setTrackPosition(position);
        setTrackTotal(len);
    }

	public final String formatTrack() {

		// Both parts are -1 when absent, as the getters below return.
		return Track3.formatTrackNumber(getTrackPosition(), getTrackTotal());
	}

	/**
	 * Returns -1 when the field is absent or holds no leading number. Integer.valueOf is tried
	 * first; the locale parser then reads only a leading number, so "3/12" gives 3, while "" or
	 * "x" give -1.
	 */
	public final int getTrackPosition() {
        String tpStr = getTagString(tag, FieldKey.TRACK);
        if (tpStr == null) {
            return -1;
        }

        try {
            return Integer.valueOf(tpStr);
        } catch (NumberFormatException nfe) {
            // try i18n parsing...
            try {
                return NumberFormat.getIntegerInstance().parse(tpStr).intValue();
            } catch (ParseException e) {
                //ignore
            }
        }

        return -1;
    }

	/**
	 * Same parsing as getTrackPosition, applied to the TRACK_TOTAL field.
	 */
	public final int getTrackTotal() {
        String tpStr = getTagString(tag, FieldKey.TRACK_TOTAL);
        if (tpStr == null) {
            return -1;
        }

        try {
            return Integer.valueOf(tpStr);
        } catch (NumberFormatException nfe) {
            // try i18n parsing...
            try {
                return NumberFormat.getIntegerInstance().parse(tpStr).intValue();
            } catch (ParseException e) {
                //ignore
            }
        }

        return -1;
    }

	/**
	 * -1 deletes the field; a value equal to the current one is not written again.
	 */
	public final void setTrackPosition(int trackPosition) {
		if (trackPosition == -1) {
			deleteTagField(tag, FieldKey.TRACK);
		} else if (trackPosition != getTrackPosition()) {
			setTagField(tag, FieldKey.TRACK, String.valueOf(trackPosition));
		}
	}

	/**
	 * Unlike setTrackPosition, an unsupported TRACK_TOTAL field is ignored here instead of
	 * propagating.
	 */
	public final void setTrackTotal(int trackTotal) {
        try {
            if (trackTotal == -1) {
                deleteTagField(tag, FieldKey.TRACK_TOTAL);
            } else if (trackTotal != getTrackTotal()) {
                setTagField(tag, FieldKey.TRACK_TOTAL, String.valueOf(trackTotal));
            }
        } catch (UnsupportedOperationException e) {
            //silently ignored
        }
	}

	public final void setRating(int rating) {
		// Stars 0 to 5 become POPM bytes; any other value passes through unchanged, so 200 is
		// written as 200 and -1 as INVALID_RATING, which removes the rating. After this fallback
		// popmVal is never null.
		Integer popmVal = (Integer) ratingToPopm.get(rating);
        if (popmVal == null) {
            popmVal = rating;
        }
		if (isMp3) {
			if (popmVal != null && !INVALID_RATING.equals(popmVal)) {
				// An existing POPM frame keeps its body and gets only the new rating; a new frame
				// gets a body with the fixed email string shown and a play counter of 0.
				AbstractID3v2Frame frame = getPopmFrame();
				FrameBodyPOPM body = null;
				if (frame != null) {
					if (frame.getBody() instanceof FrameBodyPOPM) {
						body = (FrameBodyPOPM) frame.getBody();
					}
				} else {
					frame = id3v2Tag.createFrame("POPM");
				}
				if (body == null) {
					body = new FrameBodyPOPM("Windows Media Player 9 Series", popmVal, 0L);
					frame.setBody(body);
				}
				body.setRating(popmVal);
				id3v2Tag.setFrame(frame);
			} else {
                id3v2Tag.removeFrame("POPM");
			}
		} else if (isVorbis) {
            // do nothing
        } else if (isMp4) {
            String ratingStr = "";
            if (popmVal != null && !INVALID_RATING.equals(popmVal)) {
                ratingStr = String.valueOf(popmVal);
            }
            Mp4TagReverseDnsField field = getRatingMp4Field();
            if (field == null) {
				field = new Mp4TagReverseDnsField(Mp4FieldKey.CUSTOM_1, ratingStr);
				field.setIssuer("com.apple.iTunes");
				field.setDescriptor("RATING WMP");
            }
            field.setContent(ratingStr);
            try {
				tag.setField(field);
			} catch (FieldDataInvalidException ex) {
				log.log(Level.WARNING, "", ex);
			}
        } else if (hasAsfTag()) {
			setRatingAsf(rating);
        }
	}

    /**
     * For MP4 the stored number is returned as it is. Otherwise a POPM byte listed in popmToRating
     * gives its star value, and ASF is consulted only when there is no POPM frame. Everything
     * else, including bytes such as 200, yields INVALID_RATING.
     */
    public final Integer getRating() {
        if (isMp4) {
            return getRatingMp4();
        } else {
            AbstractID3v2Frame popmFrame = getPopmFrame();
            int popm = 0;
            if (popmFrame != null && popmFrame.getBody() instanceof FrameBodyPOPM) {
                FrameBodyPOPM popmBody = (FrameBodyPOPM) popmFrame.getBody();
                popm = (int) popmBody.getRating();
                Integer rating = (Integer) popmToRating.get(popm);
                if (rating != null) {
                    return rating;
                }
            } else if (tag instanceof AsfTag) {
                return getRatingAsf();
            }
        }

        return INVALID_RATING;
	}
    /**
     * MP3 stores the meter's id3Value in a TXXX frame, and a null meter removes that frame; the
     * MP4 and ASF branches follow, and other formats only log.
     */
    public final void setMeter(MeterEnum meter) {
        if (isMp3) {
            setTxxxFrame("solvato_meter", meter == null ? null : meter.id3Value);
        } else if (isMp4) {
            setMeterMp4(meter);
        } else if (isAsf) {
            setMeterAsf(meter);
        } else {
            log.info("not yet implemented for media type "
                     + FileUtils4.getExtension(getPathFile()));
        }
    }
	/**
	 * A null meter leaves the ASF tag unchanged instead of clearing the field.
	 */
	private void setMeterAsf(MeterEnum meter) {
        if (tag instanceof AsfTag) {
            AsfTag asfTag = (AsfTag) tag;
            if (meter != null) {
                AsfTagField asfTagField = new AsfTagTextField("solvato_meter", meter.id3Value);
                asfTag.setField(asfTagField);
            }
        } else {
            log.warning("Tag is not AsfTag! tag=" + tag);
        }
    }

	/**
	 * The meter must not be null here, since its id3Value is read before any check.
	 */
	private void setMeterMp4(MeterEnum meter) {
        Mp4TagReverseDnsField field = getMp4Field("----:com.apple.iTunes:solvato_meter");
        if (field == null) {
            field = new Mp4TagReverseDnsField(Mp4FieldKey.CUSTOM_1, meter.id3Value);
            field.setIssuer("com.apple.iTunes");
            field.setDescriptor("----:com.apple.iTunes:solvato_meter");
        }
        field.setContent(meter.id3Value);
        try {
            tag.setField(field);
        } catch (FieldDataInvalidException ex) {
            log.log(Level.WARNING, "", ex);
        }
    }

    /**
     * Rebuilds the complete list of TXXX frames: every existing frame except the one with this
     * description is kept, the target frame is added back with its new text, and the whole list
     * replaces the tag's TXXX frames. A null value removes only that frame. For example, with gain
     * and meter frames present, writing a last-played value leaves three frames.
     */
    private void setTxxxFrame(String txxxDescription, String txxxValue) {
		List fields = new ArrayList<TagField>();
        List txxxFieldsList = getTxxxFields();
        AbstractID3v2Frame txxxFrame = findTxxxFrame(txxxDescription);
		// all TXXX frames are removed and stored again, with the given one updated
		if (txxxFrame == null) {
			txxxFrame = id3v2Tag.createFrame("TXXX");
		}
		if (txxxFieldsList != null && txxxFieldsList.contains(txxxFrame)) {
			txxxFieldsList.remove(txxxFrame);
		}
		if (txxxFieldsList != null) {
			for (TagField field : (List<TagField>)txxxFieldsList) {
				fields.add((AbstractID3v2Frame) field);
			}
		}
		if (txxxFrame != null) {
			FrameBodyTXXX txxxBody = (FrameBodyTXXX) txxxFrame.getBody();
			if (txxxBody == null) {
				txxxBody = new FrameBodyTXXX();
			}
			// Skipping the add for a null value is what turns this call into deleting the frame.
			if (txxxValue != null) {
				txxxBody.setDescription(txxxDescription);
				txxxBody.setText(txxxValue);
				txxxFrame.setBody(txxxBody);
				fields.add(txxxFrame);
			}
		}
		id3v2Tag.removeFrame("TXXX");
		id3v2Tag.setFrame("TXXX", fields);
	}

	/**
	 * Writes a single TXXX frame for the meter, with empty text for a null meter.
	 */
	private void setMeterTxxx(MeterEnum meter) {
		AbstractID3v2Frame txxx = id3v2Tag.createFrame("TXXX");
		FrameBodyTXXX txxxBody = new FrameBodyTXXX();

		txxxBody.setDescription("solvato_meter");
		if (meter == null) {
			txxxBody.setText("");
		} else {
			txxxBody.setText(meter.id3Value);
		}
		txxx.setBody(txxxBody);
		id3v2Tag.setFrame(txxx);
	}

	/**
	 * Returns null when the format's field is missing or MeterEnum does not recognise the stored
	 * text.
	 */
	public final MeterEnum getMeter() {
        if (isMp4) {
            Mp4TagReverseDnsField meterField = getMp4Field("----:com.apple.iTunes:solvato_meter");
            if (meterField != null) {
                return MeterEnum.getMeterFromID3Value(meterField.getContent());
            }
        } else if (isAsf) {
            AsfTag asfTag = (AsfTag) tag;
            Iterator iterator = asfTag.getAsfFields();
            while(iterator.hasNext()) {
                AsfTagField field = (AsfTagField)iterator.next();
                if (field.getId().equals("solvato_meter")) {
					return MeterEnum.getMeterFromID3Value(field.toString());
				}
            }
        } else {
            AbstractID3v2Frame txxx = findTxxxFrame("solvato_meter");

			if (txxx != null) {
				FrameBodyTXXX txxxFrameBody = (FrameBodyTXXX) txxx.getBody();
				String meterId3Val = txxxFrameBody.getText();
				if (meterId3Val != null) {
					MeterEnum meter = MeterEnum.getMeterFromID3Value(meterId3Val);
					if (meter != null) {
						return meter;
					}
				}
			}
        }
        return null;
    }

	/**
	 * ASF form of the meter lookup in getMeter: the first field named solvato_meter is converted,
	 * otherwise null.
	 */
	private MeterEnum getMeterAsf() {
		AsfTag asfTag = (AsfTag) tag;
		Iterator iterator = asfTag.getAsfFields();
		while(iterator.hasNext()) {
			AsfTagField field = (AsfTagField)iterator.next();
			if (field.getId().equals("solvato_meter")) {
                return MeterEnum.getMeterFromID3Value(field.toString());
			}
		}
		return null;
	}

	/**
	 * Falls back to TrackInfo4.ZERO_RATING when the tag is not ASF or its rating is absent or not
	 * a number.
	 */
	private int getRatingAsf() {
		int rating = TrackInfo4.ZERO_RATING;
		if (tag instanceof AsfTag) {
			AsfTag ftag = (AsfTag) tag;
			String s = ftag.getFirstRating();
			try {
				rating = Integer.valueOf(s);
			} catch (Exception e ) {
				// keep the default if number formatting was not successful
			}
		}

		return rating;
	}

	/**
	 * MP4 form of the meter lookup in getMeter.
	 */
	private MeterEnum getMeterMp4() {
		Mp4TagReverseDnsField meterField = getMp4Field("----:com.apple.iTunes:solvato_meter");
		if (meterField != null) {
			return MeterEnum.getMeterFromID3Value(meterField.getContent());
		}

		return null;
	}

    /**
     * Commits the changed tag to the file. Any failure, for example a locked file, is logged and
     * reported as false instead of being thrown.
     */
    public final boolean renameFile() {
        try {
            audioFile.commit();
            return true;
        } catch (Exception ex) {
            log.info("Failed writing id3 tag of File " + filePath + ". File maybe locked. ");
            return false;
        }
    }

    private static float getUnknownGainFloat() {
		return (float) 999;
	}

    /**
     * Reads the first TBPM frame; returns 0 when it is missing, empty or not a number, logging the
     * last case.
     */
    private double getBpmFromId3() {
		TagField bpmField = tag.getFirstField("TBPM");
		if (bpmField != null && bpmField instanceof AbstractID3v2Frame) {
			AbstractID3v2Frame frame = (AbstractID3v2Frame) bpmField;
			if (frame.getBody() instanceof FrameBodyTBPM) {
				FrameBodyTBPM bpmBody = (FrameBodyTBPM) frame.getBody();
				if (bpmBody.getText().length() > 0) {
					try {
						return Double.valueOf(bpmBody.getText());
					} catch (NumberFormatException nfe) {
						log.log(java.util.logging.Level.INFO, "bpmBody.getText() = " + bpmBody.getText(), nfe);
					}
				}
			}
		}

		return 0;
	}

    /**
     * MP4 form of the BPM read: the BPM field's text is parsed, with 0 for a missing, empty or
     * unparseable value.
     */
    private double getBpmFromMp4() {
		Mp4TagField bpmMp4Field = ((Mp4Tag) tag).getFirstField(Mp4FieldKey.BPM);
		Mp4TagByteField field = null;
		if (bpmMp4Field != null) {
			field = (Mp4TagByteField) bpmMp4Field;
		}
		if (field != null) {
			String bpmStr = field.getContent();
			if (bpmStr != null && bpmStr.length() > 0) {
				try {
					return Double.valueOf(bpmStr);
				} catch (NumberFormatException nfe) {
					log.log(java.util.logging.Level.INFO, "bpmStr = " + bpmStr, nfe);
				}
			}
		}

		return 0;
	}

    private Mp4TagByteField getMp4BpmField() {
		Mp4TagField bpmMp4Field = ((Mp4Tag)tag).getFirstField(Mp4FieldKey.BPM);
		Mp4TagByteField field = null;
		if (bpmMp4Field != null) {
			field = (Mp4TagByteField) bpmMp4Field;
		}

		return field;
	}

    /**
     * Vorbis form of the BPM read, with 0 for a missing or unparseable value.
     */
    private double getBpmFromVorbis() {
		TagField bpmField = tag.getFirstField(FieldKey.BPM);
		if (bpmField != null) {
			VorbisCommentTagField vorbisField = (VorbisCommentTagField) bpmField;
			try {
				return Double.valueOf(vorbisField.getContent());
			} catch (NumberFormatException nfe) {
				log.log(java.util.logging.Level.INFO, "", nfe);
			}
		}

		return 0;
	}

	private static String getCopyrightInfo() {
		log.info("getCopyrightInfo-not yet implemented");
		return "";
	}

	private static String getEncodedBy() {
		log.info("getEncodedBy-not yet implemented");
		return "";
	}

	/**
	 * Formats the length in seconds as minutes and seconds, for example 245 becomes "04:05";
	 * minutes are not folded into hours, so 3725 becomes "62:05".
	 */
	private String formatLength() {
		long seconds = getLength();

		long mm = seconds / 60;
		long ss = seconds % 60;
		String sLen = String.format("%02d:%02d", mm, ss);

		return sLen;
	}

	/**
	 * Track length in whole seconds from the audio header, or 0 when the file has no header.
	 */
	public final long getLength() {
		long len = 0;
		AudioHeader head = audioFile.getAudioHeader();

		if (head != null) {
			len = head.getTrackLength();
		}

		return len;
	}

	private MP3File getMp3File() {
		return (MP3File) audioFile;
	}

	/**
	 * Decodes the first artwork of the tag; returns null when there is none or decoding fails.
	 */
	public final Image getCoverImage() {
		Artwork coverField = tag.getFirstArtwork();
		Image coverImage = null;
		if (coverField != null) {
			try {
				coverImage = (Image) coverField.getImage();
			} catch (IOException ex) {
				log.log(Level.WARNING, "", ex);
			}
		}

		return coverImage;
	}

	/**
	 * A file that cannot be read is logged and nothing changes; otherwise setArtwork stores the
	 * picture and commits the file at once.
	 */
	public final void setCoverImage(File pictFile) {
		Artwork artwork = null;
		try {
			artwork = ArtworkFactory.createArtworkFromFile(pictFile);
		} catch (IOException ex) {
			log.log(Level.WARNING, "", ex);
			return;
		}
		if (artwork != null) {
			setArtwork(artwork);
		}
	}

	/**
	 * Encodes the image with ImageIO into memory and returns the bytes collected; write errors are
	 * only logged.
	 */
	private static byte[] encodeImage(BufferedImage bImage, String format) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ImageIO.write(bImage, format, baos);
		} catch (IOException ex) {
			log.log(Level.WARNING, "", ex);
		} finally {
			return baos.toByteArray();
		}
	}

	/**
	 * The image is written to a temporary PNG because ArtworkFactory builds artwork from a file;
	 * the file is deleted afterwards, or at JVM exit when deletion fails.
	 */
	public final void setCoverImageFromBuffer(BufferedImage image) {
		try {
			File pictFile = File.createTempFile("solvato-", ".png");
			ImageIO.write(image, "png", pictFile);
			setCoverImage(pictFile);
			if (!pictFile.delete()) {
				pictFile.deleteOnExit();
			}

		} catch (IOException ex) {
			log.log(Level.WARNING, "", ex);
		}
	}

	/**
	 * Replaces the first artwork or adds one when the list is empty, so later images are kept. All
	 * artwork fields are deleted and the list added back, then the tag is attached and committed,
	 * writing the whole file immediately.
	 */
	private void setArtwork(Artwork artwork) {
		artwork.setPictureType(5);
		List artworkList = tag.getArtworkList();
		if (artworkList.size() > 0) {
			artworkList.set(0, artwork);
		} else {
			// only store 1 image
			artworkList.add(artwork);
		}
		tag.deleteArtworkField();
		try {
			Iterator iter = artworkList.iterator();
			while (iter.hasNext()) {
				Artwork artwork2 = (Artwork) iter.next();
				tag.addField(artwork2);
			}
		} catch (FieldDataInvalidException ex) {
			log.log(Level.WARNING, "", ex);
		}

		audioFile.setTag(tag);
		try {
			audioFile.commit();
		} catch (CannotWriteException ex) {
			log.log(Level.WARNING, "", ex);
		}
	}

	/**
	 * Decodes the raw picture data of the first APIC frame for MP3 and Vorbis tags or of the first
	 * covr field for MP4; returns null for other formats, when no picture exists, or when ImageIO
	 * cannot read it.
	 */
	private Image readCoverImage() {
		BufferedImage coverImage = null;
		if (isMp3 || isVorbis) {
			TagField coverField = tag.getFirstField("APIC");
			if (coverField != null && coverField instanceof AbstractID3v2Frame) {
				AbstractID3v2Frame f = (AbstractID3v2Frame) coverField;
				if (f.getBody() instanceof FrameBodyAPIC) {
					FrameBodyAPIC picBody = (FrameBodyAPIC) f.getBody();
					byte[] imgData = (byte[]) picBody.getObjectValue(
						"PictureData");
					try {
						coverImage = ImageIO.read(new ByteArrayInputStream(imgData));
					} catch (IOException ex) {
						log.log(Level.WARNING, "", ex);
					}
				}
			}
		} else if (isMp4) {
			TagField coverField = tag.getFirstField("covr");
			Mp4TagCoverField mp4CoverField = null;
			if (coverField != null) {
				mp4CoverField = (Mp4TagCoverField) coverField;
				byte[] imgData = mp4CoverField.getData();
				try {
					coverImage = ImageIO.read(new ByteArrayInputStream(imgData));
				} catch (IOException ex) {
					log.log(Level.WARNING, "", ex);
				}
			}
		}
		return coverImage;
	}

	/**
	 * Returns the PCNT counter truncated to an int, or 0 when the frame is absent.
	 */
	public final int getPlayCount() {
		TagField countField = tag.getFirstField("PCNT");
		int counter = 0;
		if (countField != null) {
			AbstractID3v2Frame pcnt = (AbstractID3v2Frame) countField;
			FrameBodyPCNT body = (FrameBodyPCNT) pcnt.getBody();
			counter = (int) body.getCounter();
		}

		return counter;
	}

    /**
     * An empty stored string, as setRating writes for INVALID_RATING, fails to parse and reads back
     * as INVALID_RATING.
     */
    private Integer getRatingMp4() {
		// Only the "RATING WMP" field is read.
		Mp4TagReverseDnsField field = getRatingMp4Field();

		if (field != null) {
			String ratingStr = field.getContent();
			if (ratingStr != null) {
				try {
					return Integer.valueOf(ratingStr);
				} catch (NumberFormatException e) {
					// this means a nonexisting ratings, which is empty string
				}
			}
		}

        return INVALID_RATING;
	}

	private AbstractID3v2Frame getReplayGainFrame() {
		return findTxxxFrame("replaygain_track_gain");
	}

    private List getTxxxFields() {
        List txxxList = null;
        if (tag instanceof ID3v22Tag) { // ID3v2.2 uses three-letter frame ids
            txxxList = tag.getFields("TXX");
        } else {
            txxxList = tag.getFields("TXXX");
        }

        return txxxList;
    }

	/**
	 * Compares the lower-cased description with the key as given, so keys must be lower case: a
	 * description "ReplayGain_Track_Gain" matches "replaygain_track_gain". The first match in tag
	 * order is returned.
	 */
	private AbstractID3v2Frame findTxxxFrame(String key) {
		List txxxList = getTxxxFields();
		if (txxxList != null) {
			for (TagField field : (List<TagField>)txxxList) {
				if (field instanceof AbstractID3v2Frame) {
					AbstractID3v2Frame atff = (AbstractID3v2Frame) field;
					if (atff.getBody() instanceof FrameBodyTXXX) {
						FrameBodyTXXX rgBody = (FrameBodyTXXX) atff.getBody();
						if (rgBody.getDescription().toLowerCase().equals(key)) {
							return atff;
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Same read as the MP4 branch of getReplayGain.
	 */
	private double getReplayGainMp4() {
		Mp4TagReverseDnsField field = getReplayGainMp4Field();
		if (field == null) {
			return 999;
		} else {
			return parseGain(field.getContent());
		}
	}

	/**
	 * The iTunes-issued field takes precedence, and the com.solvato field is only read when it
	 * is absent. New fields are written under com.solvato, while an existing field keeps its
	 * issuer when updated.
	 */
	private Mp4TagReverseDnsField getReplayGainMp4Field() {
		Mp4TagReverseDnsField result = null;
		TagField field = tag.getFirstField(
			"----:com.apple.iTunes:replaygain_track_gain");
		if (field == null) {
			// fallback to our own stored gain field
			field = tag.getFirstField(
				"----:com.solvato:replaygain_track_gain");
		}
		if (field != null) {
			result = (Mp4TagReverseDnsField) field;
		}

		return result;
	}

    /**
     * Builds the full reverse-DNS key from the fixed issuer prefix and the name, so
     * "solvato_dancestyle" is looked up as "----:com.apple.iTunes:solvato_dancestyle"; the name
     * must not carry its own prefix.
     */
    private Mp4TagReverseDnsField getMp4Field(String fieldName) {
		Mp4TagReverseDnsField result = null;
		String key;
		key = "----:" + "com.apple.iTunes" + ":" + fieldName;
		TagField field = tag.getFirstField(key);
		if (field != null) {
			result = (Mp4TagReverseDnsField) field;
		}

		return result;
	}

	/**
	 * Reads the field setRating and setRatingMp4 write, under the same issuer and descriptor.
	 */
	private Mp4TagReverseDnsField getRatingMp4Field() {
		Mp4TagReverseDnsField result = null;
		TagField field = tag.getFirstField("----:com.apple.iTunes:RATING WMP");
		if (field != null) {
			result = (Mp4TagReverseDnsField) field;
		}

		return result;
	}

	/**
	 * Trims the text, cuts it at the first space and parses the rest: " -6.52 dB" gives -6.52 and
	 * "+3.1 dB" gives 3.1. Null or unparseable text, such as "-6.52dB" without a space, gives 999.
	 */
	private static double parseGain(String str) {
		if (str == null) {
			return 999;
		}
		str = str.trim();
		int pos = str.indexOf(" ");
		if (pos > 0) {
			str = str.substring(0, pos);
		}
		try {
			return Double.valueOf(str);
		} catch (NumberFormatException nfe) {
			// unknown gain
		}

		return 999;
	}

	/**
	 * Tries the key as given and then in upper case, so a field written by setReplayGainVorbis in
	 * upper case is still found with a lower-case key.
	 */
	private TagField findField(String fieldId) {
		TagField field = tag.getFirstField(fieldId);
		if (field == null) {
			field = tag.getFirstField(fieldId.toUpperCase());
		}

		return field;
	}

	/**
	 * Vorbis comment fields are read from their content; other field types from their raw bytes in
	 * the default charset. A missing field or a decoding failure gives 999.
	 */
	private double getReplayGainVorbis() {
		double gain;
		TagField field = findField("replaygain_track_gain");
		if (field != null) {
			if (field instanceof VorbisCommentTagField) {
				VorbisCommentTagField vfield = (VorbisCommentTagField) field;
				gain = parseGain(vfield.getContent());
			} else {
				try {
					gain = parseGain(new String(field.getRawContent()));
				} catch (UnsupportedEncodingException ex) {
					log.log(java.util.logging.Level.WARNING, "", ex);
					gain = 999;
				}
			}
		} else {
			gain = 999;
		}

		return gain;
	}

	/**
	 * Scans ASF custom fields for content of the form written by setReplayGainAsf and parses the
	 * part after the separator; 999 when none matches.
	 */
	private double getReplayGainAsfCustom() {
		AsfTag asfTag = (AsfTag) tag;
		Iterator iterator = asfTag.getAsfFields();
		while (iterator.hasNext()) {
			AsfTagField asfTagField = (AsfTagField) iterator.next();
			if (asfTagField.getId().equals(AsfFieldKey.CUSTOM.getFieldName())) {
				String content = asfTagField.toString();
				Matcher matcher = replayGainPattern.matcher(content);
				if (matcher.matches()) {
					String gainStr = matcher.group(1);
					return parseGain(gainStr);
				}
			}
		}

		return 999;
	}

	/**
	 * Same read as the ASF branch of getReplayGain.
	 */
	private double getReplayGainAsf() {
		AsfTag asfTag = (AsfTag) tag;
		Iterator iterator = asfTag.getAsfFields();
		while (iterator.hasNext()) {
			AsfTagField asfTagField = (AsfTagField) iterator.next();
			if (asfTagField.getId().equals("replaygain_track_gain")) {
				return parseGain(asfTagField.toString());
			}
		}

		return 999;
	}

    /**
     * Checks for the field before reading its text, so an absent field yields null and callers can
     * tell it from a present one. An unsupported key is ignored and any other lookup failure
     * logged, both giving null.
     */
    private String getTagString(Tag tag, FieldKey fieldKey) {
		AbstractID3v2Tag optionalTag = null;
		String s;

		if (isMp3) {
			optionalTag = id3v2Tag;
		}
		TagField optionalTagField = null;
		try {
			optionalTagField = tag.getFirstField(fieldKey);
		} catch (UnsupportedOperationException ex) {
		    //silently ignored
		} catch (Exception ex) {
			log.log(Level.WARNING, "", ex);
			optionalTagField = null;
		}
		if (optionalTagField != null) {
			s = tag.getFirst(fieldKey);
		} else {
			s = null;
		}

		return s;
	}

	/**
	 * Track number of an MP4 tag as text, or "-1" when it has no track field.
	 */
	private String getMp4TrackString() {
		Mp4TagField trackField = ((Mp4Tag) tag).getFirstField(Mp4FieldKey.TRACK);
		if (trackField != null) {
			Mp4TrackField mp4Track = (Mp4TrackField) trackField;

			return String.valueOf(mp4Track.getTrackNo());
		}

		return "-1";
	}

	private static void placeholder() {
	}

	/**
	 * A BPM of 0 is written as empty text. MP3 writes a TBPM frame, Vorbis a BPM comment field,
	 * MP4 a byte field truncated to an int, so 120.9 becomes "120"; other formats only log.
	 */
	private void setBpmTag(double d) {
		String s = "";
		if (d != 0) {
			s = String.valueOf(d);
		}

		if (isMp3) {
			AbstractID3v2Frame id2Frame = 
				id3v2Tag.createFrame("TBPM");
			FrameBodyTBPM id2FrameBody = new FrameBodyTBPM();
			id2FrameBody.setText(s);
			id2Frame.setBody(id2FrameBody);
			id3v2Tag.setFrame(id2Frame);
        } else if (isVorbis) {
            VorbisCommentTag vorbisTag = (VorbisCommentTag) tag;
            try {
                VorbisCommentTagField field =
						(VorbisCommentTagField) vorbisTag.createField(FieldKey.BPM, "");
                field.setContent(s);
                tag.setField(field);
            } catch (FieldDataInvalidException ex) {
                log.log(Level.WARNING, "", ex);
            }
        } else if (isMp4) {
            int bpm = (int) d;
            s = String.valueOf(bpm);
            try {
                Mp4TagByteField field = new Mp4TagByteField(Mp4FieldKey.BPM, s);
                tag.setField(field);
            } catch (FieldDataInvalidException ex) {
                log.log(Level.WARNING, "", ex);
            }
        } else {
			log.info("not yet implemented for mediatype "
				+ FileUtils4.getExtension(getPathFile()));
		}
	}

	/**
	 * Builds a new File from the absolute path on each call.
	 */
	public final File getPathFile() {
		return new File(filePath);
	}

	private static void setCopyrightInfo() {
		log.info("setCopyrightInfo-Not yet implemented");
	}

	private static void setEncodedBy() {
		log.info("setEncodedBy-Not yet implemented");

	}

	/**
	 * Same POPM handling as the MP3 branch of setRating, taking a POPM value rather than stars;
	 * null or INVALID_RATING removes the frame.
	 */
	private void setRatingId3(Integer popmVal) {
        if (popmVal != null && !INVALID_RATING.equals(popmVal)) {
            AbstractID3v2Frame frame = getPopmFrame();
            FrameBodyPOPM body = null;
            if (frame != null) {
                if (frame.getBody() instanceof FrameBodyPOPM) {
                    body = (FrameBodyPOPM) frame.getBody();
                }
            } else {
                frame = id3v2Tag.createFrame("POPM");
            }
            if (body == null) {
                body = new FrameBodyPOPM("Windows Media Player 9 Series", popmVal, 0L);
                frame.setBody(body);
            }
            body.setRating(popmVal);
            id3v2Tag.setFrame(frame);
        } else {
            id3v2Tag.removeFrame("POPM");
        }
    }

	/**
	 * Null or INVALID_RATING deletes the ASF rating field, any other value is stored as its
	 * decimal text; non-ASF tags are left unchanged.
	 */
	private void setRatingAsf(Integer rating) {
        if (tag instanceof AsfTag) {
            AsfTag itag = (AsfTag) tag;

            if (rating == null || INVALID_RATING.equals(rating)) {
                itag.deleteField(AsfFieldKey.RATING);
            } else {
                String s = String.valueOf(rating);
                itag.setRating(s);
            }
        }
    }

	private boolean hasAsfTag() {
		return tag instanceof AsfTag;
	}

	/**
	 * Returns the first POPM field only when it is an ID3v2 frame, otherwise null.
	 */
	private AbstractID3v2Frame getPopmFrame() {
		AbstractID3v2Frame frame = null;
		TagField field;

		if ((field = tag.getFirstField("POPM")) != null) {
			if (field instanceof AbstractID3v2Frame) {
				frame = (AbstractID3v2Frame) field;
			}
		}

		return frame;
	}

    /**
     * Same write as the MP4 branch of setRating: empty text for null or INVALID_RATING.
     */
    private void setRatingMp4(Integer rating) {
        String ratingStr = "";
        if (rating != null && !INVALID_RATING.equals(rating)) {
            ratingStr = String.valueOf(rating);
        }

        Mp4TagReverseDnsField field = getRatingMp4Field();
        if (field == null) {
			field = new Mp4TagReverseDnsField(Mp4FieldKey.CUSTOM_1, ratingStr);
			field.setIssuer("com.apple.iTunes");
			field.setDescriptor("RATING WMP");
        }
        field.setContent(ratingStr);
        try {
			tag.setField(field);
		} catch (FieldDataInvalidException ex) {
			log.log(Level.WARNING, "", ex);
		}
    }

	/**
	 * Needs an ID3v2 tag; without one the call logs a warning and stores nothing.
	 */
	private void setReplayGainId3(double replayGainDb) {
		if (id3v2Tag == null) {
			log.warning("Failed setting replaygain value in id3 tag because there is no v2Tag available...");
			return;
		}
		AbstractID3v2Frame txxx = id3v2Tag.createFrame("TXXX");
		FrameBodyTXXX txxxBody = new FrameBodyTXXX();

		txxxBody.setDescription("replaygain_track_gain");
		txxxBody.setText(String.valueOf(replayGainDb) + " dB");
		if (replayGainDb == 999) {
			txxxBody.setText("");
		} else {
			txxx.setBody(txxxBody);
		}
		id3v2Tag.setFrame(txxx);
	}

	/**
	 * Same write as the MP4 branch of setReplayGain, with the bare number as content.
	 */
	private void setReplayGainMp4(double d) {
		String s;
		s = String.valueOf(d);
		Mp4TagReverseDnsField field = getReplayGainMp4Field();
		if (field == null) {
			field = new Mp4TagReverseDnsField(Mp4FieldKey.CUSTOM_1, s);
			field.setIssuer("com.solvato");
			field.setDescriptor("replaygain_track_gain");
		}
		field.setContent(s);
		try {
			tag.setField(field);
		} catch (FieldDataInvalidException ex) {
			log.log(Level.WARNING, "", ex);
		}
	}

	/**
	 * Stores the gain inside an ASF custom field as "replaygain_track_gain|-6.5 dB", the form
	 * getReplayGainAsfCustom parses back.
	 */
	private void setReplayGainAsf(double replayGainDb) {
		if (tag instanceof AsfTag) {
			AsfTag asfTag = (AsfTag) tag;
			String gain = String.valueOf(replayGainDb) + " dB";
			AsfTagTextField field = asfTag.createField(AsfFieldKey.CUSTOM, "replaygain_track_gain");
			field.setContent("replaygain_track_gain|" + gain);
			asfTag.setField(field);
		} else {
			log.warning("Tag is not AsfTag! tag=" + tag);
		}
	}

	/**
	 * Same write as the ASF branch of setReplayGain.
	 */
	private void setReplayGainAsfField(double replayGainDb) {
		if (tag instanceof AsfTag) {
			String gain = null;
			AsfTag asfTag = (AsfTag) tag;
			if (replayGainDb != 999) {
				gain = String.valueOf(replayGainDb) + " dB";
				AsfTagField f = new AsfTagTextField("replaygain_track_gain", gain);
				asfTag.setField(f);
			} else {
				asfTag.getFirstField("replaygain_track_gain");
			}
		} else {
			log.warning("Tag is not AsfTag! tag=" + tag);
		}
	}

	/**
	 * Prints the tag, both ID3 tags and every field to standard output, with format-specific
	 * detail for MP4, ASF and ID3v2.3/2.4 fields.
	 */
	private void dumpTags() {
		System.out.println("tag = " + tag);
		System.out.println("v2Tag = " + id3v2Tag);
		System.out.println("v1Tag = " + id3v1Tag);
		Iterator fields = tag.getFields();
		System.out.println("fields = " + fields);
		List txxxList = tag.getFields("TXXX");
		System.out.println("txxxList = " + txxxList);
		String txxxS = tag.getFirst("TXXX");
		System.out.println("txxxS = " + txxxS);
		System.out.println("fields.getClass() = " + fields.getClass());
		while (fields.hasNext()) {
			TagField field = (TagField) fields.next();
			System.out.println("#############");
			System.out.println("field-ID = " + field.getId());
			System.out.println("field-class = " + field.getClass());
			if (field instanceof Mp4Tag) {
				Mp4Tag mp4Tag = (Mp4Tag) field;
				System.out.println("mp4Tag.getClass() = " + mp4Tag.getClass());
			} else if (field instanceof Mp4TagReverseDnsField) {
				Mp4TagReverseDnsField dns = (Mp4TagReverseDnsField) field;
				System.out.println("dns.getId() = " + dns.getId());
				System.out.println("dns.getContent() = " + dns.getContent());
			} else if (field instanceof Mp4TagTextField) {
				Mp4TagTextField ttf = (Mp4TagTextField) field;
				System.out.println("ttf.getId() = " + ttf.getId());
				System.out.println("ttf.getContent() = " + ttf.getContent());
			} else if (field instanceof AsfTagTextField) {
				AsfTagTextField asfField = (AsfTagTextField) field;
				System.out.println("asfField = " + asfField.getId());
				System.out.println("asfField.getContent() = " + asfField.getContent());
			} else if (field instanceof ID3v24Frame) {
				ID3v24Frame f = (ID3v24Frame) field;
				System.out.println("f.getId() = " + f.getId());
				System.out.println("f.getIdentifier() = " + f.getIdentifier());
				System.out.println("f.getBody() = " + f.getBody());
				System.out.println("f.getClass() = " + f.getClass());
			} else if (field instanceof ID3v23Frame) {
				ID3v23Frame f = (ID3v23Frame) field;
				System.out.println("f.getId() = " + f.getId());
				System.out.println("f.getIdentifier() = " + f.getIdentifier());
				System.out.println("f.getBody() = " + f.getBody());
				System.out.println("f.getContent() = " + f.getContent());
			} else {
				System.out.println("field = " + field);
			}
		}
	}

	/**
	 * Writes the value as decimal text: MP3 into a TXXX frame, MP4 into a reverse-DNS field, ASF
	 * into a text field. For ASF a value of -1 writes nothing and keeps any stored value; other
	 * formats only log.
	 */
	public final void setLastPlayed(long d) {
		if (isMp3) {
			setTxxxFrame("solvato_last_played", String.valueOf(d));
		} else if (isMp4) {
			long ll = d;
			String s;
			s = String.valueOf(d);
			Mp4TagReverseDnsField field = getMp4Field("solvato_last_played");
			if (field == null) {
				field = new Mp4TagReverseDnsField(Mp4FieldKey.CUSTOM_2, s);
				field.setIssuer("com.apple.iTunes");
				field.setDescriptor("solvato_last_played");
			}
			field.setContent(String.valueOf(ll));
			try {
				tag.setField(field);
			} catch (FieldDataInvalidException ex) {
				log.log(Level.WARNING, "", ex);
			}
		} else if (isAsf) {
			if (tag instanceof AsfTag) {
				long ll = d;
				AsfTag asfTag = (AsfTag) tag;
				if (ll != -1) {
					AsfTagField asfTagField = new AsfTagTextField("solvato_last_played", String.valueOf(ll));
					asfTag.setField(asfTagField);
				}
			} else {
				log.warning("Tag is not AsfTag! tag=" + tag);
			}
		} else {
			log.info("not yet implemented for media type "
				+ FileUtils4.getExtension(getPathFile()));
		}
	}

	/**
	 * ASF form of the last-played write; -1 is skipped.
	 */
	private void setLastPlayedAsf(long ld) {
		if (tag instanceof AsfTag) {
			long ll = ld;
			AsfTag asfTag = (AsfTag) tag;
			if (ll != -1) {
				AsfTagField f = new AsfTagTextField("solvato_last_played", String.valueOf(ll));
				asfTag.setField(f);
			}
		} else {
			log.warning("Tag is not AsfTag! tag=" + tag);
		}
	}

	/**
	 * MP4 form of the last-played write.
	 */
	private void setLastPlayedMp4(long ld) {
		long ll = ld;
		String s;
		s = String.valueOf(ld);
		Mp4TagReverseDnsField field = getMp4Field("solvato_last_played");
		if (field == null) {
			field = new Mp4TagReverseDnsField(Mp4FieldKey.CUSTOM_2, s);
			field.setIssuer("com.apple.iTunes");
			field.setDescriptor("solvato_last_played");
		}
		field.setContent(String.valueOf(ll));
		try {
			tag.setField(field);
		} catch (FieldDataInvalidException ex) {
			log.log(Level.WARNING, "", ex);
		}
	}

	/**
	 * Returns -1 when no field exists. The stored text goes through Long.valueOf, so empty or
	 * non-numeric content throws NumberFormatException to the caller.
	 */
	public final long getLastPlayed() {
		if (isMp4) {
			long l = -1;
			Mp4TagReverseDnsField ldField = getMp4Field("solvato_last_played");
			if (ldField != null) {
				l = Long.valueOf(ldField.getContent());
			}
			return l;
		} else if (isAsf) {
			long ld = -1;
			AsfTag asfTag = (AsfTag) tag;
			Iterator iterator = asfTag.getAsfFields();
			while (iterator.hasNext()) {
				AsfTagField asfTagField = (AsfTagField) iterator.next();
				if (asfTagField.getId().equals("solvato_last_played")) {
					ld = Long.valueOf(asfTagField.toString());
					return ld;
				}
			}
			return ld;
		} else {
			AbstractID3v2Frame txxx = findTxxxFrame("solvato_last_played");

			long l;
			if (txxx != null) {
				FrameBodyTXXX txxxFrameBody = (FrameBodyTXXX) txxx.getBody();
				String val = txxxFrameBody.getText();
				if (val == null) {
					l = -1;
				} else {
					l = Long.valueOf(val);
				}
			} else {
				l = -1;
			}

			return l;
		}
	}

	/**
	 * MP4 form of the last-played read; -1 when absent.
	 */
	private long getLastPlayedMp4() {
		long l = -1;
		Mp4TagReverseDnsField ldField = getMp4Field("solvato_last_played");
		if (ldField != null) {
			l = Long.valueOf(ldField.getContent());
		}

		return l;
	}

	/**
	 * ASF form of the last-played read: the first field named solvato_last_played, or -1.
	 */
	private long getLastPlayedAsf() {
		long ld = -1;
		AsfTag asfTag = (AsfTag) tag;
		Iterator iterator = asfTag.getAsfFields();
		while (iterator.hasNext()) {
			AsfTagField asfTagField = (AsfTagField) iterator.next();
			if (asfTagField.getId().equals("solvato_last_played")) {
				ld = Long.valueOf(asfTagField.toString());
				return ld;
			}
		}
		return ld;
	}

	/**
	 * A null style is ignored, so it cannot clear a stored style; MP3 uses a TXXX frame, MP4 a
	 * reverse-DNS field, ASF a text field, and other formats only log.
	 */
	public final void setDanceStyle(String danceStyle) {
		if (danceStyle == null) {
			return;
		}

		if (isMp3) {
			setTxxxFrame("solvato_dancestyle", danceStyle);
		} else if (isMp4) {
			String s = danceStyle;
			Mp4TagReverseDnsField field = getMp4Field("solvato_dancestyle");
			if (field == null) {
				field = new Mp4TagReverseDnsField(Mp4FieldKey.CUSTOM_1, s);
				field.setIssuer("com.apple.iTunes");
				field.setDescriptor("solvato_dancestyle");
			}
			field.setContent(s);
			try {
				tag.setField(field);
			} catch (FieldDataInvalidException ex) {
				log.log(Level.WARNING, "", ex);
			}
		} else if (isAsf) {
			if (tag instanceof AsfTag) {
				String dStyle = danceStyle;
				AsfTag asfTag = (AsfTag) tag;
				if (dStyle != null) {
					AsfTagField asfTagField = new AsfTagTextField("solvato_dancestyle", dStyle);
					asfTag.setField(asfTagField);
				}
			} else {
				log.warning("Tag is not AsfTag! tag=" + tag);
			}
		} else {
			log.info("not yet implemented for media type "
				+ FileUtils4.getExtension(getPathFile()));
		}
	}

	/**
	 * ASF form of the dance-style write; null is skipped.
	 */
	private void setDanceStyleAsf(String danceStyle) {
		if (tag instanceof AsfTag) {
			String s = danceStyle;
			AsfTag asfTag = (AsfTag) tag;
			if (s != null) {
				AsfTagField asfTagField = new AsfTagTextField("solvato_dancestyle", s);
				asfTag.setField(asfTagField);
			}
		} else {
			log.warning("Tag is not AsfTag! tag=" + tag);
		}
	}

	/**
	 * MP4 form of the dance-style write; an existing field keeps its issuer and gets new content.
	 */
	private void setDanceStyleMp4(String danceStyle) {
		String s = danceStyle;
		Mp4TagReverseDnsField field = getMp4Field("solvato_dancestyle");
		if (field == null) {
			field = new Mp4TagReverseDnsField(Mp4FieldKey.CUSTOM_1, s);
			field.setIssuer("com.apple.iTunes");
			field.setDescriptor("solvato_dancestyle");
		}
		field.setContent(s);
		try {
			tag.setField(field);
		} catch (FieldDataInvalidException ex) {
			log.log(Level.WARNING, "", ex);
		}

	}

	/**
	 * Writes one TXXX frame with the style as its text.
	 */
	private void setDanceStyleId3(String danceStyle) {
		AbstractID3v2Frame txxx = id3v2Tag.createFrame("TXXX");
		FrameBodyTXXX txxxBody = new FrameBodyTXXX();

		txxxBody.setDescription("solvato_dancestyle");
		txxxBody.setText(danceStyle);
		txxx.setBody(txxxBody);
		id3v2Tag.setFrame(txxx);
	}

	/**
	 * Returns null when the format's field is absent or, for ID3, when its text is null.
	 */
	public final String getDanceStyle() {
		if (isMp4) {
			String dStyle = null;
			Mp4TagReverseDnsField dStyleField = getMp4Field("solvato_dancestyle");
			if (dStyleField != null) {
				dStyle = dStyleField.getContent();
			}

			return dStyle;
		} else if (isAsf) {
			String dStyle = null;
			AsfTag asfTag = (AsfTag) tag;
			Iterator iterator = asfTag.getAsfFields();
			while (iterator.hasNext()) {
				AsfTagField asfTagField = (AsfTagField) iterator.next();
				if (asfTagField.getId().equals("solvato_dancestyle")) {
					dStyle = asfTagField.toString();
					return dStyle;
				}
			}
			return dStyle;
		} else {
			String dStyle = null;
			AbstractID3v2Frame txxx = findTxxxFrame("solvato_dancestyle");

			if (txxx != null) {
				FrameBodyTXXX txxxFrameBody = (FrameBodyTXXX) txxx.getBody();
				String val = txxxFrameBody.getText();
				if (val != null) {
					dStyle = val;
				}
			}

			return dStyle;
		}
	}

	/**
	 * ASF form of the dance-style read: the first matching field, or null.
	 */
	private String getDanceStyleAsf() {
		String dStyle = null;
		AsfTag asfTag = (AsfTag) tag;
		Iterator iterator = asfTag.getAsfFields();
		while (iterator.hasNext()) {
			AsfTagField asfTagField = (AsfTagField) iterator.next();
			if (asfTagField.getId().equals("solvato_dancestyle")) {
				dStyle = asfTagField.toString();
				return dStyle;
			}
		}
		return dStyle;
	}

	/**
	 * MP4 form of the dance-style read, or null when the field is absent.
	 */
	private String getDanceStyleMp4() {
		String dStyle = null;
		Mp4TagReverseDnsField dStyleField = getMp4Field("solvato_dancestyle");
		if (dStyleField != null) {
			dStyle = dStyleField.getContent();
		}

		return dStyle;
	}

}
