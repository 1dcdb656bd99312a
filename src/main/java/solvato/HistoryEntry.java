package solvato;

import java.sql.Timestamp;
import java.util.Objects;

/**
 * A HistoryEntry represents a file in the history.
 *
 */
public final class HistoryEntry {
  /**
   * Creates an empty entry.
   */
  public HistoryEntry() {
  }


  /**
   * Creates the entry for a file that is put into the history.
   *
   * @param file the file played
   */
  public HistoryEntry(Track3 file) {
    this();
    this.file = file;
    // The timestamp records when the entry was created, not when playback began.
    timestamp = new Timestamp(System.currentTimeMillis());
  }


  /**
   * Returns the file played.
   *
   * @return the file currently played
   */
  public final Track3 getFile() {
    return file;
  }


  /**
   * Sets the file to a new value.
   *
   * @param file new value of the file
   */
  private void setFile(Track3 file) {
    this.file = file;
  }


  /**
   * Returns the timestamp in the history.
   *
   * @return the timestamp in the history
   */
  public final Timestamp getTimestamp() {
    return timestamp;
  }


  /**
   * Returns the key.
   *
   * @return the key
   */
  public final String getKey() {
    return key;
  }


  /**
   * Returns the fileName.
   *
   * @return the fileName
   */
  public final String getFileName() {
    return fileName;
  }


  /**
   * Sets the key to the new value.
   *
   * @param key the key to set
   */
  public final void setKey(String key) {
    this.key = key;
  }


  /**
   * Returns whether the object refers to the same file path.
   *
   * @param o the object to compare
   * @return if the objets are equal
   */
  @Override
  public final boolean equals(Object o) {
    // Entry lookups through contains rely on this path comparison to find an entry for the same
    // file.
    if (o instanceof HistoryEntry) {
      HistoryEntry element = (HistoryEntry) o;
      // Two entries are equal when both have a file and the paths match; otherwise only the same
      // object is equal.
      if (element.file != null && file != null) {
        return element.file.getPath().equals(file.getPath());
      }
    }
    // This covers an entry without a file and any non-entry argument.
    return super.equals(o);
  }


  /**
   * Returns a hash code consistent with equals, based on the file path.
   *
   * @return the hash code of the entry
   */
  @Override
  public final int hashCode() {
    if (file != null) {
      return Objects.hashCode(file.getPath());
    }
    return super.hashCode();
  }


  /**
   * Returns a string representation of the object. It does not make any assumptions about the format of this string.
   *
   * @return a string representation of the object.
   */
  @Override
  public final String toString() {
    // The inherited text is the class name and hash code, so the file is not part of this string.
    return "Date: " + timestamp + " " + super.toString();
  }


  /**
   * Sets the fileName to the new value.
   *
   * @param fileName the fileName to set
   */
  public final void setFileName(String fileName) {
    this.fileName = fileName;
  }


  /**
   * Sets the timestamp to a new value.
   *
   * @param timestamp new value of the timestamp
   */
  public final void setTimestamp(Timestamp timestamp) {
    this.timestamp = timestamp;
  }


  /**
   * the primary key in the database
   */
  private static String ID = "id";

  /**
   * the playhistory file id
   */
  private static String PH_FILE_ID = "ph_file_id";

  /**
   * the playhistory session id
   */
  private static String PH_SESSION_ID = "ph_session_id";

  /**
   * the playhistory file playsession id
   */
  private static String PH_FILE_PH_SESSION_ID = "ph_file_ph_session_id";

  /**
   * the file archive file id
   */
  private static String FA_FILE_ID = "fa_file_id";

  /**
   * the playhistory file file archive file id
   */
  private static String PH_FILE_FA_FILE_ID = "ph_file_fa_file_id";

  /**
   * the date of the addition to the history in question
   */
  private static String DATE = "date";

  /**
   * the playhistory file date
   */
  private static String PH_FILE_DATE = "ph_file_date";

  /**
   * the unique identifier
   */
  public String key = ComboSelectionHelper.createId();

  /**
   * the fileName to be used
   */
  public String fileName;

  /**
   * the file in the history
   */
  public Track3 file;

  /**
   * the timestamp of the addition
   */
  public Timestamp timestamp;
}
