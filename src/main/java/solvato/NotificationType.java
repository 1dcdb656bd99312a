/*
 * Maps the engine's integer notification ids to constants, and unknown ids to UNKNOWN.
 */
package solvato;

/**
 * Kinds of notification the native engine sends through PlayerNative.NotificationCallback, with
 * the id the engine uses.
 */
public enum NotificationType {
    /**
     * Id 0, also the result of fromId for any undefined id.
     */
    UNKNOWN(0),
    /** A playing channel reached the end of its file and stopped. */
    END_OF_TRACK(1),
    /** A looping channel reached the loop end and jumped back to the loop start. */
    LOOP_RESTART(2);

    private final int id;

    private NotificationType(final int id) {
        this.id = id;
    }

    /**
     * An id the engine doesn't define gives UNKNOWN.
     */
    public static NotificationType fromId(final int id) {
        // Linear search over the constants. fromId(2) gives LOOP_RESTART, while fromId(7) or
        // fromId(-1) falls through to UNKNOWN.
        for (NotificationType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
