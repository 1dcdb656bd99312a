package solvato;

/**
 * A named button whose on, off or blinking ButtonState is reported to its listeners.
 */
public interface ObservableButton2 extends Named {

    ButtonState getState();
}
