package solvato;

/**
 * A listener registered per track with PlayerNative.addNotifyCallbackListener for the engine's
 * notifications (see NotificationType).
 */
public interface NotifyListener {
    /** One notification for the track: its kind and the engine's value (a position in ms). */
    void onNotification(NotificationType type, long value);
}
