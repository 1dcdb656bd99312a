package solvato;

/**
 * Listener of the MIDI light state of a button (see ObservableButton2): told the on, off or
 * blinking ButtonState. Registered on a button as its ObservableButtonListener, it gets the
 * button's ObservableButtonState as the ButtonState of the same name.
 */
public interface ButtonStateListener2 extends ObservableButtonListener {

    /**
     * Told the new state. Listeners that take the button's own ObservableButtonState instead
     * override onStateChanged(ObservableButton, ObservableButtonState) and leave this one.
     */
    default void onStateChanged(ObservableButton2 source, ButtonState state) {
    }

    /** Same as onStateChanged; used to republish a button's state. */
    default void stateChanged(ObservableButton2 source, ButtonState state) {
        onStateChanged(source, state);
    }

    @Override
    default void onStateChanged(ObservableButton button, ObservableButtonState state) {
        ObservableButton2 source = button instanceof ObservableButton2 ? (ObservableButton2) button : null;
        onStateChanged(source, ButtonState.valueOf(state.name()));
    }
}
