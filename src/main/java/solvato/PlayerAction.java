package solvato;

/**
 * An enumeration of possible actions that can occur when double-clicking
 * on a cell of library table.
 *
 */
public enum PlayerAction {

    /** Loading a song into a deck-player. */
    ACTION_LOAD_TRACK(0, "Load Track into Player"),
    /** Loading a song into the preview-player. */
    ACTION_PREVIEWPLAYER(1, "Load Track into Preview Player"),
    /** Show the ID3-tag info-dialog. */
    ACTION_ID3_DIALOG(2, "Edit ID3-Tag in Dialog"),
    /** Make the ID3-tag fields of interests editable inline.*/
    ACTION_ID3_INLINE(3, "Edit ID3-Tag within Table");

    /** The integer code-value of the constant. */
    public int code;
    /** The label of the value. */
    public String label;
    /**
     * Constructs a new enum-value.
     * @param myCode the code of the enum-value
     * @param myLabel the label of the enum-value
     */
    private PlayerAction(int myCode, String myLabel) {

        // Here code equals the ordinal (0 to 3), but it is stored on its own, so reordering the
        // constants changes ordinal() and not code.
        this.code = myCode;
        this.label = myLabel;
    }

    /**
     * Returns a string representing the constant.
     * @return The label of the constant.
     */
    @Override
    public final String toString() {

        // Lists and combo boxes therefore show the label; name() still gives the constant name.
        return label;
    }

    // Convenience method for externals to be able to easily access all the available values.
    public static PlayerAction[] all() {
        // Callers get their own array and can change it without affecting other callers.
        return PlayerAction.values().clone();
    }

    /** All the values in the order of their codes, as all() gives them (the settings page's name). */
    public static PlayerAction[] getActions() {
        return all();
    }

    // Return enum value based on its name.
    private static PlayerAction fromName(String localeKey) {
        // Matches the constant name, not the label. An unknown name throws
        // IllegalArgumentException, and null throws NullPointerException.
        return Enum.valueOf(PlayerAction.class, localeKey);
    }
}
