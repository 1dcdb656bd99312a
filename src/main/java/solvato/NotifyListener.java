package solvato;

/**
 * A listener registered per track with PlayerNative.addNotifyCallbackListener for the engine's
 * notifications (see NotificationType).
 */
public interface NotifyListener {
}
