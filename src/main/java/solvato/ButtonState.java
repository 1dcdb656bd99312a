/*
 * Three button states, each built with a lowercase text label kept in a private field.
 */
package solvato;

/**
 * State of a button that reports to the MIDI light listeners (see ObservableButton2): on, off or
 * blinking.
 */
public enum ButtonState {

    STATE_ON("on"),

    STATE_OFF("off"),

    STATE_BLINKING("blinking");

    private String label;

    private ButtonState(final String label) {
        this.label = label;
    }
}
