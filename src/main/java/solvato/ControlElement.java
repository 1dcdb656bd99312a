package solvato;

/**
 * A control element of a MIDI console (a button, knob, fader or jog wheel) as a device
 * controller keeps it. It marks the type; the controllers read the elements through their own
 * fields.
 */
public interface ControlElement {
}
