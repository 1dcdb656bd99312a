/*
 * Each constant copies its code and label from the PlayerAction constant of the same name, so both
 * enums share the stored codes and the shown texts.
 */
package solvato;

/**
 * What a double click on a row of the file archive table does (the file archive's setting; the
 * playlist tables have the same choices as {@link PlayerAction}). The codes are what the setting
 * stores, so they must not change.
 */
public enum DoubleClickAction {

    ACTION_LOAD_TRACK(PlayerAction.ACTION_LOAD_TRACK),
    ACTION_PREVIEWPLAYER(PlayerAction.ACTION_PREVIEWPLAYER),
    ACTION_ID3_DIALOG(PlayerAction.ACTION_ID3_DIALOG),
    ACTION_ID3_INLINE(PlayerAction.ACTION_ID3_INLINE);

    public int code;
    public String label;

    private DoubleClickAction(PlayerAction same) {
        this.code = same.code;
        this.label = same.label;
    }

    @Override
    public final String toString() {
        return label;
    }

    /** Every choice, in code order (a new array on each call). */
    public static DoubleClickAction[] getAllActions() {
        // Callers get their own array and may reorder or change it without affecting later calls.
        return values().clone();
    }
}
