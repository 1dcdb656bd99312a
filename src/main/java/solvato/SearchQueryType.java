package solvato;

import com.solvato.id3.MeterEnum;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Search query types, each identified by a tag prefix in the query string.
 */
public enum SearchQueryType {
  /**
   * Each tag is the lower-cased column title plus a colon. The query pattern is case-sensitive, so
   * tags must be typed in lower case. NO_SEARCH_QUERY and SEARCH_YOUTUBE are left out of the
   * pattern.
   */
  NO_SEARCH_QUERY(0, "no query", ""),
  SEARCH_YOUTUBE(1, "youtube", "youtube"),
  SEARCHQUERY_ARTIST(2, "artist", PlaylistTableModel2.artistColumnTitle),
  SEARCHQUERY_TITLE(3, "title", PlaylistTableModel2.titleColumnTitle),
  SEARCHQUERY_ALBUM(4, "album", PlaylistTableModel2.albumColumnTitle),
  SEARCHQUERY_YEAR(5, "year", PlaylistTableModel2.yearColumnTitle),
  SEARCHQUERY_GENRE(6, "genre", PlaylistTableModel2.genreColumnTitle),
  SEARCHQUERY_DANCESTYLE(7, "dancestyle", PlaylistTableModel2.danceStyleColumnTitle),
  SEARCHQUERY_COMMENT(8, "comment", PlaylistTableModel2.commentsColumnTitle),
  SEARCHQUERY_BPM(9, "bpm", PlaylistTableModel2.bpmColumnTitle),
  SEARCHQUERY_RATING(10, "rating", PlaylistTableModel2.ratingColumnTitle),
  SEARCHQUERY_FILENAME(11, "filename", PlaylistTableModel2.filenameColumnTitle),
  SEARCHQUERY_METER(12, "meter", PlaylistTableModel2.meterColumnTitle),
  SEARCHQUERY_COMPOSER(13, "composer", PlaylistTableModel2.composerColumnTitle);

  /**
   * @return a copy of all entries
   */
  private static SearchQueryType[] valuesCopy() {
    return SearchQueryType.values().clone();
  }

  /**
   * @param name name of the entry
   * @return the entry with the given name
   */
  private static SearchQueryType byName(String name) {
    // Throws IllegalArgumentException for an unknown name; names are the constant identifiers, not
    // the tags.
    return Enum.valueOf(SearchQueryType.class, name);
  }

  private int index;
  private String description;
  private String prefix;

  /**
   * @param id index of the entry
   * @param name name of the entry
   * @param prefix tag name the query prefix is built from
   */
  private SearchQueryType(int id, String name, String prefix) {
    index = id;
    this.prefix = prefix;
  }

