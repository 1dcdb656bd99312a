package solvato;

public enum Priority {
  VERY_HIGH(1, "VERY HIGH"),
  HIGH(2, "HIGH"),
  MEDIUM(3, "MEDIUM"),
  LOW(4, "LOW"),
  LOWEST(5, "LOWEST");
	
  /**
   * Returns a fresh array; changing it does not affect the enum.
   */
  public static Priority[] getAll() {
    return values().clone();
  }
	
  private static Priority valueOfName(final String name) {
    return Enum.valueOf(Priority.class, name);
  }
	
  public int level;
  /** The level as the BPM analysis reads it for its precision (same as level). */
  public final int value;
  /** Same as {@link #value}. */
  public final int precision;
	
  private String label;

  Priority(final int level, final String label) {
    this.level = level;
    this.value = level;
    this.precision = level;
    this.label = label;
  }
  
  /**
   * Indexes by declaration position, not by level: 0 gives VERY_HIGH, 1 gives HIGH. Out of range
   * gives HIGH.
   */
  private static Priority fromLevel(final int level) {
    if ((level >= 0) && (level < getAll().length)) {
      return Priority.getAll()[level];
    }
    return HIGH;
  }

  public final String toString() {
    return label;
  }
}
