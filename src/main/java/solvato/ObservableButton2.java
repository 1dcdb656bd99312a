package solvato;

/**
 * A button whose on, off or blinking state goes to ButtonStateListener2 listeners as well as to
 * its ObservableButtonListeners.
 */
public interface ObservableButton2 extends ObservableButton {
}
