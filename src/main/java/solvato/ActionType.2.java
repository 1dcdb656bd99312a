package solvato;

/** Supported embedded actions that can be invoked in TrackList.
 */
public enum ActionType
{
    /** Action to load track into main-player. */
    ACTION_LOAD_TRACK(0, "Load Track into Player"),
    /** Action to load track into preview-player. */
    ACTION_PREVIEWPLAYER(1, "Load Track into Preview Player"),
    /** Action to open ID3-Dialog. */
    ACTION_ID3_DIALOG(2, "Edit ID3-Tag in Dialog"),
    /** Action to open ID3-Inline-Editor. */
    ACTION_ID3_INLINE(3, "Edit ID3-Tag within Table");

    /** Valid integer-value representing <code>this</code> action-type. */
    public int code;

    /** Textual representation on screen. */
    public String label;

    /** Return a list of all <b>supported</b> actions.
     * 
     * @return list with all <b>supported</b> values of <code>ActionType</code>.
     */
    public static ActionType[] getAllActions()
    {
        ActionType[] actionTypes = ActionType.values();

        // Callers get their own array, so changing it does not affect the enum constants' order.
        return actionTypes.clone();
    }

    /** Convert the constant's name to the corresponding enum-value.
     * 
     * @param action
     *            name of the <code>ActionType</code> constant.
     * 
     * @return action as enum.
     */
    private static ActionType parseAction(final String action)
    {
        // This expects the constant's name, such as ACTION_LOAD_TRACK, not its label. An unknown
        // name throws IllegalArgumentException, and null throws NullPointerException.
        ActionType actionType = Enum.valueOf(ActionType.class, action);

        return actionType;
    }

    /** Internal constructor.
     * 
     * @param value
     *            Numeric value of corresponding action.
     * @param desc
     *            String representation of associated action.
     */
    ActionType(final int value, final String desc)
    {
        // The codes 0 to 3 follow declaration order, matching ordinal().
        this.code = value;
        this.label = desc;
    }

    /** String representation of this enum.
     * 
     * @return string representation of this enum.
     */
    @Override
    public final String toString()
    {
        // This returns the label, so name() rather than toString() must be passed to parseAction.
        return this.label;
    }
}
