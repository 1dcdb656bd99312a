/*
 * A holder of search criteria with a getter and setter for each field and no other logic. Text
 * criteria are Strings, the meter is an enum, and tempo, year and rating are each given as a lower
 * and upper bound.
 */
package solvato;

import com.solvato.id3.MeterEnum;

/**
 * The criteria of a library search: SearchDialog and SearchQueryType.parseQuery fill it,
 * FileArchiveDao.searchFiles builds its query from it. Every field starts out null.
 */
final public class TrackInfo2 {

	/**
	 * The fields have package access, so any class in package solvato can read or set them without
	 * the accessors.
	 */
	String filePath;
    String fullText;
    String artist;
    String title;
    String album;
    String comment;
    /**
     * The genre is kept as a String exactly as given, not parsed or checked.
     */
    String genre;
    String danceStyle;
    /**
     * Only a MeterEnum constant or null can be stored here.
     */
    MeterEnum meter;

    /**
     * The bounds are boxed, so each one can stay null on its own; the setters store values as
     * given, with no check that the minimum is at most the maximum.
     */
    Double bpmMin;
    Double bpmMax;
    String composer;
    /**
     * Integer rather than int lets an unset year bound stay null instead of 0.
     */
    Integer yearMin;
    Integer yearMax;
    /**
     * Unlike the bpm and year pairs, the rating maximum is declared before the minimum.
     */
    Integer ratingMax;
    Integer ratingMin;


	public final Integer getYearMin() {
		return this.yearMin;
	}

	public final void setYearMin(final Integer yearMin) {
		this.yearMin = yearMin;
	}

	public final Integer getYearMax() {
		return this.yearMax;
	}

	public final void setYearMax(final Integer yearMax) {
		this.yearMax = yearMax;
	}

	public final Integer getRatingMax() {
		return ratingMax;
	}

	public final Integer getRatingMin() {
		return ratingMin;
	}

	public final void setRatingMin(final Integer ratingMin) {
		this.ratingMin = ratingMin;
	}

	public final void setRatingMax(final Integer ratingMax) {
		this.ratingMax = ratingMax;
	}

	public final String getFilePath() {
		return filePath;
	}

	public final void setFilePath(final String filePath) {
		this.filePath = filePath;
	}

	public final String getFullText() {
		return fullText;
	}

	public final void setFullText(final String fullText) {
		this.fullText = fullText;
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

	public final String getComment() {
		return comment;
	}

	public final void setComment(final String comment) {
		this.comment = comment;
	}

	public final String getGenre() {
		return genre;
	}

	public final void setGenre(final String genre) {
		this.genre = genre;
	}

	public final String getDanceStyle() {
		return danceStyle;
	}

	public final void setDanceStyle(final String danceStyle) {
		this.danceStyle = danceStyle;
	}

	/**
	 * Returns the stored constant itself; enum constants are singletons, so callers cannot change
	 * this object's state through it.
	 */
	public final MeterEnum getMeter() {
		return meter;
	}

	public final void setMeter(final MeterEnum meter) {
		this.meter = meter;
	}

	public final Double getBpmMin() {
		return bpmMin;
	}

	public final void setBpmMin(final Double bpmMin) {
		this.bpmMin = bpmMin;
	}

	public final Double getBpmMax() {
		return bpmMax;
	}

	public final void setBpmMax(final Double bpmMax) {
		this.bpmMax = bpmMax;
	}

	public final String getComposer() {
		return composer;
	}

	public final void setComposer(final String composer) {
		this.composer = composer;
	}
}
