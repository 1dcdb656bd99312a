package solvato;

public enum TrackFormat {
    TRACKFORMAT_1OF20_OPTIONALLY(0, "1(/20)", "$track(/$totaltracks)"),
    TRACKFORMAT_1(1, "1", "$track"),
    TRACKFORMAT_1OF20(2, "1/20", "$track/$totaltracks"),
    /**
     * The custom entry starts from the same pattern as the first entry.
     */
    TRACKFORMAT_CUSTOM(99, "custom", "$track(/$totaltracks)");

    public int code;
    public String pattern;
    private String label;
    /**
     * The entry's place in the list the settings page shows (getItems); the preferences store the
     * chosen format by this number.
     */
    public final int index = ordinal();

    /** The entries in the order the settings page lists them. */
    public static TrackFormat[] getItems() {
        return copyValues();
    }

    public static TrackFormat[] copyValues() {
        return values().clone();
    }

    /**
     * Returns null for an unknown code.
     */
    public static TrackFormat fromCode(int code) {
        for (TrackFormat trackFormat : copyValues()) {
            if (trackFormat.code == code) {
                return trackFormat;
            }
        }
        return null;
    }

    private static TrackFormat parseName(String s) {
        return Enum.valueOf(TrackFormat.class, s);
    }

    TrackFormat(int code, String label, String pattern) {
        this.code = code;
        this.label = label;
        this.pattern = pattern;
    }

    @Override
    public final String toString() {
        // Shows the label, not the constant name; parseName expects the constant name.
        return label;
    }
}
