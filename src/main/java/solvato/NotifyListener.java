package solvato;

/**
 * A listener registered per track with PlayerNative.addNotifyCallbackListener for the engine's
 * notifications (see NotificationType).
 */
public interface NotifyListener {

    /**
     * The engine's notification for the track: its kind and value (END_OF_TRACK: the length,
     * LOOP_RESTART: the loop start, in ms).
     */
    void onNotification(NotificationType type, long value);
}
