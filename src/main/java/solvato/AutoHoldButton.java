package solvato;

/**
 * A button that MIDI can hold down and release, as a mouse does.
 */
public interface AutoHoldButton {

    /** Presses the button (true) or releases it (false). */
    void doClick(boolean pressed);
}
