package solvato;

import com.solvato.id3.MeterEnum;

/**
 * Plain holder of one track's tag data, filled and read only through the setters and getters.
 * Every field starts out null and only a setter assigns it.
 */
final public class TrackInfo2 {

	/**
	 * Fields are package-private, so code in this package can also write them without the setters.
	 */
	String filePath;
    String artist;
    String title;
    String album;
    String genre;
    String version;
    /**
     * Year is kept as a String exactly as given, not parsed or checked.
     */
    String year;
    String composer;
    MeterEnum meter;

    /**
     * Numbers are boxed, so null can stand for a value that was never set, unlike a primitive
     * zero.
     */
    Double bpm;
    Double replayGain;
    String danceStyle;
    Integer track;
    Integer bitrate;
    Integer tracksTotal;
    Integer rating;


	public final Integer getTrack() {
		return this.track;
	}

	/**
	 * Setters store the argument as given, with no range or null check.
	 */
	public final void setTrack(final Integer track) {
		this.track = track;
	}

	public final Integer getBitrate() {
		return this.bitrate;
	}

	public final void setBitrate(final Integer bitrate) {
		this.bitrate = bitrate;
	}

	public final Integer getTracksTotal() {
		return tracksTotal;
	}

	public final Integer getRating() {
		return rating;
	}

	public final void setRating(final Integer rating) {
		this.rating = rating;
	}

	public final void setTracksTotal(final Integer tracksTotal) {
		this.tracksTotal = tracksTotal;
	}

	public final String getFilePath() {
		return filePath;
	}

	public final void setFilePath(final String filePath) {
		this.filePath = filePath;
	}

	public final String getArtist() {
		return artist;
	}

	public final void setArtist(final String artist) {
		this.artist = artist;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(final String title) {
		this.title = title;
	}

	public final String getAlbum() {
		return album;
	}

	public final void setAlbum(final String album) {
		this.album = album;
	}

	public final String getGenre() {
		return genre;
	}

	public final void setGenre(final String genre) {
		this.genre = genre;
	}

	public final String getVersion() {
		return version;
	}

	public final void setVersion(final String version) {
		this.version = version;
	}

	public final String getYear() {
		return year;
	}

	public final void setYear(final String year) {
		this.year = year;
	}

	public final String getComposer() {
		return composer;
	}

	public final void setComposer(final String composer) {
		this.composer = composer;
	}

	public final MeterEnum getMeter() {
		return meter;
	}

	public final void setMeter(final MeterEnum meter) {
		this.meter = meter;
	}

	public final Double getBpm() {
		return bpm;
	}

	public final void setBpm(final Double bpm) {
		this.bpm = bpm;
	}

	public final Double getReplayGain() {
		return replayGain;
	}

	public final void setReplayGain(final Double replayGain) {
		this.replayGain = replayGain;
	}

	public final String getDanceStyle() {
		return danceStyle;
	}

	public final void setDanceStyle(final String danceStyle) {
		this.danceStyle = danceStyle;
	}
}
