/*
 * Named BPM windows offered as choices, each with a display name and a lower and an upper BPM
 * bound.
 */
package solvato;

public enum BpmRange {
  BPM_STANDARD("Standard", 80, 160),
  BPM_TECHNO("Techno", 90, 180),
  BPM_HIPHOP("Hip-Hop", 60, 120),
  /**
   * 0x7FFF is 32767, the largest signed 16-bit value.
   */
  BPM_FULL_RANGE("Full range", 0, 0x7FFF);
  
  public static BpmRange[] getAll() {
    return values().clone();
  }
	
  private static BpmRange valueOfName(final String name) {
    return Enum.valueOf(BpmRange.class, name);
  }
	
  /**
   * Maps a position in declaration order to a range. Indices outside 0 to 3, such as -1 or 4, fall
   * back to BPM_STANDARD.
   */
  public static BpmRange fromIndex(final int index) {
    if ((index >= 0) && (index < getAll().length)) {
      return BpmRange.getAll()[index];
    }
    return BPM_STANDARD;
  }
	
  private String name;
	
  public int minBpm;
	
  public int maxBpm;

  /** The lowest BPM (same as minBpm; the analyzer options read it under this name). */
  public final int min;

  /** The highest BPM (same as maxBpm). */
  public final int max;
	
  BpmRange(final String name, final int minBpm, final int maxBpm) {
    this.name = name;
    this.minBpm = minBpm;
    this.maxBpm = maxBpm;
    this.min = minBpm;
    this.max = maxBpm;
  }
  
  /**
   * The full range shows only its name. Every other range appends its bounds with an en dash, for
   * example "Techno (90–180)".
   */
  public final String toString() {
    if (equals(BPM_FULL_RANGE)) {
      return name;
    }
    return String.format("%s (%d\u2013%d)", name, minBpm, maxBpm);
  }
}