  /**
   * Parses the query string.
   *
   * @param fq the query string
   *
   * @return the parsed search values
   */
  public static TrackInfo2 parseQuery(String fq) {
    // A null query yields an empty TrackInfo2.
    TrackInfo2 trackInfo = new TrackInfo2();
    if (fq == null) {
      return trackInfo;
    }
    String regExSearchPatternString = "";
    Pattern rexExPattern;
    int i = 0;
    final int enumSize = SearchQueryType.values().length;
    for (SearchQueryType query : SearchQueryType.values()) {
      if (query.equals(SearchQueryType.NO_SEARCH_QUERY)
              || query.equals(SearchQueryType.SEARCH_YOUTUBE)) {
      } else {
        regExSearchPatternString += query.getPrefix();
        // The separator is left off only after the last declared constant, so the two skipped
        // constants must stay ahead of the others to avoid a trailing "|".
        if (i + 1 < enumSize) {
          regExSearchPatternString += "|";
        }
      }
      i++;
    }
    rexExPattern = Pattern.compile(regExSearchPatternString);

    // split string into single tags
    int lastPos = 0;
    LinkedList<String> substrings = new LinkedList<String>();
    Matcher regexMatcher = rexExPattern.matcher(fq);
    // With a tag "bpm:", "abc bpm:120-130" splits into "abc ", "bpm:" and "120-130". Text before
    // the first tag becomes a piece but is never assigned.
    while (regexMatcher.find()) {
      substrings.add(fq.substring(lastPos,  regexMatcher.start()));
      substrings.add(regexMatcher.group());
      lastPos = regexMatcher.end();
    }
    substrings.add(fq.substring(lastPos));
    String[] matched = substrings.toArray(new String[substrings.size()]);

    String qPrefix = "";
    boolean untagged = true;
    // A piece is a value only when it directly follows a tag, because qPrefix is reset after each
    // value. Two adjacent tags give the first an empty value.
    for (String str : matched) {
      if (matchesPrefix(str)) {
        qPrefix = str;
        untagged = false;
      } else {
        if (qPrefix.length() > 0) {
          String value = str.trim();
          if (qPrefix.equals(SEARCHQUERY_ARTIST.getPrefix())) {
            trackInfo.artist = value;
          } else if (qPrefix.equals(SEARCHQUERY_TITLE.getPrefix())) {
            trackInfo.title = value;
          } else if (qPrefix.equals(SEARCHQUERY_ALBUM.getPrefix())) {
            trackInfo.album = value;
          } else if (qPrefix.equals(SEARCHQUERY_YEAR.getPrefix())) {
            // "1990-2000" and "2000-1990" both give 1990 and 2000; a lone "1995" gives 0 and 1995.
            // Fractions are cut off by the int casts.
            double[] values = parseRange(value);
            trackInfo.yearMin = Math.min((int) values[0], (int) values[1]);
            trackInfo.yearMax = Math.max((int) values[0], (int) values[1]);
          } else if (qPrefix.equals(SEARCHQUERY_GENRE.getPrefix())) {
            trackInfo.genre = value;
          } else if (qPrefix.equals(SEARCHQUERY_DANCESTYLE.getPrefix())) {
            trackInfo.danceStyle = value;
          } else if (qPrefix.equals(SEARCHQUERY_COMMENT.getPrefix())) {
            trackInfo.comment = value;
          } else if (qPrefix.equals(SEARCHQUERY_COMPOSER.getPrefix())) {
            trackInfo.composer = value;
          } else if (qPrefix.equals(SEARCHQUERY_BPM.getPrefix())) {
            double[] values = parseRange(value);
            trackInfo.bpmMin = Math.min(values[0], values[1]);
            trackInfo.bpmMax = Math.max(values[0], values[1]);
          } else if (qPrefix.equals(SEARCHQUERY_RATING.getPrefix())) {
            double[] values = parseRange(value);
            trackInfo.ratingMin = Math.min((int) values[0], (int) values[1]);
            trackInfo.ratingMax = Math.max((int) values[0], (int) values[1]);
          } else if (qPrefix.equals(SEARCHQUERY_FILENAME.getPrefix())) {
            trackInfo.filePath = value;
          } else if (qPrefix.equals(SEARCHQUERY_METER.getPrefix())) {
            trackInfo.meter = MeterEnum.getMeterFromID3Value(value);
          }
        }
        qPrefix = "";
      }
    }

    // When no piece is a tag, the whole untrimmed query becomes the full-text search.
    if (untagged) {
      trackInfo.fullText = fq;
    }


    return trackInfo;
  }

  /**
   * @param s range like <code>from-to</code>
   *
   * @return the two bounds, 0 where missing or not a number
   */
  private static double[] parseRange(String s) {
    double[] values = new double[2];
    int i = 0;
    // Each part is parsed on its own; a part that is not a number, such as the empty first part of
    // "-5", stays 0.
    for (String str : s.split("-", 2)) {
      try {
        values[i] = Double.valueOf(str);
      } catch (NumberFormatException e) {
      }
      i++;
    }
    return values;
  }



  /**
   * @return pattern matching any of the query prefixes
   */
  private static Pattern buildPattern() {
    // Builds the same alternation as parseQuery, under the same ordering rule.
    String regExSearchPatternString = "";
    Pattern rexExPattern;
    int i = 0;
    final int enumSize = SearchQueryType.values().length;
    for (SearchQueryType query : SearchQueryType.values()) {
      if (query.equals(SearchQueryType.NO_SEARCH_QUERY)
              || query.equals(SearchQueryType.SEARCH_YOUTUBE)) {
      } else {
        regExSearchPatternString += query.getPrefix();
        if (i + 1 < enumSize) {
          regExSearchPatternString += "|";
        }
      }
      i++;
    }
    rexExPattern = Pattern.compile(regExSearchPatternString);

    return rexExPattern;
  }

  /**
   * Returns the lower case tag name followed by a colon.
   */
  private String getPrefix() {
    // A tag name "Year" gives "year:"; the empty tag of NO_SEARCH_QUERY gives ":".
    return (prefix + ":").toLowerCase();
  }

  /**
   * Checks whether the given string is the prefix of any entry.
   */
  private static boolean matchesPrefix(String query) {
    for (SearchQueryType t : values()) {
      // Also accepts the tags of the two constants left out of the pattern, so a piece that equals
      // one of them counts as a tag.
      if (t.getPrefix().equals(query)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the index of this <code>SearchQueryType</code> entry. The index
   * is determined in the constructor.
   *
   * @return index of <code>SearchQueryType</code> entry
   */
  private int getIndex() {
    return index;
  }

  /**
   * Returns the tag name of this <code>SearchQueryType</code> entry.
   *
   * @return tag name of <code>SearchQueryType</code> entry
   */
  @Override
  public final String toString() {
    // The tag name as given, without lower-casing or colon.
    return prefix;
  }
}
